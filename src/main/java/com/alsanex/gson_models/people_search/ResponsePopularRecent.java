/*
 * Gson model of a reply with two lists of PopularRecentSearch: one read from "past_searches" and
 * one from "popular_searches".
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePopularRecent {

    /**
     * The field name differs from its JSON key: recentSearches is filled from "past_searches".
     * Either list stays null when its key is absent.
     */
    @SerializedName("past_searches")
    @Expose
    private ArrayList<PopularRecentSearch> recentSearches = null;

    @SerializedName("popular_searches")
    @Expose
    private ArrayList<PopularRecentSearch> popularSearches = null;

    public ArrayList<PopularRecentSearch> getPopularSearches() {
        return popularSearches;
    }

    public ArrayList<PopularRecentSearch> getRecentSearches() {
        return recentSearches;
    }

    public void setPopularSearches(ArrayList<PopularRecentSearch> popularSearches) {
        this.popularSearches = popularSearches;
    }

    public void setRecentSearches(ArrayList<PopularRecentSearch> recentSearches) {
        this.recentSearches = recentSearches;
    }
}
