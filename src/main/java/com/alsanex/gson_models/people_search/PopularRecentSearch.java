/*
 * Gson model for a single past or popular search entry, with seven JSON keys mapped onto fields.
 * ResponsePopularRecent holds lists of these.
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularRecentSearch {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("search_id")
    @Expose
    private Integer searchId;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("search_string")
    @Expose
    private String searchString;

    /**
     * The fields are boxed Integers, so a key missing from the JSON leaves the field null rather
     * than 0. Callers unboxing the value must check for null first.
     */
    @SerializedName("result_count")
    @Expose
    private Integer resultCount;

    @SerializedName("search_json")
    @Expose
    private String searchJson;

    @SerializedName("search_key")
    @Expose
    private String searchKey;

    public Integer getId() {
        return id;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public Integer getSearchId() {
        return searchId;
    }

    public String getSearchJson() {
        return searchJson;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchString() {
        return searchString;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }

    public void setSearchId(Integer searchId) {
        this.searchId = searchId;
    }

    public void setSearchJson(String searchJson) {
        this.searchJson = searchJson;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
