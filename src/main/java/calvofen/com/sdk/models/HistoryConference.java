/*
 * Holds one conference history entry read from JSON: alias, id, type, owner and user ids,
 * timestamp, duration and recording duration, plus a MetaData object for external details. Unknown
 * JSON keys are skipped, and any key left out keeps its default, which is null for the strings and
 * 0 for the longs.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryConference {

    private String conferenceAlias;
    private long conferenceDuration;
    private String conferenceId;
    private long conferenceRecordingDuration;
    private long conferenceTimestamp;
    private String conferenceType;

    private String ownerId;
    private String userId;

    /**
     * Created eagerly, so getMetadata returns an empty MetaData rather than null when the JSON has
     * no metadata; it becomes null only if setMetadata is given null.
     */
    private MetaData metadata = new MetaData();

    public HistoryConference() {
        //For Jackson required
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public long getConferenceDuration() {
        return conferenceDuration;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getConferenceRecordingDuration() {
        return conferenceRecordingDuration;
    }

    public long getConferenceTimestamp() {
        return conferenceTimestamp;
    }

    public String getConferenceType() {
        return conferenceType;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this entry.
     */
    public MetaData getMetadata() {
        return metadata;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceDuration(long conferenceDuration) {
        this.conferenceDuration = conferenceDuration;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceRecordingDuration(long conferenceRecordingDuration) {
        this.conferenceRecordingDuration = conferenceRecordingDuration;
    }

    public void setConferenceTimestamp(long conferenceTimestamp) {
        this.conferenceTimestamp = conferenceTimestamp;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    /**
     * Replaces the default MetaData object, and the reference is stored exactly as given.
     */
    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
