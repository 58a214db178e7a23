/*
 * Represents one language entry with an id, a name, a proficiency level, a leaderboard rank, and
 * featured and fluent strings, plus a local selection flag. getProficiencyString turns the numeric
 * level into a label. One constructor sets only the name, and the other sets the id and the name.
 */
package com.alsanex.gson_models.language;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Language implements Serializable {

    @SerializedName("language_id")
    @Expose
    private String languageId;

    @SerializedName("featured")
    @Expose
    private String featured;

    /**
     * Starts at -1 in objects built by either constructor, and getProficiencyString reports -1 as
     * Not available.
     */
    @SerializedName("proficiency")
    @Expose
    private Integer proficiency = -1;

    @SerializedName("talent_leaderboard_rank")
    @Expose
    private Integer talentLeaderboardRank;

    @SerializedName("fluent")
    @Expose
    private String fluent = "Y";

    @SerializedName("language")
    @Expose
    private String language;
    private boolean isSelected;

    public Language(String language) {
        this.language = language;
    }

    public String getFeatured() {
        return featured;
    }

    public String getFluent() {
        return fluent;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageId() {
        return languageId;
    }

    public Integer getProficiency() {
        return proficiency;
    }

    /**
     * Uses the level as an index into the four labels. For example, 0 gives Beginner and 2 gives
     * Fluent, while null, -1 or any value from 4 upward gives Not available.
     */
    public String getProficiencyString() {
        if (proficiency == null) return "Not available";
        String[] strings = new String[]{"Beginner", "Conversational", "Fluent", "Native"};
        if (proficiency < 0) return "Not available";
        return proficiency < strings.length ? strings[proficiency] : "Not available";
    }

    public Integer getTalentLeaderboardRank() {
        return talentLeaderboardRank;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public Language(String languageId, String language) {
        this.languageId = languageId;
        this.language = language;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }


    public void setFluent(String fluent) {
        this.fluent = fluent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setProficiency(Integer proficiency) {
        this.proficiency = proficiency;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTalentLeaderboardRank(Integer talentLeaderboardRank) {
        this.talentLeaderboardRank = talentLeaderboardRank;
    }
}
