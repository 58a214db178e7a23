package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Outcome of a conference request: success, with the error text on failure.
 */
public class SendBroadcastResultEvent extends SuccessEvent {
    private boolean success;

    public SendBroadcastResultEvent(boolean success) {
        this.success = success;
    }

    public SendBroadcastResultEvent(String message, boolean success) {
        super(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
