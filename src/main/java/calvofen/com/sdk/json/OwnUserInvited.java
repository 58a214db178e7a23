package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The local user was invited to a conference.
 */
@JsonTypeName("OwnUserInvitedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OwnUserInvited extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;
    @JsonProperty("user_id")
    private String userId;

    public OwnUserInvited() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "OwnUserInvitedEvent";
    }
}
