/*
 * Pairs a VideoPresentationStarted payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.VideoPresentationStarted;

public class VideoPresentationStartedEvent extends SuccessEvent {
    private VideoPresentationStarted event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public VideoPresentationStartedEvent(String detail, VideoPresentationStarted event) {
        setMessage(detail);
        this.event = event;
    }

    public VideoPresentationStarted getEvent() {
        return event;
    }

    public void setEvent(VideoPresentationStarted event) {
        this.event = event;
    }
}
