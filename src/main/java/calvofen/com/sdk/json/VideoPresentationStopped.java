/*
 * Describes a stopped video presentation by key, conference id and user id; unlike the play, seek
 * and started events, it has no timestamp field. It is built with the three-argument constructor
 * or by setters during JSON reading, and getType returns the same text as @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A monitoring event triggered by SDK when added media playing is stopped
 */
@JsonTypeName("VideoPresentationStopped")
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoPresentationStopped extends Event {
    private String key;
    private String conferenceId;
    private String userId;

    public VideoPresentationStopped() {
    }

    /**
     * Each value is applied through its setter, in key, conference, user order.
     */
    public VideoPresentationStopped(String key, String conferenceId, String userId) {
        this();
        setKey(key);
        setConferenceId(conferenceId);
        setUserId(userId);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getType() {
        return "VideoPresentationStopped";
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
