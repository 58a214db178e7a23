/*
 * Pairs a message with a parsed FilePresentationUpdated payload. The message goes through the
 * inherited setter, and the payload is stored by reference with no null check.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationUpdated;

public class FilePresentationUpdatedEvent extends SuccessEvent {

    private FilePresentationUpdated event;

    public FilePresentationUpdatedEvent(String message, FilePresentationUpdated event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public FilePresentationUpdated getEvent() {
        return event;
    }

    public void setEvent(FilePresentationUpdated event) {
        this.event = event;
    }
}
