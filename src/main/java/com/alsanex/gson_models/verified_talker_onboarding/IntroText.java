/*
 * Onboarding intro content that Gson reads: a club name and description, plus two lists of
 * BenefitsProcess items under benefits and process. It is Serializable like
 * ResponseVerifiedTalkerStages, which holds it. Java serialization of a filled instance therefore
 * also needs its list items to be serializable.
 */
package com.alsanex.gson_models.verified_talker_onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntroText implements Serializable {
    @SerializedName("club")
    @Expose
    private String club;
    @SerializedName("club_description")
    @Expose
    private String clubDescription;
    /**
     * The explicit null only matches the default. A missing key leaves the list null, so callers
     * check for null before looping.
     */
    @SerializedName("benefits")
    @Expose
    private List<BenefitsProcess> benefits = null;
    @SerializedName("process")
    @Expose
    private List<BenefitsProcess> process = null;

    public List<BenefitsProcess> getBenefits() {
        return benefits;
    }

    public String getClub() {
        return club;
    }

    public String getClubDescription() {
        return clubDescription;
    }

    public List<BenefitsProcess> getProcess() {
        return process;
    }

    public void setBenefits(List<BenefitsProcess> benefits) {
        this.benefits = benefits;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public void setClubDescription(String clubDescription) {
        this.clubDescription = clubDescription;
    }

    public void setProcess(List<BenefitsProcess> process) {
        this.process = process;
    }
}
