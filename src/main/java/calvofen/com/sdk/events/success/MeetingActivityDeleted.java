/*
 * Pairs a message, set through the inherited setter, with a MeetActivityDeletedEvent payload. The
 * payload is kept by reference and can be replaced later with setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetActivityDeletedEvent;

public class MeetingActivityDeleted extends SuccessEvent {

    private MeetActivityDeletedEvent event;

    public MeetingActivityDeleted(String message, MeetActivityDeletedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetActivityDeletedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetActivityDeletedEvent event) {
        this.event = event;
    }
}
