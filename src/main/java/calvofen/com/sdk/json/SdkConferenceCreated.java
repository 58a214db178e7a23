package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A conference was created on the server.
 */
@JsonTypeName("SdkConferenceCreated")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkConferenceCreated extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;

    public SdkConferenceCreated() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getType() {
        return "SdkConferenceCreated";
    }
}
