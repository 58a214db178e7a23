/*
 * Event carrying a conference ID, a user ID and a status string, each mapped to an explicit JSON
 * key. conference_id and user_id are snake_case. The status is kept as raw text, so callers
 * compare it against the values they expect themselves. getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantUpdated")
public class ParticipantUpdated extends Event {

    @JsonProperty(value = "conference_id")
    private String conferenceId;

    @JsonProperty(value = "status")
    private String status;

    @JsonProperty(value = "user_id")
    private String userId;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return "ParticipantUpdated";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
