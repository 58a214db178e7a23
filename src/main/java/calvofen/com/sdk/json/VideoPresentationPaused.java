/*
 * Event marking a video presentation paused in a conference. It carries a key, the conference and
 * user ids, and the offset passed in, stored as timestamp.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The type name is VideoPresentationPause without the final d, which matches getType but not the
 * class name.
 */
@JsonTypeName("VideoPresentationPause")
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoPresentationPaused extends Event {

    private String conferenceId;
    private String userId;
    private String key;
    private long timestamp;

    public VideoPresentationPaused() {

    }

    /**
     * Chains to this() first, then fills every field through its setter. The offset argument
     * becomes timestamp, so its JSON key is timestamp.
     */
    public VideoPresentationPaused(String key, String conferenceId, String id, long offset) {
        this();

        setKey(key);
        setConferenceId(conferenceId);
        setUserId(id);
        setTimestamp(offset);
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
        return "VideoPresentationPause";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String id) {
        this.conferenceId = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long stamp) {
        this.timestamp = stamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
