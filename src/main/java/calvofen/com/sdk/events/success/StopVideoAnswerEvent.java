package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Whether the server accepted the stop request.
 */
public class StopVideoAnswerEvent extends SuccessEvent {
    private boolean success;

    public StopVideoAnswerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
