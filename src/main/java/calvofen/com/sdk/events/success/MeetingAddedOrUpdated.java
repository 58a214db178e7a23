/*
 * Wraps a MeetingAddedOrUpdatedEvent payload with a message. The message goes through the
 * inherited setter, and the payload is stored as given, with no null check.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetingAddedOrUpdatedEvent;

public class MeetingAddedOrUpdated extends SuccessEvent {

    private MeetingAddedOrUpdatedEvent event;

    public MeetingAddedOrUpdated(String message, MeetingAddedOrUpdatedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetingAddedOrUpdatedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetingAddedOrUpdatedEvent event) {
        this.event = event;
    }
}
