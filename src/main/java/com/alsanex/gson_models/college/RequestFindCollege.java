package com.alsanex.gson_models.college;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the college lookup: the collection id (none for the list of collections), the offset of
 * the page sent as "limit", the user and the time of the request.
 */
@Keep
public class RequestFindCollege {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("limit")
    private String limit;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
