/*
 * Serializable Gson model of a professional profile section: an id, headline, industry, summary
 * and a list of UserPosition entries under user_positions. Its fields lack @Expose, so only a Gson
 * that does not exclude unexposed fields reads them.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfessionalBox implements Serializable {


    public int getId() {
        return id;
    }

    public String getProfessionalHeadline() {
        return professionalHeadline;
    }

    public String getProfessionalIndustry() {
        return professionalIndustry;
    }

    public String getProfessionalSummary() {
        return professionalSummary;
    }

    public ArrayList<UserPosition> getUserPositionArrayList() {
        return userPositionArrayList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfessionalHeadline(String professionalHeadline) {
        this.professionalHeadline = professionalHeadline;
    }

    public void setProfessionalIndustry(String professionalIndustry) {
        this.professionalIndustry = professionalIndustry;
    }

    public void setProfessionalSummary(String professionalSummary) {
        this.professionalSummary = professionalSummary;
    }

    public void setUserPositionArrayList(ArrayList<UserPosition> userPositionArrayList) {
        this.userPositionArrayList = userPositionArrayList;
    }

    /**
     * A primitive int, so an absent id key yields 0 rather than null.
     */
    @SerializedName("id")
    int id;

    @SerializedName("professional_headline")
    String professionalHeadline;

    @SerializedName("professional_industry")
    String professionalIndustry;

    @SerializedName("professional_summary")
    String professionalSummary;

    /**
     * Declared as ArrayList rather than List, so the getter and setter carry that concrete type; a
     * missing key leaves it null.
     */
    @SerializedName("user_positions")
    ArrayList<UserPosition> userPositionArrayList;

}
