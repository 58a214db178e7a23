/*
 * Onboarding payload that Gson maps to and from the keys stage, club_id, email_id, talk_status,
 * user_id, educations and languages. Nested TalkRequest, Education and Language values become a
 * JSON object and JSON arrays. Unlike the onboarding response models, it does not implement
 * Serializable.
 */
package com.alsanex.gson_models.verified_talker_onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.request.TalkRequest;

import java.util.List;

public class RequestVerifiedTalker {
    /**
     * stage and clubId are boxed, so they stay null until set. With Gson's default settings, null
     * fields are left out of the written JSON rather than sent as 0.
     */
    @SerializedName("stage")
    @Expose
    private Integer stage;
    @SerializedName("club_id")
    @Expose
    private Integer clubId;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("talk_status")
    @Expose
    private TalkRequest talkStatus;
    /**
     * userId is a String here, while the karma-point models read user_id as an int, so Gson writes
     * it as a JSON string.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The setters store the given lists without copying them. Changes the caller makes to a list
     * after setEducationList or setLanguages show up when the object is later serialized.
     */
    @SerializedName("educations")
    @Expose
    private List<Education> educationList;
    @SerializedName("languages")
    @Expose
    private List<Language> languages;

    public Integer getClubId() {
        return clubId;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    public String getEmailId() {
        return emailId;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public Integer getStage() {
        return stage;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setClubId(Integer clubId) {
        this.clubId = clubId;
    }

    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public void setStage(Integer stage) {
        this.stage = stage;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
