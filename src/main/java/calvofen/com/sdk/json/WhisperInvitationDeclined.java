/*
 * Holds the conference id and sender of a declined whisper invitation. The only constructor takes
 * no arguments, so both values come from the setters, as during JSON reading. The type string
 * "WhisperDeclinedEvent" from getType matches @JsonTypeName rather than the class name.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

// Monitoring event triggered when a whisper invitation is declined
@JsonTypeName("WhisperDeclinedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhisperInvitationDeclined extends Event {
    private String conferenceId;
    private String from;

    //Constructor for jackson
    public WhisperInvitationDeclined() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public String getType() {
        return "WhisperDeclinedEvent";
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
