/*
 * Request body holding a country id and a timestamp, mapped to the keys country_id and timestamp.
 */
package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestCity {
    /**
     * This is a primitive long, so it is always written and sends 0 if setTimestamp was never
     * called.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("country_id")
    @Expose
    private String country_id;


    public String getCountry_id() {
        return country_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
