package calvofen.com.sdk.events.promises;

/**
 * Thrown when a join is asked while another conference is already joined.
 */
public class InConferenceException extends Throwable {
    public InConferenceException() {
        super("a join is asked while another conference is already joined");
    }
}
