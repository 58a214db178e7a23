/*
 * Carries an OwnUserInvited payload and a message set through the inherited setter. The payload is
 * stored by reference without a null check.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.OwnUserInvited;

public class OwnUserInvitedEvent extends SuccessEvent {

    private OwnUserInvited event;

    public OwnUserInvitedEvent(String message, OwnUserInvited event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public OwnUserInvited getEvent() {
        return event;
    }

    public void setEvent(OwnUserInvited event) {
        this.event = event;
    }
}
