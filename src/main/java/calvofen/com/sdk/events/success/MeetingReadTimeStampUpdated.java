/*
 * Wraps a MeetingReadTimeStampUpdatedEvent payload with a message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.MeetingReadTimeStampUpdatedEvent;

public class MeetingReadTimeStampUpdated extends SuccessEvent {

    private MeetingReadTimeStampUpdatedEvent event;

    /**
     * The payload is stored through setEvent rather than by direct assignment, so an override of
     * that setter would also run during construction.
     */
    public MeetingReadTimeStampUpdated(String message, MeetingReadTimeStampUpdatedEvent event) {
        super();
        setMessage(message);
        setEvent(event);
    }

    public MeetingReadTimeStampUpdatedEvent getEvent() {
        return event;
    }

    public void setEvent(MeetingReadTimeStampUpdatedEvent event) {
        this.event = event;
    }
}
