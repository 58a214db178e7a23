/*
 * Success event whose message is optional and goes to BaseEvent.
 */
package calvofen.com.sdk.events;

public class SuccessEvent extends BaseEvent {

    public SuccessEvent() {
    }

    public SuccessEvent(String message) {
        super(message);
    }
}
