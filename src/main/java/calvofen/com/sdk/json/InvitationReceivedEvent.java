/*
 * Event describing an invitation, read from JSON with unknown keys skipped. It holds a conference
 * object under "conferenceInfo" and separate host, ID, port and security-token fields. It also
 * holds the invitation list, an inviter, an owner profile, a title, a description, a meeting ID
 * and a user ID. getType returns the same name given to @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultInvitation;
import calvofen.com.sdk.models.impl.DefaultUserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("InvitationReceivedEvent")
public class InvitationReceivedEvent extends Event {

    /**
     * Holds the inviter's user ID, external ID, nickname and avatar URL as public fields, and
     * unknown keys inside that object are skipped too. It is declared as a non-static inner class,
     * so each instance belongs to an enclosing InvitationReceivedEvent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class UserInviter {
        public String userId;
        public String externalId;
        public String nickName;
        public String externalAvatarUrl;
    }

    /**
     * The field is named conference, but it is read from and written to the JSON key
     * "conferenceInfo". getConference and setConference follow that key as well.
     */
    @JsonProperty(value = "conferenceInfo")
    private DefaultConference conference;

    private String conferenceHost;

    private String conferenceId;

    /**
     * The port is kept as a String exactly as received, so callers convert it to a number
     * themselves.
     */
    private String conferencePort;

    private String conferenceSecurityToken;

    private String description;

    private List<DefaultInvitation> invitations;

    /**
     * The only field with a getter but no setter.
     */
    private UserInviter inviter;

    private String meetingId;

    private DefaultUserProfile ownerProfile;

    private String title;

    private String userId;

    public DefaultConference getConference() {
        return conference;
    }

    public String getConferenceHost() {
        return conferenceHost;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getConferencePort() {
        return conferencePort;
    }

    public String getConferenceSecurityToken() {
        return conferenceSecurityToken;
    }

    public String getDescription() {
        return description;
    }

    public List<DefaultInvitation> getInvitations() {
        return invitations;
    }

    public UserInviter getInviter() {
        return inviter;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public DefaultUserProfile getOwnerProfile() {
        return ownerProfile;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "InvitationReceivedEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }

    public void setConferenceHost(String conferenceHost) {
        this.conferenceHost = conferenceHost;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferencePort(String conferencePort) {
        this.conferencePort = conferencePort;
    }

    public void setConferenceSecurityToken(String conferenceSecurityToken) {
        this.conferenceSecurityToken = conferenceSecurityToken;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInvitations(List<DefaultInvitation> invitations) {
        this.invitations = invitations;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setOwnerProfile(DefaultUserProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
