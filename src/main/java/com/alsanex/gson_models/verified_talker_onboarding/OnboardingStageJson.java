/*
 * Per-step onboarding values, one boxed Integer each for add_audio_bite, add_education, add_email,
 * add_language, add_location and set_availability. Gson fills them from the onboarding_stage_json
 * object nested in ResponseVerifiedTalkerStages. The accessors only read and write.
 */
package com.alsanex.gson_models.verified_talker_onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnboardingStageJson implements Serializable {
    /**
     * These fields are Integer rather than int, so a key missing from the JSON leaves the field
     * null. Unboxing such a getter's result into an int throws NullPointerException, so callers
     * must test for null first.
     */
    @SerializedName("add_audio_bite")
    @Expose
    private Integer addAudioBite;
    @SerializedName("add_education")
    @Expose
    private Integer addEducation;
    @SerializedName("add_email")
    @Expose
    private Integer addEmail;
    @SerializedName("add_language")
    @Expose
    private Integer addLanguage;
    @SerializedName("add_location")
    @Expose
    private Integer addLocation;
    @SerializedName("set_availability")
    @Expose
    private Integer setAvailability;

    public Integer getAddAudioBite() {
        return addAudioBite;
    }

    public Integer getAddEducation() {
        return addEducation;
    }

    public Integer getAddEmail() {
        return addEmail;
    }

    public Integer getAddLanguage() {
        return addLanguage;
    }

    public Integer getAddLocation() {
        return addLocation;
    }

    public Integer getSetAvailability() {
        return setAvailability;
    }

    public void setAddAudioBite(Integer addAudioBite) {
        this.addAudioBite = addAudioBite;
    }

    public void setAddEducation(Integer addEducation) {
        this.addEducation = addEducation;
    }

    public void setAddEmail(Integer addEmail) {
        this.addEmail = addEmail;
    }

    public void setAddLanguage(Integer addLanguage) {
        this.addLanguage = addLanguage;
    }

    public void setAddLocation(Integer addLocation) {
        this.addLocation = addLocation;
    }

    public void setSetAvailability(Integer setAvailability) {
        this.setAvailability = setAvailability;
    }

}
