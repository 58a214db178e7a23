/*
 * Top-level result that Gson fills from one JSON object with three independent keys: a Report, a
 * list of Subscription plans and a UserSpeechAnalysis. Any of them is null if its key is missing.
 * The list is whatever List instance Gson built, and the getter and setter hand it over by
 * reference.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Summary {
    @SerializedName("report")
    @Expose
    private Report report;

    @SerializedName("subscription_plans")
    @Expose
    private List<Subscription> subscriptionList;

    @SerializedName("user_speech_analysis")
    @Expose
    private UserSpeechAnalysis userSpeechAnalysis;

    public Report getReport() {
        return report;
    }

    public List<Subscription> getSubscriptionList() {
        return subscriptionList;
    }

    public UserSpeechAnalysis getUserSpeechAnalysis() {
        return userSpeechAnalysis;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setSubscriptionList(List<Subscription> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public void setUserSpeechAnalysis(UserSpeechAnalysis userSpeechAnalysis) {
        this.userSpeechAnalysis = userSpeechAnalysis;
    }
}
