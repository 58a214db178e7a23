package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Outcome of a conference request: success, with the error text on failure.
 */
public class UnSubscribeConferenceAnswerEvent extends SuccessEvent {
    private boolean success;

    public UnSubscribeConferenceAnswerEvent(boolean success) {
        this.success = success;
    }

    public UnSubscribeConferenceAnswerEvent(boolean success, String message) {
        super(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
