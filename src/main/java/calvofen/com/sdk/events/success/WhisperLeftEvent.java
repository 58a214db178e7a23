/*
 * Pairs a WhisperLeft payload with a detail text that becomes the inherited event message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.WhisperLeft;

public class WhisperLeftEvent extends SuccessEvent {
    private WhisperLeft event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public WhisperLeftEvent(String detail, WhisperLeft event) {
        setMessage(detail);
        this.event = event;
    }

    public WhisperLeft getEvent() {
        return event;
    }

    public void setEvent(WhisperLeft event) {
        this.event = event;
    }
}
