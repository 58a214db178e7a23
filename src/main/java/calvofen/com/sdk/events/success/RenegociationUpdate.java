/*
 * Wraps a RenegociationEndedEvent, the Jackson-bound type in this package, with a message set
 * through the inherited setter. The payload is stored by reference.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class RenegociationUpdate extends SuccessEvent {

    private RenegociationEndedEvent event;

    public RenegociationUpdate(String message, RenegociationEndedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public RenegociationEndedEvent getEvent() {
        return event;
    }

    public void setEvent(RenegociationEndedEvent event) {
        this.event = event;
    }
}
