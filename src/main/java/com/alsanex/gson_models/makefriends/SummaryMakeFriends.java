/*
 * Gathers the make-friends summary that Gson reads from the summary key: a gender string, the
 * regions for the app, plan and subscription data for three kinds, the current preferences, and a
 * separate group of video-subscription fields. SubscribedPlans, SubscriptionPlans and
 * Subscriptions share the keys country_not, gender and tn_filters, so one kind can be looked up in
 * all three objects. Each object and list field stays null when its key is missing, while
 * videoSubscriptionExpiry falls back to 0.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.dailypicks.model.SubscriptionPlansItem;

import java.io.Serializable;
import java.util.List;

public class SummaryMakeFriends implements Serializable {
    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * Read from the key region_for_app. Each element is built by Gson without calling Region's
     * name constructor, so its id, name and countries all come from the JSON.
     */
    @Expose
    @SerializedName("region_for_app")
    private List<Region> regionList = null;

    public List<Region> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }

    @Expose
    @SerializedName("subscribed_plans")
    private SubscribedPlans subscribedPlans;

    @Expose
    @SerializedName("subscription_plans")
    private SubscriptionPlans subscriptionPlans;

    @Expose
    @SerializedName("subscriptions")
    private Subscriptions subscriptions;

    /**
     * The field has the same name as its type. In expressions such as the getter's return and the
     * setter's assignment, that name refers to the field or the parameter, not to the class.
     */
    @Expose
    @SerializedName("current_preferences")
    private TNCurrentPreferences TNCurrentPreferences;

    /**
     * A primitive, so a response without video_subscription_expiry yields 0 here instead of null,
     * and 0 cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("video_subscription_expiry")
    private long videoSubscriptionExpiry;

    @Expose
    @SerializedName("video_subscribed_plan")
    private SubscriptionPlansItem videoSubscribedPlan;

    /**
     * Null, not an empty list, when the response has no video_subscription_plans key, so iterate
     * only after a null check.
     */
    @Expose
    @SerializedName("video_subscription_plans")
    private List<SubscriptionPlansItem> videoSubscriptionPlansList;

    /**
     * @return The gender
     */
    public String getGender() {
        return gender;
    }
    public SubscribedPlans getSubscribedPlans() {
        return subscribedPlans;
    }
    public SubscriptionPlans getSubscriptionPlans() {
        return subscriptionPlans;
    }

    /**
     * @return The subscriptions
     */
    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public TNCurrentPreferences getTNCurrentPreferences() {
        return TNCurrentPreferences;
    }
    public SubscriptionPlansItem getVideoSubscribedPlan() {
        return videoSubscribedPlan;
    }

    public long getVideoSubscriptionExpiry() {
        return videoSubscriptionExpiry;
    }

    public List<SubscriptionPlansItem> getVideoSubscriptionPlansList() {
        return videoSubscriptionPlansList;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setSubscribedPlans(SubscribedPlans subscribedPlans) {
        this.subscribedPlans = subscribedPlans;
    }

    public void setSubscriptionPlans(SubscriptionPlans subscriptionPlans) {
        this.subscriptionPlans = subscriptionPlans;
    }

    /**
     * @param subscriptions The subscriptions
     */
    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }


    /**
     * @param TNCurrentPreferences The tNCurrentPreferences
     */
    public void setTNCurrentPreferences(TNCurrentPreferences TNCurrentPreferences) {
        this.TNCurrentPreferences = TNCurrentPreferences;
    }

    public void setVideoSubscribedPlan(SubscriptionPlansItem videoSubscribedPlan) {
        this.videoSubscribedPlan = videoSubscribedPlan;
    }

    public void setVideoSubscriptionExpiry(long videoSubscriptionExpiry) {
        this.videoSubscriptionExpiry = videoSubscriptionExpiry;
    }

    public void setVideoSubscriptionPlansList(List<SubscriptionPlansItem> videoSubscriptionPlansList) {
        this.videoSubscriptionPlansList = videoSubscriptionPlansList;
    }
}
