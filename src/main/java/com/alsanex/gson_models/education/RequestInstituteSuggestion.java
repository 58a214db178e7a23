/*
 * Gathers a name, a match string, country and city ids and a timestamp into one object that Gson
 * writes out as JSON under those keys.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestInstituteSuggestion {

    @Expose
    @SerializedName("name")
    private String name ;

    /**
     * A primitive long, so it is 0 until setTimestamp is called and is written out even then. The
     * unset String fields are left out, because Gson skips nulls by default.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("match")
    private String match ;

    @Expose
    @SerializedName("country_id")
    private String country_id ;

    @Expose
    @SerializedName("city_id")
    private String city_id ;

    public String getCity_id() {
        return city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getMatch() {
        return match;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
