package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "errors" part of a failed response: a code, a message, and where it applies the reason
 * keyword of a missed call, the app version that is required and an alert to show.
 */
@Keep
public class ErrorMain {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("version")
    @Expose
    private int version;

    @SerializedName("reason_keyword")
    @Expose
    private String reason_keyword;

    @SerializedName("alert")
    @Expose
    private com.alsanex.gson_models.alert.Alert alert;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getVersion() {
        return version;
    }

    public String getReason_keyword() {
        return reason_keyword;
    }

    public com.alsanex.gson_models.alert.Alert getAlert() {
        return alert;
    }
}
