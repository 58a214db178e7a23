/*
 * Pairs a ProfileUpdatedEvent payload with a message passed to the inherited setter. The payload
 * reference is kept as given and can be replaced through setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ProfileUpdatedEvent;

public class ProfileUpdated extends SuccessEvent {

    private ProfileUpdatedEvent event;

    public ProfileUpdated(String message, ProfileUpdatedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public ProfileUpdatedEvent getEvent() {
        return event;
    }

    public void setEvent(ProfileUpdatedEvent event) {
        this.event = event;
    }
}
