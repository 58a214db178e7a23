/*
 * Describes one element of the "subscription_plans" array that Summary holds as a list. Each field
 * is a boxed type that Gson fills from the snake_case key above it, so any absent or null key
 * leaves that field null rather than 0. Getters return the stored reference unchanged, and
 * unboxing one can throw a NullPointerException. For example, getIsDefault() == 1 throws when the
 * key was missing.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {
    @SerializedName("credits")
    @Expose
    private Integer credits;
    @SerializedName("discounted_credits")
    @Expose
    private Integer discountedCredits;
    /**
     * duration_qty and duration_unit arrive as two separate integers; nothing in this class
     * combines or checks them.
     */
    @SerializedName("duration_qty")
    @Expose
    private Integer durationQty;
    @SerializedName("duration_unit")
    @Expose
    private Integer durationUnit;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * This is a number, not a JSON boolean, so a true or false value in the payload fails to parse
     * into this Integer.
     */
    @SerializedName("is_default")
    @Expose
    private Integer isDefault;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("plan_type")
    @Expose
    private Integer planType;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getCredits() {
        return credits;
    }

    public Integer getDiscountedCredits() {
        return discountedCredits;
    }

    public Integer getDurationQty() {
        return durationQty;
    }

    public Integer getDurationUnit() {
        return durationUnit;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public Integer getPlanType() {
        return planType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setDiscountedCredits(Integer discountedCredits) {
        this.discountedCredits = discountedCredits;
    }

    public void setDurationQty(Integer durationQty) {
        this.durationQty = durationQty;
    }

    public void setDurationUnit(Integer durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
