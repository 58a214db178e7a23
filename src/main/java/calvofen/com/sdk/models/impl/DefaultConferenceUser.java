/*
 * Holds one participant of a conference: user id, device type, an optional profile and UserInfo, a
 * status, and flags for mute, ownership, recording and whispering. The status is kept both as an
 * enum and as its name. Only the name takes part in JSON, so getConferenceStatus rebuilds the enum
 * from it when the enum field is empty. Each constructor sets quality to the ULTRA_HIGH value but
 * seeds status and profile differently. Equality and hashing rest on userId alone, so instances
 * match in sets and maps by id.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceQuality;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.abs.ConferenceUser;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultConferenceUser implements ConferenceUser {

    private String TAG = DefaultConferenceUser.class.getSimpleName();

    /**
     * Read from and written to JSON under the key "user_id".
     */
    @JsonProperty("user_id")
    private String userId;

    @JsonIgnore
    private String deviceType;

    @JsonIgnore
    private DefaultUserProfile profile;

    @JsonIgnore
    private String status;

    /**
     * Serialized name of the status. setConferenceStatus keeps it in step with conferenceStatus,
     * and after deserialization it is the only status value present.
     */
    private String conferenceStatusToString;

    @JsonIgnore
    private ConferenceUserStatus conferenceStatus;

    @JsonIgnore
    private UserInfo userInfo;

    @JsonIgnore
    private boolean isMuted = false;

    private String quality;

    private boolean isOwner;

    private boolean isRecordingOwner = false;

    private boolean isWhispering = false;

    public DefaultConferenceUser() {
        userInfo = null;
    }

    /**
     * Status is written to the enum field directly, so conferenceStatusToString stays null here,
     * as does profile.
     */
    public DefaultConferenceUser(String userId, String deviceType){
        this.userId = userId;
        this.deviceType = deviceType;
        this.conferenceStatus = ConferenceUserStatus.ON_AIR;
        this.userInfo = null;
        this.isMuted = false;
        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
    }

    /**
     * userInfo must be non-null. Its single name is copied into the first, last and nick name of a
     * new profile, and status is left unset.
     */
    public DefaultConferenceUser(String userId, String deviceType, UserInfo userInfo){
        this.userId = userId;
        this.deviceType = deviceType;

        profile = new DefaultUserProfile();

        profile.setUserId(userId);
        profile.setPhotoId(userInfo.getAvatarUrl());
        profile.setFirstName(userInfo.getName());
        profile.setLastName(userInfo.getName());
        profile.setNickName(userInfo.getName());

        setWhispering(false);

        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());

        this.userInfo = userInfo;

        isMuted = false;
    }

    /**
     * userProfile must be non-null. Status goes through the setter, so both the enum and its name
     * become IN_PROGRESS.
     */
    public DefaultConferenceUser(DefaultUserProfile userProfile){
        profile = userProfile;
        userId = userProfile.getUserId();

        setConferenceStatus(ConferenceUserStatus.IN_PROGRESS);

        setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());

    }

    /**
     * Two users match when the other's userId is non-null and equals this one's, so a user whose
     * id is null matches no DefaultConferenceUser. Any other type falls back to Object.equals,
     * which compares identity.
     */
    @Override
    public boolean equals(Object obj) {
        if(null == obj) return false;

        if (obj instanceof DefaultConferenceUser){
            DefaultConferenceUser other = (DefaultConferenceUser)obj;
            return (other.getUserId() != null && other.getUserId().equals(getUserId()));
        }
        else return super.equals(obj);

    }

    /**
     * Uses only userId, which agrees with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    /**
     * Prefers the enum. If only the name is set, valueOf rebuilds it, and it throws
     * IllegalArgumentException for a name that is not a ConferenceUserStatus constant.
     */
    @Override
    public ConferenceUserStatus getConferenceStatus() {

        if(null == conferenceStatus && null != conferenceStatusToString)
            return ConferenceUserStatus.valueOf(conferenceStatusToString);

        return conferenceStatus;
    }

    /**
     * The argument must be non-null, since its toString fills the name field. Returns this for
     * chaining.
     */
    public DefaultConferenceUser setConferenceStatus(ConferenceUserStatus conferenceStatus) {
        this.conferenceStatus = conferenceStatus;
        this.conferenceStatusToString = conferenceStatus.toString();
        return this;
    }

    public String getConferenceStatusToString() {
        return conferenceStatusToString;
    }

    public void setConferenceStatusToString(String conferenceStatusToString) {
        this.conferenceStatusToString = conferenceStatusToString;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public DefaultUserProfile getProfile() {
        return profile;
    }

    @Override
    public String getQuality() {
        return quality;
    }

    /**
     * Returns the status name kept by setConferenceStatus or read from JSON.
     */
    @Deprecated
    @Override
    public String getStatus() {
        return getConferenceStatusToString();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    public boolean isOwner() {
        return isOwner;
    }

    @Override
    public boolean isRecordingOwner() {
        return isRecordingOwner;
    }

    /**
     * Writes the same flag as setRecordingOwner.
     */
    public void setIsRecordingOwner(boolean isRecordingOwner){
        this.isRecordingOwner = isRecordingOwner;
    }

    @Override
    public boolean isUserValid() {
        return true;
    }

    @Override
    public boolean isWhispering() {
        return isWhispering;
    }

    /**
     * Prints only userInfo and userId.
     */
    @Override
    public String toString() {
        return "DefaultConferenceUser{" +
                "userInfo=" + userInfo +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Creates a UserInfo when none exists and otherwise overwrites the current one. Both paths
     * store the given name and url as they are, nulls included.
     */
    public void updateIfNeeded(String name, String url){
        if(null == this.userInfo){
            this.userInfo = new UserInfo();
            this.userInfo.setName(name);
            this.userInfo.setAvatarUrl(url);
        } else {
            this.userInfo.setName(name);
            this.userInfo.setAvatarUrl(url);
        }
    }

    /**
     * Chainable form of setOwner; both write the same flag.
     */
    public DefaultConferenceUser setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
        return this;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRecordingOwner(boolean recordingOwner) {
        isRecordingOwner = recordingOwner;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWhispering(boolean isWhispering) {
        this.isWhispering = isWhispering;
    }

}
