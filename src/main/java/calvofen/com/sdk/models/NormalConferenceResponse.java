/*
 * Wraps a conference reply: the JSON key conferenceInfo becomes a DefaultConference and
 * invitations becomes a list of DefaultInvitation, while other keys are ignored.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultInvitation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NormalConferenceResponse {

    @JsonProperty("conferenceInfo")
    private DefaultConference conference;
    /**
     * Null when the JSON has no invitations key; the getter returns this same list, not a copy.
     */
    private List<DefaultInvitation> invitations;

    public NormalConferenceResponse() {
        //Jackson required
    }

    public DefaultConference getConference() {
        return conference;
    }

    public List<DefaultInvitation> getInvitations() {
        return invitations;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }

    public void setInvitations(List<DefaultInvitation> invitations) {
        this.invitations = invitations;
    }
}
