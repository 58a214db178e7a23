/*
 * Holds a MeetActivityUpdatedEvent payload and a message. The constructor hands the message to the
 * inherited setter and stores the payload reference unchecked.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetActivityUpdatedEvent;

public class MeetingActivityUpdated extends SuccessEvent {

    private MeetActivityUpdatedEvent event;

    public MeetingActivityUpdated(String message, MeetActivityUpdatedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetActivityUpdatedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetActivityUpdatedEvent event) {
        this.event = event;
    }
}
