/*
 * Jackson-bound conference details implementing ConferenceInfos, nested under the "conference" key
 * of DefaultConference. Every property is a stored field with a plain getter and setter. Three
 * properties take JSON keys that differ from their field names, and the fallback number and pin
 * code are exposed beyond the interface. Missing numeric keys leave maxAvailableSlots and
 * timeStamp at 0, and missing text keys leave null.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import calvofen.com.sdk.models.abs.ConferenceInfos;

/**
 * Keys with no matching property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultConferenceInfos implements ConferenceInfos {

    private String conferenceAlias;

    private String conferenceId;

    private String conferenceType;

    private String description;

    /**
     * Read from JSON key "e164FallbackPhoneNumber", the same key DefaultConference maps to its own
     * fallBackNumber, so each level binds its own copy.
     */
    @JsonProperty("e164FallbackPhoneNumber")
    private String fallBackNumber;

    private String host;

    private String location;

    /**
     * Primitive int, so an absent key reads as 0 rather than null, and callers cannot tell zero
     * slots from a missing value.
     */
    private int maxAvailableSlots;

    private String meetId;

    private String meetingId;

    private String ownerId;

    /**
     * Read from JSON key "pstnPinCode", while the Java name is pinCode; getPinCode and setPinCode
     * use the Java name.
     */
    @JsonProperty("pstnPinCode")
    private String pinCode;

    private String port;

    private String securityToken;

    private String summary;

    private String thirdPartyId;

    /**
     * Read from JSON key "creationUtcTimestamp" and returned by getTimeStamp, the only long value
     * in the interface.
     */
    @JsonProperty("creationUtcTimestamp")
    private long timeStamp;

    @Override
    public String getConferenceAlias() {
        return conferenceAlias;
    }

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public String getConferenceType() {
        return conferenceType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Not declared by ConferenceInfos, so it is reachable only through this concrete type; the
     * same holds for getPinCode.
     */
    public String getFallBackNumber() {
        return fallBackNumber;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public int getMaxAvailableSlots() {
        return maxAvailableSlots;
    }

    @Override
    public String getMeetId() {
        return meetId;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public String getOwnerId() {
        return ownerId;
    }

    public String getPinCode() {
        return pinCode;
    }

    @Override
    public String getPort() {
        return port;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getThirdPartyId() {
        return thirdPartyId;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFallBackNumber(String fallBackNumber) {
        this.fallBackNumber = fallBackNumber;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxAvailableSlots(int maxAvailableSlots) {
        this.maxAvailableSlots = maxAvailableSlots;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
