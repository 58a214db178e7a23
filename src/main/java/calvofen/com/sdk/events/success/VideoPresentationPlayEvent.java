/*
 * Pairs a VideoPresentationPlay payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.VideoPresentationPlay;

public class VideoPresentationPlayEvent extends SuccessEvent {
    private VideoPresentationPlay event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public VideoPresentationPlayEvent(String detail, VideoPresentationPlay event) {
        setMessage(detail);
        this.event = event;
    }

    public VideoPresentationPlay getEvent() {
        return event;
    }

    public void setEvent(VideoPresentationPlay event) {
        this.event = event;
    }
}
