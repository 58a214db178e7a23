/*
 * Wraps an OwnConferenceCreated payload with a message. The payload sits in a field named offer,
 * is set by setOffer and is read back through event().
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnConferenceCreated;

public class OwnConferenceStartedEvent extends SuccessEvent {

    private OwnConferenceCreated offer;

    public OwnConferenceStartedEvent(String message, OwnConferenceCreated created) {
        super();
        setMessage(message);
        setOffer(created);
    }

    public OwnConferenceCreated event() {
        return offer;
    }

    public void setOffer(OwnConferenceCreated offer) {
        this.offer = offer;
    }
}
