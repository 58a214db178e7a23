/*
 * Response payload that splits tags into two lists, givers and seekers, each with its own show
 * count. Gson fills each field from its snake_case key. Any key that is missing leaves its field
 * null, lists included.
 */
package com.alsanex.gson_models.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagsInnerResponse {

    /**
     * The counts are strings as received, so a value such as "12" must be parsed before any
     * arithmetic. Nothing here ties them to the list sizes.
     */
    @SerializedName("giver_show_count")
    @Expose
    private String giver_show_count;
    @SerializedName("seeker_show_count")
    @Expose
    private String seeker_show_count;
    @SerializedName("givers")
    @Expose
    private List<Tag> givers = null;
    @SerializedName("seekers")
    @Expose
    private List<Tag> seekers = null;

    public String getGiver_show_count() {
        return giver_show_count;
    }

    public List<Tag> getGivers() {
        return givers;
    }

    public String getSeeker_show_count() {
        return seeker_show_count;
    }

    public List<Tag> getSeekers() {
        return seekers;
    }

    public void setGiver_show_count(String giver_show_count) {
        this.giver_show_count = giver_show_count;
    }

    public void setGivers(List<Tag> givers) {
        this.givers = givers;
    }

    public void setSeeker_show_count(String seeker_show_count) {
        this.seeker_show_count = seeker_show_count;
    }

    public void setSeekers(List<Tag> seekers) {
        this.seekers = seekers;
    }
}
