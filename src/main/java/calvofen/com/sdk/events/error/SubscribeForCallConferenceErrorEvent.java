/*
 * ErrorEvent that also records a conference id, set in the constructor and exposed read-only
 * through getConferenceId.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class SubscribeForCallConferenceErrorEvent extends ErrorEvent {

    private String conferenceId;

    public SubscribeForCallConferenceErrorEvent(String conferenceId, String message) {
        super(message);
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

}
