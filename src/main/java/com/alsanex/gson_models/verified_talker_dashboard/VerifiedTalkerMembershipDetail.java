/*
 * Describes a user's membership and onboarding standing, read by Gson from one JSON object. It
 * holds ids, an eligibility flag, two integer stage codes, an OnboardingStageJson, a response-rate
 * number, and a nested VerifiedTalkerRank under "vt_summary". Only onboardingStageJson carries
 * @Expose. Under a Gson that excludes unexposed fields, every other field would stay at its
 * default.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.verified_talker_onboarding.OnboardingStageJson;

public class VerifiedTalkerMembershipDetail {
    @SerializedName("club_id")
    int clubId;

    /**
     * The field is named isEligible, but its accessors are isEligible() and setEligible(),
     * following the JavaBeans style for booleans.
     */
    @SerializedName("is_eligible")
    boolean isEligible;

    @SerializedName("membership_stage")
    int membershipStage;

    @SerializedName("onboarding_stage")
    int onboardingStage;

    @Expose
    @SerializedName("onboarding_stage_json")
    private OnboardingStageJson onboardingStageJson;

    /**
     * Stored as a float, while its setter takes an int that widens on assignment; a fractional
     * value such as 0.85 can reach this field only through Gson.
     */
    @SerializedName("ts_pz_response_rate")
    float tsPzResponseRate;

    @SerializedName("user_id")
    int userId;

    /**
     * The "vt_summary" object is parsed into VerifiedTalkerRank; the field and its getter are
     * named after the type, not after the key.
     */
    @SerializedName("vt_summary")
    VerifiedTalkerRank verifiedTalkerRank;

    public int getClubId() {
        return clubId;
    }

    public int getMembershipStage() {
        return membershipStage;
    }

    public int getOnboardingStage() {
        return onboardingStage;
    }

    public OnboardingStageJson getOnboardingStageJson() {
        return onboardingStageJson;
    }

    public float getTsPzResponseRate() {
        return tsPzResponseRate;
    }

    public int getUserId() {
        return userId;
    }

    public VerifiedTalkerRank getVerifiedTalkerRank() {
        return verifiedTalkerRank;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setMembershipStage(int membershipStage) {
        this.membershipStage = membershipStage;
    }

    public void setOnboardingStage(int onboardingStage) {
        this.onboardingStage = onboardingStage;
    }

    public void setOnboardingStageJson(OnboardingStageJson onboardingStageJson) {
        this.onboardingStageJson = onboardingStageJson;
    }

    public void setTsPzResponseRate(int tsPzResponseRate) {
        this.tsPzResponseRate = tsPzResponseRate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerifiedTalkerRank(VerifiedTalkerRank verifiedTalkerRank) {
        this.verifiedTalkerRank = verifiedTalkerRank;
    }
}
