/*
 * ErrorEvent that also records a conference id, set once in the constructor and exposed read-only
 * through getConferenceId.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class UnsubscribeFromCallConferenceErrorEvent extends ErrorEvent {

    private String conferenceId;

    public UnsubscribeFromCallConferenceErrorEvent(String conferenceId, String message) {
        super(message);
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

}
