/*
 * Holds a language list reply: a status code, a country string, an error message and the languages
 * array. It is Serializable, and so is its element type Language.
 */
package com.alsanex.gson_models.language;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class LanguageResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Starts as an empty ArrayList, so a reply without a languages key yields an empty list rather
     * than null. setLanguage(null) still makes getLanguage return null.
     */
    @SerializedName("languages")
    @Expose
    private List<Language> language = new ArrayList<>();

    public String getCountry() {
        return country;
    }

    public String getError() {
        return error;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLanguage(List<Language> language) {
        this.language = language;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
