/*
 * Wraps an OwnContactRemovedEvent payload with a message passed to the inherited setter. The
 * payload reference is kept unchanged and can be replaced through setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnContactRemovedEvent;

public class OwnContactRemoved extends SuccessEvent {

    private OwnContactRemovedEvent event;

    public OwnContactRemoved(String message, OwnContactRemovedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public OwnContactRemovedEvent getEvent() {
        return event;
    }

    public void setEvent(OwnContactRemovedEvent event) {
        this.event = event;
    }
}
