/*
 * Gson model mapping four JSON keys to plain fields, with getters and setters that do no checks;
 * the keys are medium, alsanex_id, new_alsanex_id and a numeric tags array.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlsanexIdTags {



    @Expose
    @SerializedName("medium")
    String medium;

    @Expose
    @SerializedName("new_alsanex_id")
    String newAlsaNexId;

    @Expose
    @SerializedName("alsanex_id")
    String alsaNexId;

    /**
     * Gson fills this from a JSON array of integers; getTags returns this same array, so changes a
     * caller makes to it show up here.
     */
    @Expose
   @SerializedName("tags")
    int[] tags;

    public String getMedium() {
        return medium;
    }

    public String getNewAlsaNexId() {
        return newAlsaNexId;
    }

    public String getAlsaNexId() {
        return alsaNexId;
    }

    public int[] getTags() {
        return tags;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setNewAlsaNexId(String newAlsaNexId) {
        this.newAlsaNexId = newAlsaNexId;
    }

    public void setAlsaNexId(String alsaNexId) {
        this.alsaNexId = alsaNexId;
    }

    public void setTags(int[] tags) {
        this.tags = tags;
    }
}
