package calvofen.com.sdk.core.abs.information;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calvofen.com.sdk.core.ConferenceSimpleState;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.models.impl.DefaultParticipant;

/**
 * What this device knows about one conference: the conference model, its state, whether the
 * local user listens only or sends video or its screen, and who invited it.
 */
public class ConferenceInformation {
    private DefaultConference conference;
    private ConferenceState conferenceState = ConferenceState.DEFAULT;
    private ConferenceSimpleState conferenceType = ConferenceSimpleState.NONE;
    private boolean listener = false;
    private boolean ownVideoStarted = false;
    private boolean screenShareOn = false;
    private final List<DefaultConferenceUser> lastInvitationReceived = new ArrayList<>();
    private final HashMap<String, String> userIdsCached = new HashMap<>();

    public ConferenceInformation(String conferenceId) {
        conference = new DefaultConference();
        conference.setConferenceId(conferenceId);
    }

    public DefaultConference getConference() {
        return conference;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }

    public ConferenceState getConferenceState() {
        return conferenceState;
    }

    /**
     * Same as getConferenceState.
     */
    public ConferenceState getState() {
        return conferenceState;
    }

    public void setConferenceState(ConferenceState conferenceState) {
        this.conferenceState = conferenceState;
    }

    public ConferenceSimpleState getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(ConferenceSimpleState conferenceType) {
        this.conferenceType = conferenceType;
    }

    public boolean isListener() {
        return listener;
    }

    public void setListener(boolean listener) {
        this.listener = listener;
    }

    public boolean isOwnVideoStarted() {
        return ownVideoStarted;
    }

    public void setOwnVideoStarted(boolean ownVideoStarted) {
        this.ownVideoStarted = ownVideoStarted;
    }

    public boolean isScreenShareOn() {
        return screenShareOn;
    }

    public void setScreenShareOn(boolean screenShareOn) {
        this.screenShareOn = screenShareOn;
    }

    public List<DefaultConferenceUser> getLastInvitationReceived() {
        return lastInvitationReceived;
    }

    /**
     * User id to external id, for users met through invitations.
     */
    public HashMap<String, String> getUserIdsCached() {
        return userIdsCached;
    }

    /**
     * The server's participant list replaces the users known so far. A null list leaves no user.
     */
    public void participantsToConferenceUsers(List<DefaultParticipant> participants) {
        conference.getConferenceUsers().clear();
        if (null != participants) {
            for (DefaultParticipant participant : participants) {
                conference.updateParticipantToConferenceUsers(participant);
            }
        }
    }
}
