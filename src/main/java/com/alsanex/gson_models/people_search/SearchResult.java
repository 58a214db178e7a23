/*
 * Gson model of a single people-search hit. It holds the matched user's Profile, three TalkRequest
 * values for request state, and the user's search attributes.
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.request.TalkRequest;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    @Expose
    @SerializedName("sent_talk_request")
    private TalkRequest sentRequest;

    /**
     * Filled from "received_talk_request", although the field and its accessors are named plain
     * talkRequest.
     */
    @Expose
    @SerializedName("received_talk_request")
    private TalkRequest talkRequest;

    /**
     * Typed as TalkRequest even though its key is "talk_status".
     */
    @Expose
    @SerializedName("talk_status")
    private TalkRequest talkStatus;

    @Expose
    @SerializedName("user")
    private Profile profile;

    /**
     * Each entry is a UserProfileSearchAttribute. The list is null when the key is missing.
     */
    @Expose
    @SerializedName("user_profile_search_attributes")
    private List<UserProfileSearchAttribute> userProfileSearchAttributes = null;

    public Profile getProfile() {
        return profile;
    }

    public TalkRequest getSentRequest() {
        return sentRequest;
    }

    public TalkRequest getTalkRequest() {
        return talkRequest;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public List<UserProfileSearchAttribute> getUserProfileSearchAttributes() {
        return userProfileSearchAttributes;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setSentRequest(TalkRequest sentRequest) {
        this.sentRequest = sentRequest;
    }

    public void setTalkRequest(TalkRequest talkRequest) {
        this.talkRequest = talkRequest;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUserProfileSearchAttributes(List<UserProfileSearchAttribute> userProfileSearchAttributes) {
        this.userProfileSearchAttributes = userProfileSearchAttributes;
    }

}
