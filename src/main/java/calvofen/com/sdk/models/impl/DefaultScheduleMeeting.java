/*
 * Jackson model of a scheduled meeting, read by callers through the ScheduleMeeting interface. The
 * mapper builds it with the no-argument constructor and setters, and maps four JSON keys onto
 * shorter field names. Callers use only the interface getters, which return the owner and
 * participants as the UserProfile abstraction. Unknown keys are ignored.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import calvofen.com.sdk.models.abs.ScheduleMeeting;
import calvofen.com.sdk.models.abs.UserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultScheduleMeeting implements ScheduleMeeting {
    private String meetId;
    private String conferenceType;
    private String description;

    /**
     * The endAt, startAt and nextOccurrenceTimestamp keys are read as long values. A key missing
     * from the JSON leaves its field at 0.
     */
    @JsonProperty("endAt")
    private long end;

    @JsonProperty("startAt")
    private long startAt;

    @JsonProperty("nextOccurrenceTimestamp")
    private long nextOccurence;

    @JsonProperty("humanReadableRecurrenceRule")
    private String recurrence;

    private String title;
    private String liveConferenceId;
    private String meetingId;
    private String pstnPinCode;

    @JsonProperty("ownerProfile")
    private DefaultUserProfile owner;

    /**
     * The elements are typed as the concrete DefaultUserProfile so Jackson knows which class to
     * build for each entry of the participants array; owner is typed the same way for the same
     * reason.
     */
    private List<DefaultUserProfile> participants;

    public DefaultScheduleMeeting() {
    }

    @Override
    public String getConferenceType() {
        return conferenceType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public String getLiveConferenceId() {
        return liveConferenceId;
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
    public long getNextOccurence() {
        return nextOccurence;
    }

    @Override
    public UserProfile getOwner() {
        return owner;
    }

    @Override
    public List<UserProfile> getParticipants() {
        // The raw cast returns the stored List<DefaultUserProfile> as List<UserProfile> without
        // copying it. The caller gets the very list passed to setParticipants, so changes made
        // through either reference show in both. Returns null when no participants were set.
        return (List)participants;
    }

    @Override
    public String getPstnPinCode() {
        return pstnPinCode;
    }

    @Override
    public String getRecurrence() {
        return recurrence;
    }

    @Override
    public long getStartAt() {
        return startAt;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setLiveConferenceId(String liveConferenceId) {
        this.liveConferenceId = liveConferenceId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setNextOccurence(long nextOccurence) {
        this.nextOccurence = nextOccurence;
    }

    public void setOwner(DefaultUserProfile owner) {
        this.owner = owner;
    }

    public void setParticipants(List<DefaultUserProfile> participants) {
        this.participants = participants;
    }

    public void setPstnPinCode(String pstnPinCode) {
        this.pstnPinCode = pstnPinCode;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
