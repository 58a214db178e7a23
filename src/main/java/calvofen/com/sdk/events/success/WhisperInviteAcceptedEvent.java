/*
 * Pairs a WhisperInvitationAccepted payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.WhisperInvitationAccepted;

public class WhisperInviteAcceptedEvent extends SuccessEvent {
    private WhisperInvitationAccepted event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public WhisperInviteAcceptedEvent(String detail, WhisperInvitationAccepted event) {
        setMessage(detail);
        this.event = event;
    }

    public WhisperInvitationAccepted getEvent() {
        return event;
    }

    public void setEvent(WhisperInvitationAccepted event) {
        this.event = event;
    }
}
