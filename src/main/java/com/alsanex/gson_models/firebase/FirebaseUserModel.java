/*
 * Describes a user profile as Gson binds it from JSON, one field per key in @SerializedName, with
 * a plain getter and setter for each. ConnectedUsersModel holds two of these as caller and
 * receiver details, so the same keys apply inside those nested objects. Name, gender and country
 * name start empty and english_learner starts at -1, so these read fixed values when their keys
 * are missing, while every other reference field stays null.
 */
package com.alsanex.gson_models.firebase;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, which lets ConnectedUsersModel's caller_details and receiver_details
 * fields go through Java serialization when they are non-null.
 */
@Keep
public class FirebaseUserModel implements Serializable {
    /**
     * A String here, unlike the int userId in UserRelationship.
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("reason")
    private String reason;
    /**
     * Gson fills this List from a JSON array of numbers under "language_ids", creating an
     * ArrayList; the setter stores the list reference it is given, so later changes to that list
     * show through the getter.
     */
    @Expose
    @SerializedName("language_ids")
    private List<Integer> languageIdsList;

    @Expose
    @SerializedName("profile_pic")
    private String profile_pic;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("gender")
    private String gender = "";

    @Expose
    @SerializedName("fb_id")
    private String fb_id;

    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("level_name")
    private String level_name;
    @Expose
    @SerializedName("sinch_id")
    private String sinch_id;
    /**
     * Bound from a JSON array of strings under "tips"; null when the key is absent.
     */
    @Expose
    @SerializedName("tips")
    private List<String> tips;

    @Expose
    @SerializedName("device_type")
    private String device_type;

    @Expose
    @SerializedName("app_version")
    private String app_version;

    /**
     * Starts at -1, so getEnglish_learner() returns -1 when the key is absent, matching the
     * default in ConnectedUsersModel.
     */
    @Expose
    @SerializedName("english_learner")
    private long english_learner = -1;

    @Expose
    @SerializedName("country_name")
    private String country_name = "";

    public String getApp_version() {
        return app_version;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public long getEnglish_learner() {
        return english_learner;
    }

    public String getFb_id() {
        return fb_id;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Reads institute, which is declared at the bottom of the class under the key "institute".
     */
    public String getInstitute() {
        return institute;
    }

    public String getInterests() {
        return interests;
    }

    public String getLanguage() {
        return language;
    }

    public List<Integer> getLanguageIdsList() {
        return languageIdsList;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getReason() {
        return reason;
    }

    public String getSinch_id() {
        return sinch_id;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setEnglish_learner(long english_learner) {
        this.english_learner = english_learner;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageIdsList(List<Integer> languageIdsList) {
        this.languageIdsList = languageIdsList;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSinch_id(String sinch_id) {
        this.sinch_id = sinch_id;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * interests and institute sit after the accessors but bind like the other fields; both are
     * plain strings, null when absent.
     */
    @Expose
    @SerializedName("interests")
    private String interests;

    @Expose
    @SerializedName("institute")
    private String institute;
}
