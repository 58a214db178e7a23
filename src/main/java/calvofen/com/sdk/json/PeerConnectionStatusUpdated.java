/*
 * Carries a peer-connection status change for one user in a conference session, filled in by
 * Jackson from an event whose type name is PeerConnectionStatusUpdatedEvent.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The name here and the string returned by getType must stay identical. Unknown JSON keys are
 * dropped rather than failing the read, and with no JsonProperty renames the keys are the field
 * names themselves.
 */
@JsonTypeName("PeerConnectionStatusUpdatedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeerConnectionStatusUpdated extends Event {
    private String from;
    private String userId;
    private String conferenceId;
    private String sessionId;
    /**
     * Held as a plain string with no check against a fixed set, so any value the server sends is
     * kept as is.
     */
    private String status;

    public PeerConnectionStatusUpdated() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getFrom() {
        return from;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return "PeerConnectionStatusUpdatedEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
