/*
 * Carries one long for each of the keys country_not, gender and tn_filters, the same keys the plan
 * classes use. Because these are primitives, a missing key leaves 0, so 0 cannot be told apart
 * from an absent entry. The long type also holds values beyond the int range.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscriptions implements Serializable {


    @Expose
    @SerializedName("country_not")
    private long countryNot;
    @Expose
    @SerializedName("gender")
    private long gender;
    @Expose
    @SerializedName("tn_filters")
    private long tnFilters;



    public long getCountryNot() {
        return countryNot;
    }

    public long getGender() {
        return gender;
    }

    public long getTnFilters() {
        return tnFilters;
    }

    public void setCountryNot(long countryNot) {
        this.countryNot = countryNot;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public void setTnFilters(long tnFilters) {
        this.tnFilters = tnFilters;
    }
}
