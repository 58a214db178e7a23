/*
 * Bundles the user, device and messaging identifiers, the email, the device locale and a timestamp
 * under their JSON keys for Gson. A whole instance can also travel through Java serialization.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep

public class RequiredPOJO implements Serializable {

    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("fcm_id")
    private String fcmId;
    @Expose
    @SerializedName("device_id")
    private String deviceId;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * A primitive long, so it reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Left package-private rather than private. Gson reads and writes it by reflection either way,
     * and code in the same package can also reach it directly without the accessors.
     */
    @Expose
    @SerializedName("device_locale")
    String deviceLocale;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmId() {
        return fcmId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
