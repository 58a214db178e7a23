/*
 * Wraps a parsed FilePresentationStopped payload with a message. The constructor passes the
 * message to the inherited setter and keeps the payload reference unchanged, null included.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationStopped;

public class FilePresentationStoppedEvent extends SuccessEvent {

    private FilePresentationStopped event;

    public FilePresentationStoppedEvent(String message, FilePresentationStopped event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public FilePresentationStopped getEvent() {
        return event;
    }

    public void setEvent(FilePresentationStopped event) {
        this.event = event;
    }
}
