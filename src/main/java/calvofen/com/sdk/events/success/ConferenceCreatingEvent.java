package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Posted when a conference creation request goes out; the conference id is not known yet.
 */
public class ConferenceCreatingEvent extends SuccessEvent {
    private String confAlias;

    public ConferenceCreatingEvent(String conferenceAlias) {
        this.confAlias = conferenceAlias;
    }

    public String getConfAlias() {
        return confAlias;
    }
}
