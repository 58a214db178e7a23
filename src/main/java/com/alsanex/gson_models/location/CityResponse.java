/*
 * Holds a reply listing cities: a status code, an error message and the cities array, read into a
 * List of City.
 */
package com.alsanex.gson_models.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CityResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("error")
    @Expose
    private String error;

    /**
     * The JSON key is cities while the field is cityList. The empty ArrayList default means a
     * missing key gives an empty list, and setCityList can replace it with any list, including
     * null.
     */
    @SerializedName("cities")
    @Expose
    private List<City> cityList = new ArrayList<>();

    public List<City> getCityList() {
        return cityList;
    }

    public String getError() {
        return error;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
