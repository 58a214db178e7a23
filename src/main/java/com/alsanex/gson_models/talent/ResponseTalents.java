/*
 * Response model that Gson fills from one JSON object. It holds a category list, a user summary
 * parsed as UserActivityAnalysis, the general talent feed, the user's own talents, a single user
 * talent and a count. Fields whose keys are absent stay null, except count, which defaults to 0.
 */
package com.alsanex.gson_models.talent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.profile.UserActivityAnalysis;

import java.util.List;

public class ResponseTalents {

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    /**
     * The "user_talent_summary" key is parsed into UserActivityAnalysis from the profile package,
     * so this response shares that type with profile data.
     */
    @SerializedName("user_talent_summary")
    @Expose
    private UserActivityAnalysis userActivityAnalysis = null;

    @SerializedName("talent_feed")
    @Expose
    private List<TalentFeed> talentFeeds = null;

    /**
     * Both "talent_feed" and "user_talents" parse into TalentFeed lists, so one item type serves
     * both collections.
     */
    @SerializedName("user_talents")
    @Expose
    private List<TalentFeed> userTalents = null;

    @SerializedName("count")
    private int count;

    @SerializedName("user_talent")
    @Expose
    private TalentFeed userTalent = null;

    public List<Category> getCategories() {
        return categories;
    }

    public int getCount() {
        return count;
    }

    public List<TalentFeed> getTalentFeeds() {
        return talentFeeds;
    }

    public UserActivityAnalysis getUserActivityAnalysis() {
        return userActivityAnalysis;
    }

    public TalentFeed getUserTalent() {
        return userTalent;
    }

    public List<TalentFeed> getUserTalents() {
        return userTalents;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTalentFeeds(List<TalentFeed> talentFeeds) {
        this.talentFeeds = talentFeeds;
    }

    public void setUserActivityAnalysis(UserActivityAnalysis userActivityAnalysis) {
        this.userActivityAnalysis = userActivityAnalysis;
    }

    public void setUserTalent(TalentFeed userTalent) {
        this.userTalent = userTalent;
    }

    public void setUserTalents(List<TalentFeed> userTalents) {
        this.userTalents = userTalents;
    }
}
