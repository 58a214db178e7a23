package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The local user joined the conference from another device.
 */
@JsonTypeName("OwnParticipantSwitched")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnConferenceUserSwitch extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;

    public OwnConferenceUserSwitch() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getType() {
        return "OwnParticipantSwitched";
    }
}
