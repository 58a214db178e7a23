/*
 * Event reporting a recording status change for a conference, read from snake_case JSON keys into
 * camelCase fields.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The type name RecordingStatusUpdated differs from the class name, and getType returns the same
 * string, so change both together.
 */
@JsonTypeName("RecordingStatusUpdated")
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordingStatusUpdateEvent extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;

    /**
     * Kept as a raw string, with no check against known status values.
     */
    @JsonProperty("recording_status")
    private String recordingStatus;

    /**
     * Maps start_record_timestamp. As a primitive it reads 0, not null, when the key is absent.
     */
    @JsonProperty("start_record_timestamp")
    private long timeStamp;

    @JsonProperty("user_id")
    private String userId;

    public RecordingStatusUpdateEvent() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getRecordingStatus() {
        return recordingStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String getType() {
        return "RecordingStatusUpdated";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
