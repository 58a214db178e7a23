/*
 * Common envelope for requests to the server. The caller sets type and an arbitrary data payload,
 * and every other field is filled in by its initializer when the object is built, from the clock,
 * the stored user id, display locale and auth token in preferences, the app version code and the
 * Android id. These values are captured once, so a reused instance keeps its old timestamp,
 * hashcode and token unless they are set again.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.AlsaNex;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

@Keep
public class RequestMain {
    /**
     * Epoch milliseconds at construction; setTimestamp can replace it.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp = System.currentTimeMillis();
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Computed at construction by a call that takes nothing from this object, before type or data
     * are set.
     */
    @Expose
    @SerializedName("hashcode")
    private String hashcode = AppUtils.generateSignature();
    @Expose
    @SerializedName("user_id")
    private Long user_id = AppUtils.getUserIdLong();
    /**
     * Falls back to "en" when the "my_display_locale" preference is not stored.
     */
    @Expose
    @SerializedName("display_language")
    private String display_language = AppPreferences.getString(AlsaNex.getAppContext(), "my_display_locale", "en");
    /**
     * Any object; Gson serializes it by its runtime class, so the payload's own keys appear nested
     * under "data".
     */
    @Expose
    @SerializedName("data")
    private Object data;

    @Expose
    @SerializedName("os_type")
    private String os_type = "android";
    @Expose
    @SerializedName("version")
    private int version = AppUtils.getAppVersionCode(AlsaNex.getAppContext());

    @Expose
    @SerializedName("device_id")
    private String device_id = AppUtils.getAndroidId(AlsaNex.getAppContext());
    /**
     * Empty string when no token is stored, so the key is still sent.
     */
    @Expose
    @SerializedName("auth_token")
    private String auth_token = AppPreferences.getString(AlsaNex.getAppContext(), "auth_token", "");


    public String getHashcode() {
        return hashcode;
    }

    public Object getData() {
        return data;
    }


    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public void setData(Object data) {
        this.data = data;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
