/*
 * Serializable Gson model with one string under expertise_name; without @Expose, the field is
 * dropped by a Gson built to exclude unexposed fields.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Expertize implements Serializable {

    @SerializedName("expertise_name")
    String expertiseName;

    public String getExpertiseName() {
        return expertiseName;
    }

    public void setExpertiseName(String expertiseName) {
        this.expertiseName = expertiseName;
    }
}
