/*
 * Wraps an InvitationReceivedEvent payload with a message set through the inherited setter. The
 * payload reference is kept unchanged and exposed through getEvent and setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.InvitationReceivedEvent;

public class InvitationReceived extends SuccessEvent {

    private InvitationReceivedEvent event;

    public InvitationReceived(String message, InvitationReceivedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public InvitationReceivedEvent getEvent() {
        return event;
    }

    public void setEvent(InvitationReceivedEvent event) {
        this.event = event;
    }
}
