/*
 * Serializable Gson model for a profile's current city, native city and list of visited cities;
 * @Keep stops the Android shrinker from renaming or removing it, and Gson's reflection relies on
 * those names.
 */
package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class Places implements Serializable {

    @Expose
    @SerializedName("current_city")
    private String currentCity;
    @Expose
    @SerializedName("native_city")
    private String nativeCity;
    /**
     * The explicit null matches the default; if visited_city is missing, the getter returns null,
     * not an empty list.
     */
    @Expose
    @SerializedName("visited_city")
    private List<String> visitedCity = null;

    public String getCurrentCity() {
        return currentCity;
    }

    public String getNativeCity() {
        return nativeCity;
    }

    public List<String> getVisitedCity() {
        return visitedCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setNativeCity(String nativeCity) {
        this.nativeCity = nativeCity;
    }

    public void setVisitedCity(List<String> visitedCity) {
        this.visitedCity = visitedCity;
    }
}
