package com.alsanex.gson_models.verified_talker_dashboard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One award of the verified talker's list; status 0 shows it plain, any other status in bold.
 */
@Keep
public class Award {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("month_year")
    @Expose
    private String monthYear;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("status")
    @Expose
    private int status;

    public String getName() {
        return name;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getCountry() {
        return country;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
