/*
 * Holds the host, time and zone strings that Gson fills from a user's presence_system object, kept
 * as raw text with no parsing. It is Serializable, so a User holding one can go through Java
 * serialization.
 */
package com.alsanex.gson_models.facebook.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class PresenceSystem implements Serializable {

    @Expose
    @SerializedName("host")
    private String host;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("zone")
    private String zone;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
