/*
 * Declares the contract for a conference session. It covers creating, joining, listening to,
 * replaying, leaving and inviting to a conference. It also covers querying status, history and
 * invited users, and controlling local media (video toggle, camera switch, mute, recording). The
 * remaining members handle per-user subscriptions, positions and vu-meter levels, plus the
 * listener mode and timeout settings. Asynchronous operations return simple-promise Promise
 * objects, while state queries and toggles return plain values.
 */
package calvofen.com.sdk.core.services;

import com.calvofen.android.media.MediaStream;

import eu.codlab.simplepromise.Promise;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.events.success.ConferenceUsersInvitedEvent;
import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;
import calvofen.com.sdk.events.success.GetConferenceHistoryEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.abs.ConferenceUser;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public interface SdkConferenceService
{
    String getCurrentConferenceId();

    boolean isLive();

    Promise<ConferenceResponse> create();

    Promise<ConferenceResponse> demo();

    Promise<List<ConferenceRefreshedEvent>> invite(String conferenceId, List<String> participants);

    Promise<GetConferenceStatusEvent> getConferenceStatus(String conferenceId);

    Promise<GetConferenceHistoryEvent> conferenceHistory(String conferenceId);

    Promise<DeclineConferenceResultEvent> decline(String conferenceId);

    Promise<ConferenceUsersInvitedEvent> getInvitedUsers(String conferenceId);

    Promise<Boolean> leave();

    Promise<Boolean> joinCalvofenConference(String conferenceId);

    Promise<Boolean> listenConference(String conferenceId);

    Promise<Boolean> logout();

    Promise<Boolean> join(String conferenceId);


    Promise<Boolean> replay(String conferenceId, long replayMilis);

    double getSdkPeerVuMeter(String id);

    EglBase.Context getEglContext();

    String currentSpeaker();

    ConferenceUser findUserById(String userId);

    /**
     * Interface fields are implicitly public static final, so these two values are shared
     * constants of every implementation rather than per-instance settings.
     */
    int MUTE_FACTOR = 10000;
    int UNMUTE_FACTOR = 1;


    void toggleVideo();

    Promise<Boolean> switchCamera();

    void register();

    void unregister();

    /**
     * The explicit public modifier changes nothing, because every interface method is public
     * whether or not it is marked.
     */
    public String getAliasId();

    public boolean muteUser(final String userId, boolean value);

    public boolean isUserMuted(final String userId);

    public boolean mute(boolean value);

    public boolean isMuted();

    boolean attachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks view);

    boolean unAttachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks view);

    void toggleRecording();

    Promise<Boolean> subscribe(String user);

    Promise<Boolean> unSubscribe(String user);

    public boolean isListenerMode();

    public void setListenerMode(boolean listenerMode);

    long getTimeout();

    boolean setTimeOut(long timeout);

    Promise<Boolean> subscribeForCall(String userId);

    Promise<Boolean> unSubscribeFromCall(final String user);

    public int getConferenceRoomSize();

    public List<DefaultConferenceUser> getConferenceUsers();

    public String getConferenceId();

    public boolean setUserPosition(String userId, double x, double y);

    public Promise<Boolean> sendBroadcastMessage(String message);
}
