package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A user was invited to a conference.
 */
@JsonTypeName("UserInvited")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInvited extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;
    @JsonProperty("user_id")
    private String userId;

    public UserInvited() {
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
        return "UserInvited";
    }
}
