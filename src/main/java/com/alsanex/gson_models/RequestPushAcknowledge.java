/*
 * Request body acknowledging a push message: the user id, a timestamp, the message text, a log
 * string, an extra addon_message and an arbitrary data payload. Nothing is filled in
 * automatically, so the caller must set the timestamp itself or it is sent as 0.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestPushAcknowledge {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("log")
    private String log;

    @Expose
    @SerializedName("addon_message")
    private String addon_message;

    /**
     * Untyped payload; Gson writes it using its runtime class, and under default settings the key
     * is dropped while it is null.
     */
    @Expose
    @SerializedName("data")
    private Object data;


    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getAddon_message() {
        return addon_message;
    }

    public void setAddon_message(String addon_message) {
        this.addon_message = addon_message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
