/*
 * Carries only a conference id and has no message, since it extends BaseEvent rather than
 * SuccessEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;

public class JoinNewConferenceRequiredEvent extends BaseEvent {

    private String conferenceId;

    /**
     * Goes through setConferenceId, so any logic added to that setter also runs at construction.
     */
    public JoinNewConferenceRequiredEvent(String conferenceId) {
        super();
        setConferenceId(conferenceId);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
