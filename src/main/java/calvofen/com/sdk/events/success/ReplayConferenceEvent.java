package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * The server's answer to a replay request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayConferenceEvent extends SuccessEvent {
    private String conferenceId;

    public ReplayConferenceEvent() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
