/*
 * Wraps a MeetActivityAddedEvent payload with a message passed to the inherited setter. The
 * payload is stored by reference and exposed through getEvent and setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetActivityAddedEvent;

public class MeetingActivityAdded extends SuccessEvent {

    private MeetActivityAddedEvent event;

    public MeetingActivityAdded(String message, MeetActivityAddedEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public MeetActivityAddedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetActivityAddedEvent event) {
        this.event = event;
    }
}
