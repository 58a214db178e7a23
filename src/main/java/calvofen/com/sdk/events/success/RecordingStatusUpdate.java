/*
 * Carries a RecordingStatusUpdateEvent payload and a message. The constructor sets the message
 * through the inherited setter and stores the payload reference without checking it.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;

public class RecordingStatusUpdate extends SuccessEvent {

    private RecordingStatusUpdateEvent event;

    public RecordingStatusUpdate(String message, RecordingStatusUpdateEvent event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public RecordingStatusUpdateEvent getEvent() {
        return event;
    }

    public void setEvent(RecordingStatusUpdateEvent event) {
        this.event = event;
    }
}
