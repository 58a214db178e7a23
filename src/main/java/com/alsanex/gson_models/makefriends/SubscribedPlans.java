/*
 * Holds at most one Plan for each of the three kinds: country_not, gender and tn_filters.
 * SubscriptionPlans uses the same keys but maps each kind to a list of plans instead. A kind
 * missing from the JSON stays null, so callers must check each getter's result before they read
 * the Plan.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscribedPlans implements Serializable {
    public Plan getCountry_not() {
        return country_not;
    }

    public void setCountry_not(Plan country_not) {
        this.country_not = country_not;
    }


    @Expose
    @SerializedName("country_not")
    private Plan country_not;

    @Expose
    @SerializedName("gender")
    private Plan gender;

    @Expose
    @SerializedName("tn_filters")
    private Plan tnFilters = null;

    public Plan getGender() {
        return gender;
    }

    public void setGender(Plan gender) {
        this.gender = gender;
    }


    public Plan getTnFilters() {
        return tnFilters;
    }

    public void setTnFilters(Plan tnFilters) {
        this.tnFilters = tnFilters;
    }

}
