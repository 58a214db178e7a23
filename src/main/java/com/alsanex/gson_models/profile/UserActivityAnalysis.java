/*
 * Holds counters of a user's calls, talk time, rewards, ratings, talents and favourites, plus a
 * list under "leaderboard_ranks", all filled from JSON by Gson. Every counter is a primitive int,
 * so a missing or null key leaves it at 0 rather than null, and only languageArrayList can be
 * null. Two pairs of fields differ only in key spelling, camelCase against snake_case; each is
 * filled only from its own key, so a reader must check both to be sure of a value.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.language.Language;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also needs each Language in the list to be serializable.
 */
public class UserActivityAnalysis implements Serializable {

    /**
     * Gson reads each int counter with its integer adapter, so a fractional value such as 2.5 or
     * one above 2147483647 fails the whole parse with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("total_call")
    int totalCall;

    @Expose
    @SerializedName("minutes_of_call")
    int minutesOfCall;

    /**
     * The JSON key starts with a digit, which cannot start a Java identifier, so the digit moves
     * to the end of the field name; minutesOfCall1 below follows the same pattern.
     */
    @Expose
    @SerializedName("5_minutes_of_call")
    int minutesOfCall5;

    @Expose
    @SerializedName("1_minutes_of_call")
    int minutesOfCall1;

    @Expose
    @SerializedName("total_talktime")
    int totalTalktime;

    @Expose
    @SerializedName("total_cookies_earned")
    int totalCookiesEarned;

    /**
     * The key "total_gems_used" is set by the annotation, so renaming the field and its accessors
     * leaves the JSON mapping unchanged.
     */
    @Expose
    @SerializedName("total_gems_used")
    int totatGemsUsed;

    @Expose
    @SerializedName("thumb_up")
    int thumbUp ;

    @Expose
    @SerializedName("thumb_down")
    int thumbDown;

    @Expose
    @SerializedName("talent_count")
    int talentCount ;

    @Expose
    @SerializedName("talent_likes")
    int talentLikes;

    @Expose
    @SerializedName("talent_listens")
    int talentListens;

    /**
     * favCount and fav_count are separate fields with separate keys; if the JSON has only
     * "fav_count", getFavCount returns 0, and the same holds for favoriting_count and
     * favoritingCount below.
     */
    @Expose
    @SerializedName("favCount")
    int favCount;

    @Expose
    @SerializedName("fav_count")
    int fav_count;

    @Expose
    @SerializedName("favoriting_count")
    int favoriting_count;

    @Expose
    @SerializedName("favoritingCount")
    int favoritingCount;

    @Expose
    @SerializedName("fan_count")
    int fanCount;

    @Expose
    @SerializedName("talent_compliments")
    int talentCompliments;

    /**
     * The concrete ArrayList type lets Gson create the list directly; a missing key leaves it
     * null, not empty, so callers should null-check before iterating.
     */
    @Expose
    @SerializedName("leaderboard_ranks")
    ArrayList<Language> languageArrayList;

    public int getFanCount() {
        return fanCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getFav_count() {
        return fav_count;
    }

    public int getFavoritingCount() {
        return favoritingCount;
    }

    public int getFavoriting_count() {
        return favoriting_count;
    }

    public ArrayList<Language> getLanguageArrayList() {
        return languageArrayList;
    }

    public int getMinutesOfCall() {
        return minutesOfCall;
    }

    public int getMinutesOfCall1() {
        return minutesOfCall1;
    }

    public int getMinutesOfCall5() {
        return minutesOfCall5;
    }

    public int getTalentCompliments() {
        return talentCompliments;
    }

    public int getTalentCount() {
        return talentCount;
    }

    public int getTalentLikes() {
        return talentLikes;
    }

    public int getTalentListens() {
        return talentListens;
    }

    public int getThumbDown() {
        return thumbDown;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public int getTotalCall() {
        return totalCall;
    }

    public int getTotalCookiesEarned() {
        return totalCookiesEarned;
    }

    public int getTotalTalktime() {
        return totalTalktime;
    }

    public int getTotatGemsUsed() {
        return totatGemsUsed;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public void setFavoritingCount(int favoritingCount) {
        this.favoritingCount = favoritingCount;
    }

    public void setFavoriting_count(int favoriting_count) {
        this.favoriting_count = favoriting_count;
    }

    public void setLanguageArrayList(ArrayList<Language> languageArrayList) {
        this.languageArrayList = languageArrayList;
    }

    public void setMinutesOfCall(int minutesOfCall) {
        this.minutesOfCall = minutesOfCall;
    }

    public void setMinutesOfCall1(int minutesOfCall1) {
        this.minutesOfCall1 = minutesOfCall1;
    }

    public void setMinutesOfCall5(int minutesOfCall5) {
        this.minutesOfCall5 = minutesOfCall5;
    }

    public void setTalentCompliments(int talentCompliments) {
        this.talentCompliments = talentCompliments;
    }

    public void setTalentCount(int talentCount) {
        this.talentCount = talentCount;
    }

    public void setTalentLikes(int talentLikes) {
        this.talentLikes = talentLikes;
    }

    public void setTalentListens(int talentListens) {
        this.talentListens = talentListens;
    }

    public void setThumbDown(int thumbDown) {
        this.thumbDown = thumbDown;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public void setTotalCall(int totalCall) {
        this.totalCall = totalCall;
    }

    public void setTotalCookiesEarned(int totalCookiesEarned) {
        this.totalCookiesEarned = totalCookiesEarned;
    }

    public void setTotalTalktime(int totalTalktime) {
        this.totalTalktime = totalTalktime;
    }

    public void setTotatGemsUsed(int totatGemsUsed) {
        this.totatGemsUsed = totatGemsUsed;
    }
}
