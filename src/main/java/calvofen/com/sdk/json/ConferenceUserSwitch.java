/*
 * Event subtype named ParticipantSwitched that gives a conference id and a user id, read from the
 * JSON properties conference_id and user_id.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("ParticipantSwitched")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUserSwitch extends Event {

    @JsonProperty("conference_id")
    private String conferenceId;

    @JsonProperty("user_id")
    private String userId;

    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public String getType() {
        // Returns the @JsonTypeName value rather than the class name.
        return "ParticipantSwitched";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
