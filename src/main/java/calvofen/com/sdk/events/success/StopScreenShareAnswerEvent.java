package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Whether the server accepted the stop request.
 */
public class StopScreenShareAnswerEvent extends SuccessEvent {
    private boolean success;

    public StopScreenShareAnswerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
