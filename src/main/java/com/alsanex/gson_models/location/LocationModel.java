package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the location update: the user's place and when it was read.
 */
@Keep
public class LocationModel {

    @SerializedName("location")
    @Expose
    private Location location;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
