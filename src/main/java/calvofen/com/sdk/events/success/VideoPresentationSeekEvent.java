/*
 * Pairs a VideoPresentationSeek payload with a detail text that becomes the inherited event
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.VideoPresentationSeek;

public class VideoPresentationSeekEvent extends SuccessEvent {
    private VideoPresentationSeek event;

    /**
     * The detail is applied with setMessage, and the payload reference is stored as passed.
     */
    public VideoPresentationSeekEvent(String detail, VideoPresentationSeek event) {
        setMessage(detail);
        this.event = event;
    }

    public VideoPresentationSeek getEvent() {
        return event;
    }

    public void setEvent(VideoPresentationSeek event) {
        this.event = event;
    }
}
