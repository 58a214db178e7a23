/*
 * Serializable Gson model with a country count, a geo chart string and a call total, each behind a
 * plain getter and setter.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapData implements Serializable {

    public int getCountryCount() {
        return countryCount;
    }

    public String getGeoChart() {
        return geoChart;
    }

    public int getTotal_call() {
        return total_call;
    }

    public void setCountryCount(int countryCount) {
        this.countryCount = countryCount;
    }

    public void setGeoChart(String geoChart) {
        this.geoChart = geoChart;
    }

    public void setTotal_call(int total_call) {
        this.total_call = total_call;
    }

    /**
     * Absent keys leave the int fields at 0 and geoChart null, so a zero here can mean either a
     * real zero or missing data.
     */
    @Expose
    @SerializedName("country_count")
    private int countryCount;
    @Expose
    @SerializedName("geo_chart")
    private String geoChart;
    @Expose
    @SerializedName("total_call")
    private int total_call;
}
