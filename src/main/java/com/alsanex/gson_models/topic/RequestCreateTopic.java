/*
 * Request body that Gson serializes to ask for a topic to be created, pairing a topic id and a
 * user id, both sent as strings, with a timestamp.
 */
package com.alsanex.gson_models.topic;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestCreateTopic {

    /**
     * Being primitive, an unset timestamp is sent as 0 rather than left out of the JSON.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("topic_id")
    private String topicId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
