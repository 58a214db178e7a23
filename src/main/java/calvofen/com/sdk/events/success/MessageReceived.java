/*
 * Carries a chat message with the sender's user id and the conference id, keeping the text in this
 * class's own field.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class MessageReceived extends SuccessEvent {

    private String userId;
    private String conferenceId;
    private String message;

    public MessageReceived(String userId, String conferenceId, String message) {
        super();
        this.userId = userId;
        this.conferenceId = conferenceId;
        this.message = message;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Writes only this class's field and does not call super. The constructor assigns that field
     * directly too, so getMessage always reads this copy.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
