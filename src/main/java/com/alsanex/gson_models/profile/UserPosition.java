package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One professional position on the profile.
 */
@Keep
public class UserPosition {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("is_current")
    @Expose
    private boolean current;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getLocation() {
        return location;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isCurrent() {
        return current;
    }
}
