/*
 * Carries a do-not-disturb status change for one user as a JSON body that Gson builds from its
 * fields: user_id, status, status_for and timestamp.
 */
package com.alsanex.gson_models.request_talk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestDoNotDisturb {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A primitive long, so it is 0 unless set and is always written out, unlike the String fields,
     * which Gson skips by default while they are null.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("status_for")
    @Expose
    private String status_for;

    public String getStatus() {
        return status;
    }

    public String getStatus_for() {
        return status_for;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_for(String status_for) {
        this.status_for = status_for;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
