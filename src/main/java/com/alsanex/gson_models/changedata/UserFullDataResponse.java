/*
 * Carries one large JSON payload for Gson: each annotated field binds a JSON key to a typed list,
 * map or nested object, and callers read the parsed parts through getters or replace them through
 * setters. Some lists start as empty ArrayLists and others start null, so what a caller gets for a
 * key the JSON leaves out depends on the field. Getters return the held reference itself, so a
 * caller that edits a returned list edits this object's state.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.gifts.GiftModel;
import com.alsanex.gson_models.language.DisplayLanguage;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.location.Country;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.gson_models.rating.Rating;
import com.alsanex.gson_models.tips.Tip;
import com.alsanex.gson_models.topic.Topic;
import com.alsanex.talent.models.ComplimentGift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class UserFullDataResponse implements Serializable {


    /**
     * Starts null, as do countries, settings, profile, the display-language fields and the
     * shorthand map, so a response without the key yields null from the getter.
     */
    @Expose
    @SerializedName("required")
    private List<String> required;

    @Expose
    @SerializedName("countries")
    private List<Country> countries;

    @Expose
    @SerializedName("settings")
    private SettingsPOJO settings;

    /**
     * A JSON object under this key is read into a HashMap with String keys and values.
     */
    @Expose
    @SerializedName("send_message_shorthands")
    private HashMap<String, String> mesageShortHands;

    @Expose
    @SerializedName("profile")
    private Profile profile;

    /**
     * Starts as an empty list, so when "languages" is absent the getter returns an empty list
     * rather than null. The gem price, gift and rating lists and both compliment lists behave the
     * same way.
     */
    @Expose
    @SerializedName("languages")
    private List<Language> language = new ArrayList<>();

    /**
     * Explicitly null, unlike the lists around it, so callers must null-check tips and topics
     * before iterating.
     */
    @Expose
    @SerializedName("tips")
    private List<Tip> tips = null;

    @Expose
    @SerializedName("gemspricelist")
    private List<GemsModel> gemsList = new ArrayList<>();

    @Expose
    @SerializedName("gifts")
    private List<GiftModel> giftList = new ArrayList<>();

    @Expose
    @SerializedName("topics")
    private List<Topic> topics = null;

    @Expose
    @SerializedName("display_language")
    private String display_language;

    @Expose
    @SerializedName("display_languages_list")
    private List<DisplayLanguage> display_languages_list;


    @Expose
    @SerializedName("ratings")
    private List<Rating> ratingsList = new ArrayList<>();


    /**
     * Declared ahead of its field, which Java allows; it returns the list under "compliments", not
     * the paid list under "compliments_paid".
     */
    public List<Compliment> getComplimentsList() {
        return complimentsList;
    }

    public void setComplimentsList(List<Compliment> complimentsList) {
        this.complimentsList = complimentsList;
    }

    /**
     * Paid compliments arrive under "compliments_paid" as ComplimentGift items and are kept apart
     * from the Compliment list under "compliments".
     */
    @Expose
    @SerializedName("compliments_paid")
    private List<ComplimentGift> talentComplimentsList = new ArrayList<>();


    @Expose
    @SerializedName("compliments")
    private List<Compliment> complimentsList = new ArrayList<>();


    public List<Country> getCountries() {
        return countries;
    }

    public String getDisplay_language() {
        return display_language;
    }

    public List<DisplayLanguage> getDisplay_languages_list() {
        return display_languages_list;
    }

    public List<GemsModel> getGemsList() {
        return gemsList;
    }

    public List<GiftModel> getGiftList() {
        return giftList;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public HashMap<String, String> getMesageShortHands() {
        return mesageShortHands;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Rating> getRatingsList() {
        return ratingsList;
    }

    public List<String> getRequired() {
        return required;
    }

    public SettingsPOJO getSettings() {
        return settings;
    }

    /**
     * Returns the "compliments_paid" list; getComplimentsList is the accessor for the other
     * compliment key.
     */
    public List<ComplimentGift> getTalentComplimentsList() {
        return talentComplimentsList;
    }

    public List<Tip> getTips() {
        return tips;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setDisplay_language(String display_language) {
        this.display_language = display_language;
    }

    public void setDisplay_languages_list(List<DisplayLanguage> display_languages_list) {
        this.display_languages_list = display_languages_list;
    }

    public void setGemsList(List<GemsModel> gemsList) {
        this.gemsList = gemsList;
    }

    public void setGiftList(List<GiftModel> giftList) {
        this.giftList = giftList;
    }

    public void setLanguage(List<Language> language) {
        this.language = language;
    }

    public void setMesageShortHands(HashMap<String, String> mesageShortHands) {
        this.mesageShortHands = mesageShortHands;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setRatingsList(List<Rating> ratingsList) {
        this.ratingsList = ratingsList;
    }

    public void setRequired(List<String> required) {
        this.required = required;
    }

    public void setSettings(SettingsPOJO settings) {
        this.settings = settings;
    }

    public void setTalentComplimentsList(List<ComplimentGift> talentComplimentsList) {
        this.talentComplimentsList = talentComplimentsList;
    }

    public void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
