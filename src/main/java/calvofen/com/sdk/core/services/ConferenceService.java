package calvofen.com.sdk.core.services;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.audio.AudioRoute;
import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.abs.Conference;

/**
 * Abstract contract for conference control. Subclasses supply all behaviour, and this class holds
 * no state of its own.
 */
public abstract class ConferenceService extends AbstractCalvofenService
{


    /**
     * Identifies the service by its class, whereas the other constructor uses a provider holder.
     */
    protected ConferenceService(CalvofenSdkTemplate instance, Class service)
    {
        super(instance, service);
    }

    protected ConferenceService(CalvofenSdkTemplate instance, ServiceProviderHolder holder)
    {
        super(instance, holder);
    }

    /**
     * Returns the abstract Conference type. Callers that need a concrete model depend on what the
     * subclass returns.
     */
    public abstract Conference getConference();

    protected abstract String currentSpeaker();

    protected abstract boolean isConferenceOwner();

    protected abstract boolean isMuted();

    protected abstract boolean isRecordingOwner();

    /**
     * Creates a conference and invites users and phone numbers in one call. isLive is passed
     * through as given.
     */
    public abstract void create(String conferenceName, List<String> invitedUsers, List<String> invitedPhones,
                            String externalId, boolean isLive);

    public abstract void invite(List<String> invitedUsers, List<String> invitedPhones);

    public abstract void sendMessage(String text);

    public abstract void sendEvent(Event event);

    public abstract void replay(String conferenceId);


    public abstract void pstn(String telNumber);

    /**
     * join, leave, register, unregister, answer and mute are protected, so outside callers cannot
     * drive them directly.
     */
    protected abstract void join(String conferenceId);

    protected abstract void register();

    protected abstract void answer(String conferenceId, SdpDescription sdp);

    public abstract void guest(String conferenceId, String isoUser);

    public abstract void decline(String conferenceId);

    public abstract void later(String conferenceId);

    /**
     * Invite a list of connected user to this conference again.
     *
     * @param connectedUserIds list of connected user ids you may want to invite
     */
    public abstract void recall(List<String> connectedUserIds);

    protected abstract void leave();

    protected abstract void unregister();

    protected abstract void mute(boolean muted);

    /**
     * Returns nothing, unlike AudioService.setAudioRoute, so callers cannot tell whether the
     * switch worked.
     */
    public abstract void setAudioRoute(AudioRoute audioRoute);

    public abstract void toggleVideo();

    public abstract void switchCamera();

    /**
     * Send reminder notification to existing conf participants
     *
     * @param userIds list of user ids to remind
     */
    public abstract void sendReminder(List<String> userIds);

    /**
     * rate the conference
     * @param confId current conference id
     * @param starsNumber number of stars (grade)
     * @param comment comment about service
     */
    public abstract void rate(String confId, int starsNumber, String comment);

    /**
     * Start conference recording.
     */
    public abstract void startRecording();

    /**
     * Stop conference recording.
     */
    public abstract void stopRecording();

    /**
     * Get current recording state
     */
    public abstract boolean isLive();

    /**
     * Mute/unmute the given conference participant
     */
    public abstract void muteUser(String participantId, boolean mute);

    /**
     * Protected, while getAvailableRoutes is public, so outside callers can list routes but not
     * read the current one here.
     */
    protected abstract AudioRoute currentRoute();

    /**
     * Set whisper_sdk mode
     */
    public abstract void inviteWhisper(String userToInvite);
    /**
     * userToinvite names the peer whose whisper request is accepted or declined.
     */
    public abstract void acceptWhisper(String userToinvite);
    public abstract void declineWhisper(String userToinvite);
    public abstract void leaveWhisper();

    /**
     * DEMO
     */

    public abstract void demo();

    public abstract List<AudioRoute> getAvailableRoutes();

    /**
     * Get estimation of the audio level send by the given peer
     * @param peerId userId of the peer
     * @return estimation of the audio level
     */
    public abstract int getPeerVuMeter(String peerId);

    /**
     * Get the nbr of room slot
     * @return room size
     */
    public abstract int getConferenceRoomSize();

    public abstract EglBase.Context getEglContext();

    public abstract void attachMediaStream(MediaStream stream, VideoRenderer.Callbacks point);
    public abstract void unAttachMediaStream(MediaStream stream, VideoRenderer.Callbacks point);

    public abstract String getCurrentConferenceId();

    public abstract void resumeConference(String conferenceId, ConferenceType conferenceType);

    /**
     * Returns whether the position was applied. Angle units and ranges are left to the subclass.
     */
    public abstract boolean changePeerPosition(String id, double azimuth, double inclinaison);

}
