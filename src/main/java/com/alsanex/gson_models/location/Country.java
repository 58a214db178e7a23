package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the app-data lists. Serializable, so selections travel in Intents.
 */
@Keep
public class Country implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("contact_length")
    @Expose
    private Integer contact_length;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getContact_length() {
        return contact_length;
    }
}
