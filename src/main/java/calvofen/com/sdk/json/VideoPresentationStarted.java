/*
 * Records the start of a video presentation with its key, conference id, sharing user's id, url
 * and timestamp. Values arrive through the five-argument constructor or through the setters used
 * during JSON reading. getType repeats the @JsonTypeName string, and unknown JSON fields are
 * dropped.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A monitoring event triggered by SDK when added media playing is started
 */
@JsonTypeName("VideoPresentationStarted")
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoPresentationStarted extends Event {
    private String key;
    private String userId; //who share
    private String conferenceId;
    /**
     * This is the only field this event has beyond those of the play and seek events, and it stays
     * null unless set.
     */
    private String url;
    private long timestamp;

    public VideoPresentationStarted() {
    }

    /**
     * The argument order differs from the field order: url comes after userId and before
     * timestamp, so callers must pass the values in that order.
     */
    public VideoPresentationStarted(String key, String conferenceId, String userId, String url, long timestamp) {
        this();
        setKey(key);
        setConferenceId(conferenceId);
        setUserId(userId);
        setUrl(url);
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
        return "VideoPresentationStarted";
    }

    public String getUrl() {
        return url;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
