package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * The server's answer to a conference status request: the conference, its type and its users.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetConferenceStatusEvent extends SuccessEvent {
    private String conferenceId;
    private String conferenceAlias;
    private String type;
    private List<DefaultConferenceUser> conferenceUsers;

    public GetConferenceStatusEvent() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DefaultConferenceUser> getConferenceUsers() {
        return conferenceUsers;
    }

    public void setConferenceUsers(List<DefaultConferenceUser> conferenceUsers) {
        this.conferenceUsers = conferenceUsers;
    }
}
