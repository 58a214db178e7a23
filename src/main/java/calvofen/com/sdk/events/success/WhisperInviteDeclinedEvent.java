/*
 * Pairs a WhisperInvitationDeclined payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.WhisperInvitationDeclined;

public class WhisperInviteDeclinedEvent extends SuccessEvent {
    private WhisperInvitationDeclined event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public WhisperInviteDeclinedEvent(String detail, WhisperInvitationDeclined event) {
        setMessage(detail);
        this.event = event;
    }

    public WhisperInvitationDeclined getEvent() {
        return event;
    }

    public void setEvent(WhisperInvitationDeclined event) {
        this.event = event;
    }
}
