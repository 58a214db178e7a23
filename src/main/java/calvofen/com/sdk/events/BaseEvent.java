package calvofen.com.sdk.events;

/**
 * Base of every event the SDK posts on the EventBus: carries an optional text message.
 */
public class BaseEvent {
    private String message;

    public BaseEvent() {
    }

    public BaseEvent(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
