package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Outcome of a conference request: success, with the error text on failure.
 */
public class AddConferenceParticipantResultEvent extends SuccessEvent {
    private boolean success;

    public AddConferenceParticipantResultEvent(boolean success) {
        this.success = success;
    }

    public AddConferenceParticipantResultEvent(String message, boolean success) {
        super(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
