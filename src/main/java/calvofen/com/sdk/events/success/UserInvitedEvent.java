/*
 * Pairs a UserInvited payload with a detail text that becomes the event message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.UserInvited;

public class UserInvitedEvent extends SuccessEvent {
    private UserInvited event;

    /**
     * The detail is applied with setMessage, and the payload is stored as given.
     */
    public UserInvitedEvent(String detail, UserInvited event) {
        setMessage(detail);
        this.event = event;
    }

    public UserInvited getEvent() {
        return event;
    }

    public void setEvent(UserInvited event) {
        this.event = event;
    }
}
