package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Result of declining a conference invitation.
 */
public class DeclineConferenceResultEvent extends SuccessEvent {
    private String conferenceId;
    private boolean success;

    public DeclineConferenceResultEvent(String conferenceId, boolean success) {
        super(conferenceId);
        this.conferenceId = conferenceId;
        this.success = success;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public boolean isSuccess() {
        return success;
    }
}
