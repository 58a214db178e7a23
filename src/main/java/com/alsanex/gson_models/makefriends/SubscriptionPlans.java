/*
 * Lists the plans for each of the kinds tn_filters, gender and country_not, each as an ArrayList
 * of Plan. A kind absent from the JSON leaves its list null rather than empty, so a loop over a
 * getter's result needs a null check first. The getters return the stored lists themselves, so
 * edits by a caller change this object's contents.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionPlans implements Serializable {


    @Expose
    @SerializedName("tn_filters")
    private ArrayList<Plan> tnFilters = null;
    @Expose
    @SerializedName("gender")
    private ArrayList<Plan> gender = null;
    @Expose
    @SerializedName("country_not")
    private ArrayList<Plan> countryNot = null;

    public ArrayList<Plan> getCountryNot() {
        return countryNot;
    }

    public void setCountryNot(ArrayList<Plan> countryNot) {
        this.countryNot = countryNot;
    }


    /**
     * @return The gender
     */
    public ArrayList<Plan> getGender() {
        return gender;
    }

    /**
     * @param gender The gender
     */
    public void setGender(ArrayList<Plan> gender) {
        this.gender = gender;
    }

    /**
     * @return The tnFilters
     */
    public ArrayList<Plan> getTnFilters() {
        return tnFilters;
    }

    /**
     * @param tnFilters The tn_filters
     */
    public void setTnFilters(ArrayList<Plan> tnFilters) {
        this.tnFilters = tnFilters;
    }

}
