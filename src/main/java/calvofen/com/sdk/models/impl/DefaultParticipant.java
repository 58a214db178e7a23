/*
 * Holds one conference participant read from JSON by Jackson, through a no-argument constructor,
 * setters for the mapper and getters for callers. JSON keys not declared here are dropped instead
 * of failing the read.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultParticipant {

    /**
     * The participant, conference and device keys are snake_case in JSON; the other fields use
     * their own names as keys. The device type stays a raw string and is not turned into a
     * DeviceType.
     */
    @JsonProperty("participant_id")
    private String participantId;

    @JsonProperty("conference_id")
    private String conferenceId;

    @JsonProperty("device_type")
    private String deviceType;

    private String status;

    private String name;

    private String externalId;

    private String avatarUrl;

    public DefaultParticipant() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getStatus() {
        return status;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
