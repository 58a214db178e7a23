/*
 * Pairs a MeetingDeletedEvent payload with a message set through the inherited setter. The payload
 * reference is exposed through getEvent and setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetingDeletedEvent;

public class MeetingDeleted extends SuccessEvent {

    private MeetingDeletedEvent event;

    public MeetingDeleted(String message, MeetingDeletedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetingDeletedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetingDeletedEvent event) {
        this.event = event;
    }
}
