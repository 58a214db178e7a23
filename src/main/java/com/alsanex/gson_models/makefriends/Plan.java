/*
 * Holds one purchasable plan as Gson reads it from JSON, with each field matched to the snake_case
 * key in its @SerializedName. The three promo fields carry no @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them and fills only the other three.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {
    @Expose
    @SerializedName("discounted_credits")
    private int discountedCredits;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("plan_type")
    private int planType;

    @SerializedName("promo_credits")
    private Integer promoCredits;

    @SerializedName("promo_message")
    private String promoMessage;

    /**
     * Starts false, so a plan whose JSON omits is_promo reads as not a promotion; the implicit
     * no-argument constructor runs this initializer before Gson sets any field.
     */
    @SerializedName("is_promo")
    private Boolean isPromo = false;

    public int getDiscountedCredits() {
        return discountedCredits;
    }

    public String getDuration() {
        return duration;
    }

    public int getPlanType() {
        return planType;
    }

    /**
     * Unboxes the Integer, so this throws NullPointerException when promo_credits was absent, null
     * in the JSON, or set to null through the setter.
     */
    public int getPromoCredits() {
        return promoCredits;
    }

    public String getPromoMessage() {
        return promoMessage;
    }

    /**
     * Also unboxes, so it throws only after setPromo(null) or a JSON null for is_promo; an absent
     * key keeps the false default.
     */
    public boolean isPromo() {
        return isPromo;
    }

    public void setDiscountedCredits(int discountedCredits) {
        this.discountedCredits = discountedCredits;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setPromo(Boolean promo) {
        isPromo = promo;
    }

    public void setPromoCredits(Integer promoCredits) {
        this.promoCredits = promoCredits;
    }

    public void setPromoMessage(String promoMessage) {
        this.promoMessage = promoMessage;
    }
}
