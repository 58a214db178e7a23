/*
 * Reply that Gson reads with two DegreeBranch lists, one under branches and one under degrees,
 * both sharing the same item type. Either list stays null when its key is missing, so test before
 * use.
 */
package com.alsanex.gson_models.verified_talker_onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDegreeBranches {
    @SerializedName("branches")
    @Expose
    private List<DegreeBranch> branches = null;
    @SerializedName("degrees")
    @Expose
    private List<DegreeBranch> degrees = null;

    public List<DegreeBranch> getBranches() {
        return branches;
    }

    public List<DegreeBranch> getDegrees() {
        return degrees;
    }

    public void setBranches(List<DegreeBranch> branches) {
        this.branches = branches;
    }

    public void setDegrees(List<DegreeBranch> degrees) {
        this.degrees = degrees;
    }

}
