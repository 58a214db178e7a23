/*
 * Holds the per-section settings of a user profile as read from or written to JSON by Gson, one
 * Attribute per JSON key such as "circles" or "audio". Callers read a section through its getter
 * after Gson has filled the object, or build one by hand with the setters, and no field depends on
 * another. Only the audio section starts non-null, so code reading any other section must handle
 * null when its key was absent from the JSON.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if each non-null Attribute it holds is itself
 * serializable.
 */
public class ProfileAttribute implements Serializable {

    @Expose
    @SerializedName("circles")
    Attribute circlesAttribute;

    @Expose
    @SerializedName("map")
    Attribute mapAttribute;

    @Expose
    @SerializedName("location")
    Attribute locationAttribute;

    /**
     * The JSON key comes from the annotation, not the field name, so renaming the field or its
     * accessors is harmless but changing the annotation value breaks the mapping.
     */
    @Expose
    @SerializedName("alsanex_id")
    Attribute alsanexIdBoxAttribute;

    @Expose
    @SerializedName("professional_box")
    Attribute professionalBoxAttribute;

    @Expose
    @SerializedName("personality_box")
    Attribute personalityBoxAttribute;

    @Expose
    @SerializedName("english_score")
    Attribute englishScoreAttribute;

    @Expose
    @SerializedName("activity_analysis")
    Attribute activityAnalysisAttribute;

    @Expose
    @SerializedName("education")
    Attribute educationAttribute;

    @Expose
    @SerializedName("audio")
    Attribute audioAttribute;

    @Expose
    @SerializedName("language")
    Attribute languageAttribute;


    /**
     * Gson calls this no-argument constructor when it builds the object, so audioAttribute stays
     * an empty Attribute if the JSON has no "audio" key, while an explicit "audio": null still
     * overwrites it with null.
     */
    public ProfileAttribute() {
        audioAttribute = new Attribute();
    }

    public Attribute getActivityAnalysisAttribute() {
        return activityAnalysisAttribute;
    }

    public Attribute getAudioAttribute() {
        return audioAttribute;
    }

    public Attribute getCirclesAttribute() {
        return circlesAttribute;
    }

    public Attribute getEducationAttribute() {
        return educationAttribute;
    }

    public Attribute getEnglishScoreAttribute() {
        return englishScoreAttribute;
    }

    public Attribute getLanguageAttribute() {
        return languageAttribute;
    }

    public Attribute getLocationAttribute() {
        return locationAttribute;
    }

    public Attribute getMapAttribute() {
        return mapAttribute;
    }

    public Attribute getAlsanexIdBoxAttribute() {
        return alsanexIdBoxAttribute;
    }

    public Attribute getPersonalityBoxAttribute() {
        return personalityBoxAttribute;
    }

    public Attribute getProfessionalBoxAttribute() {
        return professionalBoxAttribute;
    }

    public void setActivityAnalysisAttribute(Attribute activityAnalysisAttribute) {
        this.activityAnalysisAttribute = activityAnalysisAttribute;
    }

    /**
     * Passing null here removes the default the constructor set, so later getAudioAttribute calls
     * can return null.
     */
    public void setAudioAttribute(Attribute audioAttribute) {
        this.audioAttribute = audioAttribute;
    }

    public void setCirclesAttribute(Attribute circlesAttribute) {
        this.circlesAttribute = circlesAttribute;
    }

    public void setEducationAttribute(Attribute educationAttribute) {
        this.educationAttribute = educationAttribute;
    }

    public void setEnglishScoreAttribute(Attribute englishScoreAttribute) {
        this.englishScoreAttribute = englishScoreAttribute;
    }

    public void setLanguageAttribute(Attribute languageAttribute) {
        this.languageAttribute = languageAttribute;
    }

    public void setLocationAttribute(Attribute locationAttribute) {
        this.locationAttribute = locationAttribute;
    }

    public void setMapAttribute(Attribute mapAttribute) {
        this.mapAttribute = mapAttribute;
    }

    public void setAlsanexIdBoxAttribute(Attribute alsanexIdBoxAttribute) {
        this.alsanexIdBoxAttribute = alsanexIdBoxAttribute;
    }

    public void setPersonalityBoxAttribute(Attribute personalityBoxAttribute) {
        this.personalityBoxAttribute = personalityBoxAttribute;
    }

    public void setProfessionalBoxAttribute(Attribute professionalBoxAttribute) {
        this.professionalBoxAttribute = professionalBoxAttribute;
    }
}
