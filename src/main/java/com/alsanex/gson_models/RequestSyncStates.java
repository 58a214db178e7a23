/*
 * Request body for syncing state: user id, timestamp and an actions value kept as a single String,
 * so several actions must be encoded into text by the caller and are sent as one JSON string.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestSyncStates {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("actions")
    private String actions;

    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public String getActions() {
        return actions;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }
}
