/*
 * Gson model for a user profile form: name, email, phone, two separate city fields, a
 * qualification together with a list of qualification options, a credit balance and two integer
 * codes for state and lead offer type. Each field is a plain value behind a getter and setter, and
 * nothing here checks that userQualification is one of qualificationOptions.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_email")
    private String userEmail;

    /**
     * systemCity and userCity come from separate keys; nothing here copies one into the other.
     */
    @SerializedName("system_city")
    private String systemCity;

    /**
     * Null when the key is missing; the setter stores the caller's list reference.
     */
    @SerializedName("qualification_options")
    private List<String> qualificationOptions;

    @SerializedName("user_city")
    private String userCity;

    @SerializedName("user_phone")
    private String userPhone;

    @SerializedName("user_qualification")
    private String userQualification;


    /**
     * The explicit 0 matches Java's default; the class has an implicit no-arg constructor, so Gson
     * runs it, and a missing "credits" key leaves 0.
     */
    @SerializedName("credits")
    private int credits = 0;

    /**
     * Raw int codes; no constants or checks here restrict their values.
     */
    @SerializedName("state")
    private int state;

    @SerializedName("lead_offer_type")
    private int leadOfferType;

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public List<String> getQualificationOptions() {
        return qualificationOptions;
    }

    public void setQualificationOptions(List<String> qualificationOptions) {
        this.qualificationOptions = qualificationOptions;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getSystemCity() {
        return systemCity;
    }

    public void setSystemCity(String systemCity) {
        this.systemCity = systemCity;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserQualification() {
        return userQualification;
    }

    public void setUserQualification(String userQualification) {
        this.userQualification = userQualification;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }



    public int getLeadOfferType() {
        return leadOfferType;
    }

    public void setLeadOfferType(int leadOfferType) {
        this.leadOfferType = leadOfferType;
    }

    /**
     * Prints only city, state and lead offer type, each quoted, so name, email, phone and credits
     * don't appear in the output.
     */
    @Override
    public String toString() {
        return
                "UserInfo{" +
                        "user_city = '" + userCity + '\'' +
                        ",state = '" + state + '\'' +
                        ",lead_offer_type = '" + leadOfferType + '\'' +
                        "}";
    }
}
