/*
 * Wraps an OfferCreated payload with a message. The payload is read through offer() rather than a
 * getOffer-style getter.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OfferCreated;

public class OfferCreatedEvent extends SuccessEvent {

    private OfferCreated offer;

    public OfferCreatedEvent(String message, OfferCreated created) {
        super();
        setMessage(message);
        setOffer(created);
    }

    public OfferCreated offer() {
        return offer;
    }

    public void setOffer(OfferCreated offer) {
        this.offer = offer;
    }
}
