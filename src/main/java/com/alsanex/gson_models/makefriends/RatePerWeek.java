/*
 * Pairs two integers read from the country_not and gender keys, the same keys the plan classes in
 * this package use. Unlike the classes around it, this one is not Serializable, and a missing key
 * leaves 0.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatePerWeek {


    @Expose
    @SerializedName("country_not")
    private int countryNot;
    @Expose
    @SerializedName("gender")
    private int gender;


    public int getCountryNot() {
        return countryNot;
    }

    public int getGender() {
        return gender;
    }

    public void setCountryNot(int countryNot) {
        this.countryNot = countryNot;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
