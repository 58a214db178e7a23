/*
 * Pairs a VideoPresentationPaused payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.VideoPresentationPaused;

public class VideoPresentationPausedEvent extends SuccessEvent {
    private VideoPresentationPaused event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public VideoPresentationPausedEvent(String detail, VideoPresentationPaused event) {
        setMessage(detail);
        this.event = event;
    }

    public VideoPresentationPaused getEvent() {
        return event;
    }

    public void setEvent(VideoPresentationPaused event) {
        this.event = event;
    }
}
