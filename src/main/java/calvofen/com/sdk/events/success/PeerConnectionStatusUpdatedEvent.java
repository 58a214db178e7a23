/*
 * Wraps a PeerConnectionStatusUpdated payload with a message set through the inherited setter. The
 * payload reference is stored unchanged and exposed through getEvent and setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.PeerConnectionStatusUpdated;

public class PeerConnectionStatusUpdatedEvent extends SuccessEvent {

    private PeerConnectionStatusUpdated event;

    public PeerConnectionStatusUpdatedEvent(String message, PeerConnectionStatusUpdated event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public PeerConnectionStatusUpdated getEvent() {
        return event;
    }

    public void setEvent(PeerConnectionStatusUpdated event) {
        this.event = event;
    }
}
