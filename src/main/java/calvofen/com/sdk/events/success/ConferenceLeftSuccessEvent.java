package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Posted when the server confirmed the local user left; carries how many users were left behind.
 */
public class ConferenceLeftSuccessEvent extends SuccessEvent {
    private String confId;
    private String confAlias;
    private int leftParticipants;

    public ConferenceLeftSuccessEvent(String conferenceId, String conferenceAlias, int leftParticipants) {
        super(conferenceId);
        this.confId = conferenceId;
        this.confAlias = conferenceAlias;
        this.leftParticipants = leftParticipants;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfAlias() {
        return confAlias;
    }

    public int getLeftParticipants() {
        return leftParticipants;
    }
}
