package com.alsanex.gson_models.request_talk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a tag deletion: whose tag, which one, and when.
 */
@Keep
public class RequestDelete {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
