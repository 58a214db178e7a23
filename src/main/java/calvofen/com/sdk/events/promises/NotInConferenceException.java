package calvofen.com.sdk.events.promises;

/**
 * Thrown when an operation needs a current conference and there is none.
 */
public class NotInConferenceException extends Throwable {
    public NotInConferenceException() {
        super("an operation needs a current conference and there is none");
    }
}
