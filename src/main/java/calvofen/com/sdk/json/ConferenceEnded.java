/*
 * Event subtype whose only payload is the conference id, read from the JSON property
 * conference_id.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("ConferenceEndedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceEnded extends Event {

    @JsonProperty("conference_id")
    private String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public String getType() {
        // The type string is ConferenceEndedEvent rather than the class name, matching
        // @JsonTypeName.
        return "ConferenceEndedEvent";
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
