/*
 * Gson model of the parameters for a people search: query strings, a search id, a user id and
 * three attribute maps. ResponsePeopleSearch carries one of these under "search_param", and
 * Serializable lets instances be passed through Java serialization.
 */
package com.alsanex.gson_models.people_search;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class RequestPeopleSearch implements Serializable {

    @Expose
    @SerializedName("primary_query_string")
    private String primaryQueryString;

    /**
     * JSON object keys are strings. Gson writes each Long key as a string property name and parses
     * it back to Long on reading, so a non-numeric key fails deserialization.
     */
    @Expose
    @SerializedName("primary_user_profile_search_attributes")
    private Map<Long, List<Long>> primaryUserProfileSearchAttributes;

    @Expose
    @SerializedName("query_string")
    private String queryString;

    @Expose
    @SerializedName("search_query_id")
    private Long searchQueryId;

    /**
     * Unlike searchQueryId, the user id is carried as a String.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_profile_search_attributes")
    private Map<Long, List<Long>> userProfileSearchAttributes;

    /**
     * Same map shape as the two profile attribute maps, each from a Long key to a list of Long
     * values.
     */
    @Expose
    @SerializedName("user_talk_attributes")
    private Map<Long, List<Long>> userTalkAttributes;

    public String getPrimaryQueryString() {
        return primaryQueryString;
    }

    public Map<Long, List<Long>> getPrimaryUserProfileSearchAttributes() {
        return primaryUserProfileSearchAttributes;
    }

    public String getQueryString() {
        return queryString;
    }

    public Long getSearchQueryId() {
        return searchQueryId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<Long, List<Long>>  getUserProfileSearchAttributes() {
        return userProfileSearchAttributes;
    }

    public Map<Long, List<Long>> getUserTalkAttributes() {
        return userTalkAttributes;
    }

    public void setPrimaryQueryString(String primaryQueryString) {
        this.primaryQueryString = primaryQueryString;
    }

    public void setPrimaryUserProfileSearchAttributes(Map<Long, List<Long>> primaryUserProfileSearchAttributes) {
        this.primaryUserProfileSearchAttributes = primaryUserProfileSearchAttributes;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setSearchQueryId(Long searchQueryId) {
        this.searchQueryId = searchQueryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserProfileSearchAttributes(Map<Long, List<Long>> userProfileSearchAttributes) {
        this.userProfileSearchAttributes = userProfileSearchAttributes;
    }

    public void setUserTalkAttributes(Map<Long, List<Long>> userTalkAttributes) {
        this.userTalkAttributes = userTalkAttributes;
    }
}
