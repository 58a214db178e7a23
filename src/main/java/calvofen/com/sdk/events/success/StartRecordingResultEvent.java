package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Outcome of a conference request: success, with the error text on failure.
 */
public class StartRecordingResultEvent extends SuccessEvent {
    private boolean success;

    public StartRecordingResultEvent(boolean success) {
        this.success = success;
    }

    public StartRecordingResultEvent(String message, boolean success) {
        super(message);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
