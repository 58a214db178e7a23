/*
 * Response read by Jackson that holds a conference, its invitations and a user id under the keys
 * conference, invitations and userId.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultInvitation;

/**
 * Not an Event and has no type name, so it is read as a plain object. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniqueUrlResponse {

    @JsonProperty("conference")
    private DefaultConference conference;
    /**
     * Null rather than an empty list when the JSON has no invitations.
     */
    private List<DefaultInvitation> invitations;
    private String userId;

    public DefaultConference getConference() {
        return conference;
    }

    public List<DefaultInvitation> getInvitations() {
        return invitations;
    }

    public String getUserId() {
        return userId;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }

    public void setInvitations(List<DefaultInvitation> invitations) {
        this.invitations = invitations;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
