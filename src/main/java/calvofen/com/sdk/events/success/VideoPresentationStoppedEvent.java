/*
 * Pairs a VideoPresentationStopped payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.VideoPresentationStopped;

public class VideoPresentationStoppedEvent extends SuccessEvent {
    private VideoPresentationStopped event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public VideoPresentationStoppedEvent(String detail, VideoPresentationStopped event) {
        setMessage(detail);
        this.event = event;
    }

    public VideoPresentationStopped getEvent() {
        return event;
    }

    public void setEvent(VideoPresentationStopped event) {
        this.event = event;
    }
}
