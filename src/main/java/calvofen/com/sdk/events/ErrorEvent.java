/*
 * Error event that passes its message to the BaseEvent constructor.
 */
package calvofen.com.sdk.events;

public class ErrorEvent extends BaseEvent {

    public ErrorEvent(String message) {
        super(message);
    }

}
