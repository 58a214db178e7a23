/*
 * Jackson-bound snapshot of a conference being resumed: its alias, id, type, participants, quality
 * and recording details. Because of the ignoreUnknown annotation, JSON keys with no matching
 * property are skipped instead of failing the parse. The class has no behaviour beyond storing and
 * returning these values.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultParticipant;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumeConference {

    /**
     * The alias and the id have getters but no setters in this class, unlike every other field.
     */
    private String conferenceAlias;
    private String conferenceId;
    private String conferenceType;
    /**
     * Stays null when the payload has no participants entry, so callers should check before
     * iterating.
     */
    private List<DefaultParticipant> participants;
    private String quality;
    private String recordingStatus;
    private String recordingUser;
    /**
     * A primitive long, so it reads 0 rather than null when no recording start time was supplied.
     */
    private long startRecordTimestamp;

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    public List<DefaultParticipant> getParticipants() {
        return participants;
    }

    public String getQuality() {
        return quality;
    }

    public String getRecordingStatus() {
        return recordingStatus;
    }

    public String getRecordingUser() {
        return recordingUser;
    }

    public long getStartRecordTimestamp() {
        return startRecordTimestamp;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setParticipants(List<DefaultParticipant> participants) {
        this.participants = participants;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public void setRecordingUser(String recordingUser) {
        this.recordingUser = recordingUser;
    }

    public void setStartRecordTimestamp(long startRecordTimestamp) {
        this.startRecordTimestamp = startRecordTimestamp;
    }
}
