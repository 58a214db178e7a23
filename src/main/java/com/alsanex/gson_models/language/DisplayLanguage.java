/*
 * Describes a display language with four string fields mapped from the JSON keys default_lang,
 * display, language_code and translated, and is Serializable so instances can go through Java
 * serialization. Every field carries @Expose, so each is kept even by a Gson set to exclude fields
 * that lack that annotation.
 */
package com.alsanex.gson_models.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayLanguage implements Serializable {
    @SerializedName("default_lang")
    @Expose
    private String default_lang;

    @SerializedName("display")
    @Expose
    private String display;

    @SerializedName("language_code")
    @Expose
    private String languageCode;

    @SerializedName("translated")
    @Expose
    private String translated;

    public String getDefault_lang() {
        return default_lang;
    }

    public String getDisplay() {
        return display;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Reads the field mapped to the translated key, though this accessor pair is named
     * getTranslate and setTranslate.
     */
    public String getTranslate() {
        return translated;
    }

    public void setDefault_lang(String default_lang) {
        this.default_lang = default_lang;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setTranslate(String translate) {
        this.translated = translate;
    }
}
