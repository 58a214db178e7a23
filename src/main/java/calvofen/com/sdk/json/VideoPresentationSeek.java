/*
 * Holds a seek event on a video presentation: key, conference id, user id and timestamp. These are
 * set by the four-argument constructor or by the setters when JSON is read. The string from
 * getType matches the @JsonTypeName value, and unknown JSON keys are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A monitoring event triggered by SDK when added media playing is seeked
 */
@JsonTypeName("VideoPresentationSeek")
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoPresentationSeek extends Event {
    private String key;
    private String conferenceId;
    private long timestamp;
    private String userId;

    public VideoPresentationSeek() {
    }

    /**
     * Arguments are stored through the setters in turn; on the no-argument path the strings stay
     * null and the timestamp stays 0.
     */
    public VideoPresentationSeek(String key, String conferenceId, String userId, long timestamp) {
        this();
        setKey(key);
        setConferenceId(conferenceId);
        setUserId(userId);
        setTimestamp(timestamp);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "VideoPresentationSeek";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
