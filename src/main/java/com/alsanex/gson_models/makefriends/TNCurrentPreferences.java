/*
 * Holds the current preferences read from current_preferences: gender, level and region as boxed
 * Integers, a list of Country entries under country_not, and the selection under selected_plans.
 * Because the numbers are Integer rather than int, an absent or null key stays null and can be
 * told apart from 0. Callers that unbox these values must check for null first.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.location.Country;

import java.io.Serializable;
import java.util.List;

public class TNCurrentPreferences implements Serializable {
    @Expose
    @SerializedName("gender")
    private Integer gender;

    @Expose
    @SerializedName("level")
    private Integer level;
    @Expose
    @SerializedName("region")
    private Integer region;

    /**
     * Here country_not holds a list of Country objects, while the plan classes use the same key
     * for a Plan, a list of plans, or a long.
     */
    @Expose
    @SerializedName("country_not")
    private List<Country> countryNot = null;

    /**
     * Wraps only the tn_filters plan; the field is null when selected_plans is absent.
     */
    @Expose
    @SerializedName("selected_plans")
    private SelectedPlans selectedPlans;

    public List<Country> getCountryNot() {
        return countryNot;
    }

    /**
     *
     * @return
     * The gender
     */
    public Integer getGender() {
        return gender;
    }

    /**
     *
     * @return
     * The level
     */
    public Integer getLevel() {
        return level;
    }

    /**
     *
     * @return
     * The region
     */
    public Integer getRegion() {
        return region;
    }

    /**
     *
     * @return
     * The selectedPlans
     */
    public SelectedPlans getSelectedPlans() {
        return selectedPlans;
    }

    public void setCountryNot(List<Country> countryNot) {
        this.countryNot = countryNot;
    }

    /**
     *
     * @param gender
     * The gender
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     *
     * @param level
     * The level
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     *
     * @param region
     * The region
     */
    public void setRegion(Integer region) {
        this.region = region;
    }

    /**
     *
     * @param selectedPlans
     * The selected_plans
     */
    public void setSelectedPlans(SelectedPlans selectedPlans) {
        this.selectedPlans = selectedPlans;
    }

}
