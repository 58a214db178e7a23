package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Posted when the call subscription of a conference changed; the conference id is the message.
 */
public class UnSubscribeFromConferenceAnswerEvent extends SuccessEvent {
    private String conferenceId;

    public UnSubscribeFromConferenceAnswerEvent(String conferenceId) {
        super(conferenceId);
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }
}
