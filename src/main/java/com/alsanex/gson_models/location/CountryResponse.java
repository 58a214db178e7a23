/*
 * Holds a reply listing countries: a status code, an error message and the countries array, read
 * into a List of Country.
 */
package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CountryResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Defaults to an empty ArrayList, so callers can iterate without a null check unless
     * setCountryList or the reply supplies null.
     */
    @SerializedName("countries")
    @Expose
    private List<Country> countryList = new ArrayList<>();

    public List<Country> getCountryList() {
        return countryList;
    }

    public String getError() {
        return error;
    }

    public Integer getStatus() {
        return status;
    }


    public void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
