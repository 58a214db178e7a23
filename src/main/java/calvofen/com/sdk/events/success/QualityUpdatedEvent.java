/*
 * Wraps a QualityUpdated payload with a message set through the inherited setter. The payload is
 * stored by reference and exposed unchanged.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.QualityUpdated;

public class QualityUpdatedEvent extends SuccessEvent {

    private QualityUpdated event;

    public QualityUpdatedEvent(String message, QualityUpdated event) {
        super();
        setMessage(message);
        this.event = event;
    }

    public QualityUpdated getEvent() {
        return event;
    }

    public void setEvent(QualityUpdated event) {
        this.event = event;
    }
}
