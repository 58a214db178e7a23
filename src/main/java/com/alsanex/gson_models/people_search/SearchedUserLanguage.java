/*
 * Gson model of a language entry with its id, proficiency and name. It is Serializable so it can
 * be passed through Java serialization.
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchedUserLanguage implements Serializable{

    @Expose
    @SerializedName("language_id")
    private Integer languageId;

    /**
     * Boxed Integer, so a missing key leaves this field null rather than 0.
     */
    @Expose
    @SerializedName("proficiency")
    private Integer proficiency;

    @Expose
    @SerializedName("language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public Integer getProficiency() {
        return proficiency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void setProficiency(Integer proficiency) {
        this.proficiency = proficiency;
    }
}
