/*
 * Pairs a WhisperInvitationReceived payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.WhisperInvitationReceived;

public class WhisperInviteReceivedEvent extends SuccessEvent {
    private WhisperInvitationReceived event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public WhisperInviteReceivedEvent(String detail, WhisperInvitationReceived event) {
        setMessage(detail);
        this.event = event;
    }

    public WhisperInvitationReceived getEvent() {
        return event;
    }

    public void setEvent(WhisperInvitationReceived event) {
        this.event = event;
    }
}
