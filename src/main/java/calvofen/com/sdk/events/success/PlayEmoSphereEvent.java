/*
 * Carries a PlayEmoSphere payload together with the user id and conference id it concerns, plus a
 * message set through the inherited setter.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.PlayEmoSphere;

public class PlayEmoSphereEvent extends SuccessEvent {

    private String userId;
    private String conferenceId;
    private PlayEmoSphere event;

    /**
     * Each argument is stored as given. As in FilePresentationStopEvent, the ids are held apart
     * from the payload and are never read from it.
     */
    public PlayEmoSphereEvent(String message,
                              String userId, String conferenceId, PlayEmoSphere event) {
        super();
        setMessage(message);
        this.event = event;
        this.conferenceId = conferenceId;
        this.userId = userId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public PlayEmoSphere getEvent() {
        return event;
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEvent(PlayEmoSphere event) {
        this.event = event;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
