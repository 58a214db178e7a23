package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

/**
 * Posted when leaving a conference failed on the server; the error text is the message.
 */
public class ConferenceLeftError extends ErrorEvent {
    private String confId;
    private String confAlias;

    public ConferenceLeftError(String conferenceId, String conferenceAlias, String message) {
        super(message);
        this.confId = conferenceId;
        this.confAlias = conferenceAlias;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfAlias() {
        return confAlias;
    }
}
