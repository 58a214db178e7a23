/*
 * Flattens a ParticipantUpdated payload into conference id, user id and status strings alongside a
 * message. The payload object itself is not kept.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ParticipantUpdated;

public class ParticipantUpdatedEvent extends SuccessEvent {

    private String userId;
    private String confId;
    private String status;

    /**
     * The three values are read once at construction. A null event throws NullPointerException,
     * and later changes to the payload are not reflected here.
     */
    public ParticipantUpdatedEvent(String message, ParticipantUpdated event) {
        super();
        setMessage(message);
        this.confId = event.getConferenceId();
        this.userId = event.getUserId();
        this.status = event.getStatus();
    }

    public String getConfId() {
        return confId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserId() {
        return userId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
