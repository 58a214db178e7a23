/*
 * Request body for uploading logs: user id, timestamp, message, log text and addon_message, all
 * set by the caller. It has the same fields as RequestPushAcknowledge, except that data is a
 * String here, so any structured payload must be turned into text before it is set.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestSyncLogs {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A string, so Gson emits it quoted and escaped even if it holds JSON text, not as a nested
     * object.
     */
    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("log")
    private String log;

    @Expose
    @SerializedName("addon_message")
    private String addon_message;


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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
