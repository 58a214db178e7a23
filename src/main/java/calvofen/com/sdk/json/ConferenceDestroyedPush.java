/*
 * Event subtype named ConferenceDestroyedPush that carries a conference id and a status string.
 * Both bind to JSON under their Java names, conferenceId and status.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("ConferenceDestroyedPush")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceDestroyedPush extends Event {
    private String conferenceId;
    private String status;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        // Returns the @JsonTypeName value, which here is the same as the class name.
        return "ConferenceDestroyedPush";
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
