/*
 * Describes one stored call recording as Gson reads it: ids for the call, both users and a unique
 * id, audio details, a profile picture string for each side, title texts, a language number,
 * timestamps and a show flag. Boxed number fields stay null when their keys are missing. Title and
 * description start as empty strings because their initializers run in the implicit no-arg
 * constructor that Gson uses.
 */
package com.alsanex.gson_models.recording;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.hottopic.AudioDetails;

public class UserCallRecording {
    /**
     * Parsed with the AudioDetails type from the hottopic package, so changes to that type change
     * how this key is read.
     */
    @SerializedName("audio_details")
    @Expose
    private AudioDetails audioDetails;
    /**
     * callId is a Long while counterPartyId and userId are Integer, and Gson rejects a JSON number
     * that does not fit an int for those. RecordingRequest sends counter_party_id as a String.
     */
    @Expose
    @SerializedName("call_id")
    private Long callId;
    @Expose
    @SerializedName("counter_party_id")
    private Integer counterPartyId;
    @Expose
    @SerializedName("counter_user_profile_picture")
    private String counterUserProfilePicture;
    /**
     * created_at and updated_at are kept as raw Long values with no unit conversion here.
     */
    @Expose
    @SerializedName("created_at")
    private Long createdAt;
    /**
     * An explicit JSON null still overwrites this empty default, so a null check is still needed.
     */
    @Expose
    @SerializedName("description")
    private String description = "";
    /**
     * Primitive, so an absent is_show parses as false; the accessors are isShow and setShow.
     */
    @Expose
    @SerializedName("is_show")
    private boolean isShow;
    /**
     * language is a number here, while RecordingRequest sends language_id as a String.
     */
    @Expose
    @SerializedName("language")
    private Integer language;
    @Expose
    @SerializedName("meta_title")
    private String metaTitle;
    @Expose
    @SerializedName("title")
    private String title = "";
    @Expose
    @SerializedName("unique_id")
    private String uniqueId;
    @Expose
    @SerializedName("updated_at")
    private Long updatedAt;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("user_profile_picture")
    private String userProfilePicture;

    public AudioDetails getAudioDetails() {
        return this.audioDetails;
    }

    public Long getCallId() {
        return this.callId;
    }

    public Integer getCounterPartyId() {
        return this.counterPartyId;
    }

    public String getCounterUserProfilePicture() {
        return this.counterUserProfilePicture;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getLanguage() {
        return this.language;
    }

    public String getMetaTitle() {
        return this.metaTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getUserProfilePicture() {
        return this.userProfilePicture;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public void setAudioDetails(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public void setCounterPartyId(Integer counterPartyId) {
        this.counterPartyId = counterPartyId;
    }

    public void setCounterUserProfilePicture(String counterUserProfilePicture) {
        this.counterUserProfilePicture = counterUserProfilePicture;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
    }
}
