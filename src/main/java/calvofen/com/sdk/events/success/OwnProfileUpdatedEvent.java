/*
 * Wraps an OwnProfileUpdated payload with a message. The message is passed to the base constructor
 * instead of through the separate setMessage call that sibling wrappers use.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnProfileUpdated;

/**
 * Unknown keys are ignored when Jackson binds this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnProfileUpdatedEvent extends SuccessEvent {

    private OwnProfileUpdated event;

    public OwnProfileUpdatedEvent(String message, OwnProfileUpdated event) {
        super(message);
        this.event = event;
    }

    public OwnProfileUpdated getEvent() {
        return event;
    }

    public void setEvent(OwnProfileUpdated event) {
        this.event = event;
    }
}
