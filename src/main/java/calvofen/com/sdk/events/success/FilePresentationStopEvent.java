/*
 * Carries notice that a file presentation stopped. It pairs a message with the sender's user id,
 * the conference id and the parsed FilePresentationStop payload.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationStop;

public class FilePresentationStopEvent extends SuccessEvent {

    private String userId;
    private String conferenceId;
    private FilePresentationStop event;

    /**
     * The message goes through the inherited setter first, and then the three values are stored as
     * given. None is checked, so null ids or a null payload are kept as they are.
     */
    public FilePresentationStopEvent(String message, String userId, String conferenceId, FilePresentationStop event) {
        super();
        setMessage(message);
        this.event = event;
        this.conferenceId = conferenceId;
        this.userId = userId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public FilePresentationStop getEvent() {
        return event;
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEvent(FilePresentationStop event) {
        this.event = event;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
