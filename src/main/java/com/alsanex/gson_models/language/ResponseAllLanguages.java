/*
 * Holds a reply listing languages, with a status code, an error message and the languages array of
 * Language entries. Unlike LanguageResponse, it has no country field.
 */
package com.alsanex.gson_models.language;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ResponseAllLanguages implements Serializable {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Initialized to an empty list, so a reply that lacks the languages key reads as empty rather
     * than null.
     */
    @SerializedName("languages")
    @Expose
    private List<Language> language = new ArrayList<>();



    public String getError() {
        return error;
    }

    public List<Language> getLanguage() {
        return language;
    }

    public Integer getStatus() {
        return status;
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
