/*
 * Request body for going live, serialized by Gson: the user id as a string, a long timestamp and a
 * list of topic ids; @Keep keeps the field names from being shrunk away.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RequestGoLive {

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * Set by the caller; it is sent as 0 if never set.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Starts null; under Gson's default settings, which skip nulls, "topic_id" is left out of the
     * JSON until a list is set.
     */
    @Expose
    @SerializedName("topic_id")
    private List<String> topicId = null;

    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getTopicId() {
        return topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopicId(List<String> topicId) {
        this.topicId = topicId;
    }
}
