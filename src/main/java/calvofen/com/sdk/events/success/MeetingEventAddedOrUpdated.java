/*
 * Carries a MeetingEventAddedOrUpdatedEvent payload and a message. The constructor sets the
 * message through the inherited setter and stores the payload reference without checking it.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetingEventAddedOrUpdatedEvent;

public class MeetingEventAddedOrUpdated extends SuccessEvent {

    private MeetingEventAddedOrUpdatedEvent event;

    public MeetingEventAddedOrUpdated(String message, MeetingEventAddedOrUpdatedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetingEventAddedOrUpdatedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetingEventAddedOrUpdatedEvent event) {
        this.event = event;
    }
}
