/*
 * Holds the credit numbers and plan id that Gson reads from a "more" JSON object, which
 * ResponseUSAKnowMore wraps. Every field is an Integer, so an absent or null key leaves it null,
 * and callers must check before unboxing.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class More {
    @SerializedName("credits")
    @Expose
    private Integer credits;
    @SerializedName("discounted_credits")
    @Expose
    private Integer discountedCredits;
    /**
     * Uses the same "plan_id" key as Report and UserSpeechAnalysis, but it is boxed here, so null
     * is possible where those classes give 0.
     */
    @SerializedName("plan_id")
    @Expose
    private Integer planId;

    public Integer getCredits() {
        return credits;
    }

    public Integer getDiscountedCredits() {
        return discountedCredits;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setDiscountedCredits(Integer discountedCredits) {
        this.discountedCredits = discountedCredits;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }
}
