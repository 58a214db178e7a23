/*
 * Coordinates one device's part in a conference. It tracks which conference is current, keeps
 * per-conference state in ConferenceInformation objects held by id, drives the media engine for
 * each peer, and reacts to server push events that EventBus delivers on the main thread. Most
 * public operations (create, join, leave, video, recording, screen share, subscriptions) build a
 * promise object from the promises package, handing it this service, the media service, the
 * network provider and the matching conference information. mConferenceId is the shared pivot:
 * most lookups read it, and join, offer handling, own-conference events and closeMedia write it.
 * initMedia creates media before the join request and closeMedia releases it; media engine stream
 * callbacks are reposted to the main thread before they touch the stream maps or user lists.
 */
package calvofen.com.sdk.core.abs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaEngineException;
import com.calvofen.android.media.MediaSDK;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.audio.AudioRoute;
import com.calvofen.android.media.peer.PendingPeerCallback;
import com.calvofen.android.media.peer.SdpDescription;
import com.calvofen.android.media.peer.SdpMessage;
import com.calvofen.android.media.video.Camera2Enumerator;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.ConferenceSimpleState;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.abs.information.ConferenceInformationHolder;
import calvofen.com.sdk.core.abs.information.ConferenceState;
import calvofen.com.sdk.core.abs.promises.CreateConferencePromiseable;
import calvofen.com.sdk.core.abs.promises.DeclinePromise;
import calvofen.com.sdk.core.abs.promises.GetConferenceHistoryPromiseable;
import calvofen.com.sdk.core.abs.promises.GetConferenceStatus;
import calvofen.com.sdk.core.abs.promises.GetConferenceStatusPromiseable;
import calvofen.com.sdk.core.abs.promises.InvitePromise;
import calvofen.com.sdk.core.abs.promises.JoinPromise;
import calvofen.com.sdk.core.abs.promises.LeavePromise;
import calvofen.com.sdk.core.abs.promises.LogoutPromise;
import calvofen.com.sdk.core.abs.promises.ReplayPromise;
import calvofen.com.sdk.core.abs.promises.SendBroadcastMessagePromise;
import calvofen.com.sdk.core.abs.promises.StartRecordingPromiseable;
import calvofen.com.sdk.core.abs.promises.StartScreensharePromise;
import calvofen.com.sdk.core.abs.promises.StartVideoPromise;
import calvofen.com.sdk.core.abs.promises.StopRecordingPromiseable;
import calvofen.com.sdk.core.abs.promises.StopScreenSharePromise;
import calvofen.com.sdk.core.abs.promises.StopVideoPromise;
import calvofen.com.sdk.core.abs.promises.SubscribeConferenceEventPromiseable;
import calvofen.com.sdk.core.abs.promises.SubscribeForCallStartPromiseable;
import calvofen.com.sdk.core.abs.promises.UnsubscribeConferenceEventPromiseable;
import calvofen.com.sdk.core.abs.promises.UnsubscribeForCallStartPromiseable;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.AudioService;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.core.services.SdkConferenceService;
import calvofen.com.sdk.core.services.TimeoutRunnable;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;
import calvofen.com.sdk.events.error.CameraSwitchErrorEvent;
import calvofen.com.sdk.events.error.ConferenceCreatedError;
import calvofen.com.sdk.events.error.ConferenceJoinedError;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.error.ParticipantAddedErrorEvent;
import calvofen.com.sdk.events.error.PermissionRefusedEvent;
import calvofen.com.sdk.events.promises.InConferenceException;
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.promises.PromiseConferenceJoinedErrorException;
import calvofen.com.sdk.events.promises.PromiseParticipantAddedErrorEventException;
import calvofen.com.sdk.events.success.CameraSwitchSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferenceDestroyedPushEvent;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.events.success.ConferenceStatsEvent;
import calvofen.com.sdk.events.success.ConferenceUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUserAddedEvent;
import calvofen.com.sdk.events.success.ConferenceUserCallDeclinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserLeftEvent;
import calvofen.com.sdk.events.success.ConferenceUserQualityUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUserUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUsersInvitedEvent;
import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;
import calvofen.com.sdk.events.success.GetConferenceHistoryEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.IncomingCallEvent;
import calvofen.com.sdk.events.success.InvitationReceived;
import calvofen.com.sdk.events.success.OfferCreatedEvent;
import calvofen.com.sdk.events.success.OwnConferenceStartedEvent;
import calvofen.com.sdk.events.success.ParticipantAddedEvent;
import calvofen.com.sdk.events.success.ParticipantUpdatedEvent;
import calvofen.com.sdk.events.success.QualityIndicators;
import calvofen.com.sdk.events.success.QualityUpdatedEvent;
import calvofen.com.sdk.events.success.RecordingStatusUpdate;
import calvofen.com.sdk.events.success.RenegociationEndedEvent;
import calvofen.com.sdk.events.success.RenegociationUpdate;
import calvofen.com.sdk.events.success.ResumeConference;
import calvofen.com.sdk.events.success.ScreenStreamAddedEvent;
import calvofen.com.sdk.events.success.ScreenStreamRemovedEvent;
import calvofen.com.sdk.events.success.SocketConnectEvent;
import calvofen.com.sdk.events.success.StartVideoAnswerEvent;
import calvofen.com.sdk.factories.CalvofenIntentFactory;
import calvofen.com.sdk.json.ConferenceStats;
import calvofen.com.sdk.json.ConferenceUserAdded;
import calvofen.com.sdk.json.InvitationReceivedEvent;
import calvofen.com.sdk.json.JoinParameters;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.json.internal.MetadataHolder;
import calvofen.com.sdk.json.internal.ParamsHolder;
import calvofen.com.sdk.models.CandidatesPush;
import calvofen.com.sdk.models.ConferenceQuality;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.NormalConferenceResponse;
import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;
import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.abs.Conference;
import calvofen.com.sdk.models.abs.ConferenceUser;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.networking.DeviceType;
import calvofen.com.sdk.utils.ConferenceListener;
import calvofen.com.sdk.utils.Twig;
import calvofen.com.sdk.utils.Validate;

/**
 * Subclasses supply the user transaction hooks, the conference, user and user-info factories, demo
 * handling and isSDK. COP is the provider that builds the HTTP calls used by this class and by the
 * promise objects it creates.
 */
public abstract class AbstractConferenceSdkService<T, COP extends AbstractConferenceSdkObservableProvider<T>> extends AbstractCalvofenService<T> implements SdkConferenceService, ConferenceListener {
    private static final String TAG = AbstractConferenceSdkService.class.getSimpleName();
    /**
     * The SDK instance passed to the constructor; mListener and mSDK hold the same object. This
     * reference is used to reach the media service, while mSDK is used for the audio and
     * screen-share services.
     */
    private final CalvofenSdkTemplate mInstance;
    private Context mContext;
    private EventBus mEventBus;
    private AbstractConferenceSdkObservableProvider mConferenceObservableProvider;
    private ConferenceListener mListener;
    /**
     * Set only by the RecordingStatusUpdate handler from server pushes; toggleRecording reads it
     * to choose between stopping and starting.
     */
    private boolean isRecording = false;
    /**
     * True from the start of a join until closeMedia or a failed join resets it; the join guards
     * use it to refuse a second, different conference.
     */
    private boolean mInConference = false;
    /**
     * Delay handed to handler.postDelayed when a timeout is scheduled; the value -1 turns the
     * timeout off, both for scheduling and for the cancel in onStreamAdded.
     */
    private long mTimeOutTimer = -1;
    private CalvofenSdkTemplate mSDK;
    private Twig mTwig;

    /**
     * Field initializers declared below the constructor still run before this body, so the stream
     * maps, lock and information holder exist before register() lets event handlers run.
     */
    public AbstractConferenceSdkService(final CalvofenSdkTemplate instance, COP observable, long timeOut, ServiceProviderHolder<T> serviceProvider) {
        super(instance, serviceProvider);

        mInstance = instance;

        // On API 21 and later the Camera2 enumerator names the front camera. Older devices scan
        // the Camera1 names; if several are front facing the last one wins, and if none is,
        // mDefaultCamera stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDefaultCamera = new Camera2Enumerator(instance.getApplicationContext()).getNameOfFrontFacingDevice();
        } else {
            Camera1Enumerator enumerator = new Camera1Enumerator(false);

            final String[] deviceNames = enumerator.getDeviceNames();

            if (null != deviceNames && deviceNames.length > 0) {
                for (String deviceName : deviceNames) {
                    if (enumerator.isFrontFacing(deviceName)) {
                        mDefaultCamera = deviceName;
                    }
                }
            }
        }
        mConferenceObservableProvider = observable;
        // The provider receives the service from getService() of the superclass, so its calls use
        // that same service instance.
        mConferenceObservableProvider.setRetrofitInstantiatedProvider(getService());

        mListener = instance;
        mSDK = instance;

        mTimeOutTimer = timeOut;
        mTwig = instance.getTwig();
        mEventBus = EventBus.getDefault();
        mContext = instance.getApplicationContext();
        // Speaker output is the default for new media; setDefaultBuiltInSpeaker also writes the
        // choice to preferences.
        setDefaultBuiltInSpeaker(true);

        // Registration comes last so that no subscriber method runs before the provider, event
        // bus, context and timeout are set.
        register();
    }

    /**
     * Latest audio/camera stream per peer id. Filled by onStreamAdded and non-screen-share
     * onStreamUpdated, emptied per user by onUserLeft, and read by the participant events to
     * attach a stream to the posted event.
     */
    private HashMap<String, MediaStream> mapOfStreams = new HashMap<>();
    /**
     * Screen-share streams per peer id, kept apart from camera streams so a peer can have one of
     * each at the same time.
     */
    private HashMap<String, MediaStream> mapOfScreenShareStreams = new HashMap<>();
    /**
     * Taken and released only through joinLock() and joinUnlock().
     */
    private ReentrantLock joinLock = new ReentrantLock();

    /**
     * Id of the current conference; null means none. getCurrentConferenceInformation,
     * getConference and the users list all resolve through it.
     */
    private String mConferenceId = null;

    /**
     * One ConferenceInformation per conference id, looked up through getConferenceInformation.
     */
    private ConferenceInformationHolder mConferenceInformationHolder = new ConferenceInformationHolder();

    /**
     * Most recently scheduled timeout; null until sendTimeoutCallbacks runs. The
     * participant-updated handler asks it whether the timeout has already fired.
     */
    private TimeoutRunnable timeoutRunnable = null;

    /**
     * Handed to the media engine in initMedia. Stream, screen-share and removal callbacks repost
     * to the main thread, so map and user-list changes happen on the same thread as the EventBus
     * handlers; ICE candidates are sent straight from the calling thread.
     */
    private MediaEngine.StreamListener mediaStreamListener = new MediaEngine.StreamListener() {
        @Override
        public void onStreamAdded(final String userId, final MediaStream mediaStream) {
            Log.d(TAG, "onStreamAdded: stream for peer " + userId);
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getTwig().i("New mConference user joined with id: " + userId + " checking... (ours is " + CalvofenPreferences.id());
                    // The stream is stored even when the user is unknown, so a later
                    // ParticipantAddedEvent or ConferenceUserAddedEvent can still attach it.
                    mapOfStreams.put(userId, mediaStream);
                    // Marks the peer ON_AIR and refreshes owner and quality; returns null when the
                    // user is not in the current conference or there is no conference, in which
                    // case no events are posted.
                    final DefaultConferenceUser user = updateConferenceParticipants(userId, ConferenceUserStatus.ON_AIR);
                    if (null != user) {
                        getTwig().i("New mConference user joined with id: " + user.getUserId());

                        // The comparison ignores case. Only a remote peer's stream counts as the
                        // conference being established; the local user's own stream does not
                        // cancel the timeout.
                        if (!userId.equalsIgnoreCase(CalvofenPreferences.id())) {
                            //the conference is properly established, we can clear all pending Timeout callback if relevant
                            if (mTimeOutTimer != -1) {
                                mTwig.i("Cancelling timeout timer");
                                removeTimeoutCallbacks();
                            }
                        }

                        // Runs after the ON_AIR status is set so hasParticipants can see this peer
                        // and move the state from JOINED to FIRST_PARTICIPANT.
                        updateConferenceFromUsers();

                        // Two events are posted: the joined event first, then an update carrying
                        // the same stream.
                        mEventBus.post(new ConferenceUserJoinedEvent(user, mediaStream));
                        mEventBus.post(new ConferenceUserUpdatedEvent(user, mediaStream));
                    } else {
                        Log.d(TAG, "run: unknown user in stream added");
                    }
                }
            });
        }

        @Override
        public void onStreamRemoved(final String userId) {
            Log.d(TAG, "onStreamRemoved: OnStreamRemoved");
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onUserLeft(userId);
                }
            });
        }

        @Override
        public void onIceCandidateDiscovered(final String userId, SdpCandidate[] sdpIceCandidate) {
            // Candidates found before any current conference id exists are dropped, not queued.
            if (null == getConferenceId()) {
                return;
            }
            // The batch goes to the server addressed by conference and peer; a response is only
            // logged and a failure only printed, so nothing is retried.
            Call<ResponseBody> call = mConferenceObservableProvider.candidates(getConferenceId(), userId, new CandidatesPush(sdpIceCandidate));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d(TAG, "onResponse: Candidates sent ");
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }

        @Override
        public void onStreamUpdated(final String peerId, final MediaStream stream) {
            Log.d(TAG, "onStreamUpdated: screen for peer " + peerId);
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getTwig().i("Conference user updated with id: " + peerId + " checking... (ours is " + CalvofenPreferences.id());

                    getTwig().i("stream updated having video ? " + (stream.videoTracks().size() > 0)
                            + " screenshare := " + stream.isScreenShare());

                    // Routing depends on isScreenShare; both maps are keyed by peer id, so each
                    // update replaces the previous stream of the same kind.
                    if (stream.isScreenShare()) {
                        mapOfScreenShareStreams.put(peerId, stream);
                    } else {
                        mapOfStreams.put(peerId, stream);
                    }

                    // Unlike onStreamAdded, the user's status is left alone; only the state is
                    // recomputed and an update event posted.
                    final DefaultConferenceUser user = findUserById(peerId);

                    if (null != user) {
                        getTwig().i("Conference user updated with id: " + user.getUserId());
                        updateConferenceFromUsers();
                        mEventBus.post(new ConferenceUserUpdatedEvent(user, stream));

                    } else {
                        Log.d(TAG, "run: unknown user in stream updated");
                    }
                }
            });
        }

        @Override
        public void onShutdown() {

        }

        @Override
        public void onScreenStreamAdded(final String userId, final MediaStream mediaStream) {
            Log.d(TAG, "onScreenStreamAdded: screen for peer " + userId);
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getTwig().i("(for ScreenShare) Conference user updated with id: " + userId + " checking... (ours is " + CalvofenPreferences.id());

                    getTwig().i("screenshare stream updated having video ? " + (mediaStream.videoTracks().size())
                            + " :: has stream inside ? " + (mediaStream.videoTracks().size() > 0));

                    // No user lookup or state change here; screen shares are tracked only in their
                    // own map and announced by ScreenStreamAddedEvent.
                    mapOfScreenShareStreams.put(userId, mediaStream);
                    mEventBus.post(new ScreenStreamAddedEvent(userId, mediaStream));
                }
            });
        }

        @Override
        public void onScreenStreamRemoved(final String userId) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    getTwig().i("Screen share stream removed: " + userId);
                    // Removing an absent key is harmless, so a duplicate removal callback only
                    // posts a second event.
                    mapOfScreenShareStreams.remove(userId);

                    mEventBus.post(new ScreenStreamRemovedEvent(userId));
                }
            });
        }
    };
    /**
     * Handed to the media engine with the stream listener. A camera error stops video through
     * StopVideoPromise, whose result is only logged; the other callbacks only log.
     */
    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
        @Override
        public void onCameraError(String errorDescription) {
            Log.d(TAG, "onCameraError: error...");
            stopVideo()
                   .then(new PromiseExec<Boolean, Object>() {
                       @Override
                       public void onCall(Boolean aBoolean, Solver<Object> tDeferred) {
                           Log.d(TAG, "onCall: stopped video after camera issue " + aBoolean);
                       }
                   }).error(new ErrorPromise() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            });
        }

        @Override
        public void onCameraDisconnected() {
            Log.d(TAG, "onCameraDisconnected");
        }

        @Override
        public void onCameraFreezed(String errorDescription) {
            Log.d(TAG, "onCameraFreezed: " + errorDescription);
        }

        @Override
        public void onCameraOpening(String cameraName) {
            Log.d(TAG, "onCameraOpening: " + cameraName);
        }

        @Override
        public void onFirstFrameAvailable() {
            Log.d(TAG, "onFirstFrameAvailable");
        }

        @Override
        public void onCameraClosed() {
            Log.d(TAG, "onCameraClosed");
        }
    };

    @Override
    public long getTimeout() {
        return mTimeOutTimer;
    }

    protected Twig getTwig() {
        return mTwig;
    }

    /**
     * Returns NONE when there is no current conference id or no information for it.
     */
    public ConferenceSimpleState getConferenceType() {
        final ConferenceInformation information = getCurrentConferenceInformation();
        if (null != information && null != mConferenceId) {
            return information.getConferenceType();
        }
        return ConferenceSimpleState.NONE;
    }

    /**
     * Searches only the current conference, so users of other conferences are not found.
     */
    @Override
    public DefaultConferenceUser findUserById(String userId) {
        DefaultConference conference = getConference();

        return null != conference ? conference.findUserById(userId) : null;
    }

    @Override
    public String getConferenceId() {
        return mConferenceId;
    }

    @Override
    public String getAliasId() {
        DefaultConference conference = getConference();
        return null != conference ? conference.getConferenceAlias() : null;
    }

    /**
     * Returns 0 outside a conference; otherwise the room size of the current conference.
     */
    @Override
    public int getConferenceRoomSize() {
        ConferenceInformation information = getCurrentConferenceInformation();

        if (null != information) {
            return information.getConference().getConferenceRoomSize();
        }

        return 0;
    }

    /**
     * Outside a conference a fresh empty list is returned, so changes to it are lost. Inside one
     * the conference's own list is returned, which onUserLeft, handleAnswer and the user-added
     * handler change in place.
     */
    @Override
    public List<DefaultConferenceUser> getConferenceUsers() {
        DefaultConference conference = getConference();
        if (null == conference) {
            Log.d(TAG, "getConferenceUsers: returning a new instance :: NOT IN A CONFERENCE");
            return new ArrayList<>();
        }

        return conference.getConferenceUsers();
    }

    /**
     * Returns the live map, so callers see and can change the entries this class updates.
     */
    @Deprecated
    public HashMap<String, MediaStream> getMapOfStreams() {
        return mapOfStreams;
    }

    @Deprecated
    public HashMap<String, MediaStream> getMapOfScreenShareStreams() {
        return mapOfScreenShareStreams;
    }

    /**
     * True whenever information and a conference object exist for mConferenceId.
     */
    @Override
    public boolean isLive() {
        return null != getConference();
    }

    /**
     * Lets the invitation filter compare ids without a null check when no user id is stored.
     */
    private String currentUserOrEmpty() {
        String id = CalvofenPreferences.id();
        return null == id ? "" : id;
    }

    public boolean isInConference() {
        return mInConference;
    }

    private boolean hasMedia() {
        return null != getMedia();
    }

    protected MediaSDK getMedia() {
        return getMediaService().getMedia();
    }

    private AudioService getAudioService() {
        return getCalvofenSDK().getAudioService();
    }

    private MediaService getMediaService() {
        return mInstance.getMediaService();
    }

    /**
     * Transaction used to update multiple values at once and not do duplicate call for
     * a specific user and push multiple values at once
     */
    protected abstract void startTransactionConferenceUser();

    /**
     * Closes the changes opened by startTransactionConferenceUser; onUserLeft, muteUser,
     * updateConferenceParticipants and the participant-updated and quality handlers wrap their
     * user changes in the pair.
     */
    protected abstract void commitTransactionConferenceUser();

    /**
     * Null when there is no current id or no information for it.
     */
    public DefaultConference getConference() {
        ConferenceInformation information = getCurrentConferenceInformation();

        if (null == information) {
            return null;
        }
        return information.getConference();
    }

    protected abstract boolean isSDK();

    /**
     * True when at least one user other than the local one is ON_AIR. Example: users [self ON_AIR,
     * B LEFT] give false; [self ON_AIR, B ON_AIR] give true. Users with a null id are skipped.
     */
    public boolean hasParticipants() {
        List<DefaultConferenceUser> participants = getConferenceUsers();
        for (DefaultConferenceUser user : participants) {
            ConferenceUserStatus status = user.getConferenceStatus();
            if (null != user.getUserId() && false == user.getUserId().equals(CalvofenPreferences.id())
                    && ConferenceUserStatus.ON_AIR.equals(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the user LEFT, removes them from the conference list and from both stream maps,
     * recomputes the state and posts ConferenceUserLeftEvent. Ids unknown to the current
     * conference are only logged.
     */
    private void onUserLeft(final String userId) {
        final DefaultConferenceUser user = findUserById(userId);

        if (null != user) {
            startTransactionConferenceUser();
            user.setConferenceStatus(ConferenceUserStatus.LEFT);

            // getConferenceUsers returns the conference's own list here, so this removes the user
            // from the conference itself.
            if (getConferenceUsers().contains(user)) {
                getConferenceUsers().remove(user);
            }
            getTwig().i("Conference user left with id: " + user.getUserId());

            commitTransactionConferenceUser();

            if (mapOfStreams.containsKey(user.getUserId())) {
                mapOfStreams.remove(user.getUserId());
            }

            if (mapOfScreenShareStreams.containsKey(user.getUserId())) {
                mapOfScreenShareStreams.remove(user.getUserId());
            }

            // Must follow the removal so hasParticipants no longer counts this user and the state
            // can move to NO_MORE_PARTICIPANT.
            updateConferenceFromUsers();

            mEventBus.post(new ConferenceUserLeftEvent(user));

        } else {
            Log.d(TAG, "run: unknown user in stream left");
        }
    }

    /**
     * Steps the conference state by whether a remote ON_AIR user exists. Example: JOINED alone,
     * B's stream arrives, giving FIRST_PARTICIPANT; B leaves, giving NO_MORE_PARTICIPANT; C joins,
     * giving FIRST_PARTICIPANT again. Any other state is left as it is.
     */
    private void updateConferenceFromUsers() {
        ConferenceInformation information = getCurrentConferenceInformation();

        if (null != information) {
            switch (information.getState()) {
                case JOINED:
                    if (hasParticipants()) {
                        information.setConferenceState(ConferenceState.FIRST_PARTICIPANT);
                    }
                    break;
                case FIRST_PARTICIPANT:
                    if (!hasParticipants()) {
                        information.setConferenceState(ConferenceState.NO_MORE_PARTICIPANT);
                    }
                    break;
                case NO_MORE_PARTICIPANT:
                    if (hasParticipants()) {
                        information.setConferenceState(ConferenceState.FIRST_PARTICIPANT);
                    }
                    break;
                default:
                    break;
            }

            information.getState();
        }
    }

    protected abstract DefaultConference createConference();

    /**
     * Used when an offer arrives from a peer missing from the user list; the status argument
     * receives the offer's device value.
     */
    protected abstract DefaultConferenceUser createConferenceUser(String userId, String status, UserInfo userInfo);

    /**
     * Builds display data for peers from offers and for inviters from invitation events.
     */
    protected abstract UserInfo createUserInfo(String name, String externalId, String photoUrl);

    /**
     * Sends the local SDP for one peer to the server. Rejects with NotInConferenceException when
     * no conference is current, resolves with the HTTP code only when it is exactly 200, and
     * otherwise rejects with a PromiseParticipantAddedErrorEventException whose event the callers
     * post.
     */
    protected eu.codlab.simplepromise.Promise<Integer> answer(final String userId, final SdpMessage description) {
        return new eu.codlab.simplepromise.Promise<Integer>(new PromiseSolver<Integer>() {
            @Override
            public void onCall(final Solver<Integer> defer) {
                try {
                    // The throw and catch only turn the missing-conference case into a rejection
                    // and stop here.
                    if (null == mConferenceId) {
                        throw new NotInConferenceException();
                    }
                } catch (NotInConferenceException e) {
                    defer.reject(e);
                    return;
                }
                Log.d("SDKMEDIA", "answer: peer := " + userId + " message := " + description);
                HttpHelper.enqueue(mConferenceObservableProvider
                        .answerConference(mConferenceId, userId, description.getDescription()), new HttpCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody success, Response<ResponseBody> response) {
                        // Any other successful code, for example 204, is rejected with an error
                        // event whose text is "204".
                        if (response.code() == 200) {
                            getTwig().i("Offer created for " + userId + " : OK");
                            defer.resolve(response.code());
                        } else {
                            getTwig().i("Offer created for " + userId + " : KO");
                            try {
                                ParticipantAddedErrorEvent error = new ParticipantAddedErrorEvent("" + response.code());
                                throw new PromiseParticipantAddedErrorEventException(error);
                            } catch (PromiseParticipantAddedErrorEventException e) {
                                defer.reject(e);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                        getTwig().e("Offer created for " + userId + " : KO");
                        HttpException.dumpErrorResponse(response);
                        try {
                            // Transport failures carry the message produced by handleError instead
                            // of a status code.
                            ParticipantAddedErrorEvent error = new ParticipantAddedErrorEvent(handleError(throwable));
                            throw new PromiseParticipantAddedErrorEventException(error);
                        } catch (PromiseParticipantAddedErrorEventException e) {
                            defer.reject(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Null when no front-facing camera was found in the constructor and none was set later.
     */
    public String getDefaultCamera() {
        return mDefaultCamera;
    }

    public void setDefaultCamera(String defaultCamera) {
        mDefaultCamera = defaultCamera;
    }

    @Override
    public EglBase.Context getEglContext() {
        //noinspection ConstantConditions
        return getMediaService().getEglContext();
    }

    @Override
    public eu.codlab.simplepromise.Promise<ConferenceResponse> create() {
        // Every create overload ends in the four-argument form, passing null for whatever is left
        // out.
        return create(null);
    }

    public eu.codlab.simplepromise.Promise<ConferenceResponse> create(final String alias) {
        return create(alias, null, null);
    }

    public eu.codlab.simplepromise.Promise<ConferenceResponse> create(
            final MetadataHolder metadataHolder,
            final ParamsHolder paramsHolder) {
        return create(null, metadataHolder, paramsHolder);
    }

    public eu.codlab.simplepromise.Promise<ConferenceResponse> create(
            final String alias,
            final MetadataHolder metadataHolder,
            final ParamsHolder paramsHolder) {
        // Uses the current conference information at call time, which is null when no conference
        // is current.
        return new CreateConferencePromiseable(this, getMediaService(),
                mConferenceObservableProvider, getCurrentConferenceInformation(),
                getEventBus(), alias, metadataHolder, paramsHolder).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> join(final String conferenceId) {
        return join(conferenceId, false);
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> listenConference(String conferenceId) {
        return join(conferenceId, true);
    }

    /**
     * listenConference passes true, join passes false. The information is looked up by the target
     * id, not the current one.
     */
    private eu.codlab.simplepromise.Promise<Boolean> join(String conferenceId, boolean isListener) {
        Log.d(TAG, "join: joining conference " + conferenceId + " listener:=" + isListener);
        return new JoinPromise(this, getMediaService(), mConferenceObservableProvider,
                getConferenceInformation(conferenceId), getEventBus(), mInstance, conferenceId,
                isListener).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<GetConferenceHistoryEvent> conferenceHistory(
            final String conferenceId) {
        return new GetConferenceHistoryPromiseable(this, getMediaService(),
                mConferenceObservableProvider, getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<GetConferenceStatusEvent> getConferenceStatus(
            final String conferenceId) {
        return new GetConferenceStatusPromiseable(this, getMediaService(),
                mConferenceObservableProvider, getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> logout() {
        // Logout concerns no single conference, so no information is passed.
        return new LogoutPromise(this, getMediaService(), mConferenceObservableProvider, null,
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> leave() {
        return new LeavePromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<DeclineConferenceResultEvent> decline(final String confId) {
        return new DeclinePromise(this, getMediaService(), mConferenceObservableProvider,
                getConferenceInformation(confId), getEventBus(), confId).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> replay(final String confId, final long timeStamp) {
        return new ReplayPromise(this, getMediaService(), mConferenceObservableProvider,
                getConferenceInformation(confId), getEventBus(), confId, timeStamp).createPromise();
    }

    /**
     * Uses the current conference Id to send the message
     *
     * @param message the message to broacast
     */
    @Override
    @Deprecated
    public eu.codlab.simplepromise.Promise<Boolean> sendBroadcastMessage(final String message) {
        // Falls back to the current id, which is null outside a conference.
        return sendBroadcastMessage(getConferenceId(), message);
    }

    public eu.codlab.simplepromise.Promise<Boolean> sendBroadcastMessage(final String conferenceId,
                                                                     final String message) {
        return new SendBroadcastMessagePromise(this, getMediaService(), mConferenceObservableProvider,
                getConferenceInformation(conferenceId), getEventBus(), conferenceId,
                message).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<ConferenceUsersInvitedEvent> getInvitedUsers(
            final String conferenceId) {
        // Uses GetConferenceStatus, not the status promiseable behind getConferenceStatus.
        return new GetConferenceStatus(this, getMediaService(), mConferenceObservableProvider,
                getConferenceInformation(conferenceId), getEventBus()).createPromise();
    }

    @Override
    @Deprecated
    public eu.codlab.simplepromise.Promise<List<ConferenceRefreshedEvent>> invite(
            final String conferenceId,
            final List<String> participants) {
        // Passes the current conference information together with the explicit id, so the two can
        // refer to different conferences.
        return new InvitePromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus(), conferenceId,
                participants).createPromise();
    }

    /**
     * Entries with a null info or a null external id are skipped. For each kept entry, every known
     * user whose external id matches (ignoring case) gets the new name and avatar through
     * updateIfNeeded, then the external id is invited. Example: infos [A, null, B without id]
     * invite only A.
     */
    public eu.codlab.simplepromise.Promise<List<ConferenceRefreshedEvent>> inviteUserInfos(
            final String conferenceId,
            final List<UserInfo> participants) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<List<ConferenceRefreshedEvent>>() {
            @Override
            public void onCall(Solver<List<ConferenceRefreshedEvent>> defer) {
                final List<DefaultConferenceUser> known_users = getConferenceUsers();
                List<String> participantStrings = new ArrayList<>();
                if (null != participants) {
                    for (UserInfo info : participants) {
                        if (null != info && null != info.getExternalId()) {
                            for (int i = 0; i < known_users.size(); i++) {
                                DefaultConferenceUser user = known_users.get(i);
                                if (null != user && null != user.getUserInfo()) {
                                    if (info.getExternalId().equalsIgnoreCase(user.getUserInfo().getExternalId())) {
                                        user.updateIfNeeded(info.getName(), info.getAvatarUrl());
                                    }
                                }
                            }
                            participantStrings.add(info.getExternalId());
                        }
                    }
                }

                // Resolves with the promise returned by invite, not with a finished list.
                defer.resolve(invite(conferenceId, participantStrings));
            }
        });
    }

    protected abstract eu.codlab.simplepromise.Promise<Boolean> onCreateDemoSuccess(ConferenceResponse conferenceResponse);

    /**
     * Asks the server for a demo conference, then lets the subclass set it up. On success the
     * current information is marked CONFERENCE and the response is returned; an HTTP failure posts
     * ConferenceCreatedError and rejects, while a subclass failure only rejects.
     */
    @Override
    public eu.codlab.simplepromise.Promise<ConferenceResponse> demo() {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<ConferenceResponse>() {
            @Override
            public void onCall(final Solver<ConferenceResponse> defer) {
                getTwig().i("Attempting to create demo mConference");

                HttpHelper.enqueue(mConferenceObservableProvider.getCreateDemoObservable(), new HttpCallback<ConferenceResponse>() {
                    @Override
                    public void onSuccess(final ConferenceResponse success, Response<ConferenceResponse> response) {
                        onCreateDemoSuccess(success)
                                .then(new PromiseExec<Boolean, Object>() {
                                    @Override
                                    public void onCall(Boolean aBoolean, Solver<Object> tDeferred) {
                                        getCurrentConferenceInformation().setConferenceType(ConferenceSimpleState.CONFERENCE);
                                        defer.resolve(success);
                                    }
                                })
                                .error(new ErrorPromise() {
                                    @Override
                                    public void onError(Throwable error) {
                                        defer.reject(error);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Throwable error, Response<ConferenceResponse> response) {
                        HttpException.dumpErrorResponse(response);
                        getTwig().e(error);
                        mEventBus.post(new ConferenceCreatedError(handleError(error)));
                        defer.reject(error);
                    }
                });
            }
        });
    }

    /**
     * Makes sure information exists for the new id with its alias, marks it CREATED, posts
     * ConferenceCreationSuccess and joins it. A failed join is printed and resolves false instead
     * of rejecting.
     */
    protected eu.codlab.simplepromise.Promise<Boolean> onConferenceCreated(final String conferenceId,
                                                                       final String conferenceAlias,
                                                                       final NormalConferenceResponse response) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> defer) {
                createOrSetConferenceWithParams(conferenceId, conferenceAlias);
                getConferenceInformation(conferenceId).setConferenceState(ConferenceState.CREATED);

                getTwig().i("IConference created with id: " + mConferenceId);

                mEventBus.post(new ConferenceCreationSuccess(conferenceId, conferenceAlias));

                // Joining goes through joinConferenceById's guard, so it is refused when another
                // conference is already in progress.
                joinCalvofenConference(conferenceId)
                        .then(new PromiseExec<Boolean, Object>() {
                            @Override
                            public void onCall(Boolean aBoolean, Solver<Object> tDeferred) {
                                defer.resolve(aBoolean);
                            }
                        })
                        .error(new ErrorPromise() {
                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();
                                defer.resolve(false);
                            }
                        });
            }
        });
    }


    /**
     * stopScreenShare if it was up
     */
    public void onUserCanceledScreenShare() {
        if (hasMedia()) {
            getMedia().stopScreenCapturer();
        }

        final ConferenceInformation information = getCurrentConferenceInformation();

        if (null != information) {
            information.setScreenShareOn(false);
        }
    }

    /**
     * Creates the answer for the offer received from the server
     *
     * @param offer the offer received
     * @return a promise resolving to true when the answer was sent
     */
    protected eu.codlab.simplepromise.Promise<Boolean> handleAnswer(final OfferCreated offer) throws MediaEngineException {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> defer) {
                // Without media the promise is rejected straight away and the engine is not asked
                // for an answer.
                if (!hasMedia()) {
                    try {
                        throw new MediaEngineException("handleAnswer media is null");
                    } catch (MediaEngineException e) {
                        defer.reject(e);
                        return;
                    }
                }
                // A different conference id is only logged; the offer is still processed.
                if (!offer.getConferenceId().equals(mConferenceId)) {
                    Log.d(TAG, "onCall: CONFERENCE IS NOT THE SAME ! ANSWER SHALL BE DISCARDED");
                }
                SdpDescription starterDescription = new SdpDescription(offer
                        .getDescription().getType(),
                        offer.getDescription().getSdp());
                List<SdpCandidate> candidates = new ArrayList<>();

                // Each candidate's mLine is parsed with Integer.parseInt, so a non-numeric value
                // throws NumberFormatException before the engine is called.
                for (OfferCandidate iceCandidate : offer.getCandidates()) {
                    Log.d(TAG, "onCall: sdpcandidate " + iceCandidate.getMid() + " " + iceCandidate.getmLine());
                    candidates.add(new SdpCandidate(iceCandidate
                            .getMid(), Integer.parseInt(iceCandidate.getmLine()),
                            iceCandidate.getSdp()));
                }

                final String userId = offer.getUserId();

                Log.d(TAG, "handleAnswer: offer := " + offer.getUserId() + " " + offer.getExternalId());
                Log.d("SDKMEDIA", "handleAnswer: " + offer.getUserId() + " " + offer.getExternalId() + " " + starterDescription.getSsrc());

                try {
                    getMedia().createAnswerForPeer(userId,
                            starterDescription.getSsrc(),
                            starterDescription,
                            candidates,
                            offer.isMaster(),
                            new PendingPeerCallback() {
                                @Override
                                public void onMessage(SdpMessage sdpMessage) {
                                    try {

                                        // When no conference is current by the time the engine
                                        // answers, the offer's id is adopted so getConference and
                                        // answer() below have a target.
                                        if (null == mConferenceId) {
                                            Log.d(TAG, "onMessage: INVALID CONFERENCE ID WHEN OFFER IS RECEIVED");
                                            mConferenceId = offer.getConferenceId();
                                        }

                                        // Any exception from here on, including a null conference,
                                        // lands in the catch below and resolves false.
                                        final DefaultConference conference = getConference();
                                        DefaultConferenceUser peerUser = null;

                                        // Keeps the last user whose id equals the offer's user id;
                                        // users with a null id are skipped.
                                        for (final DefaultConferenceUser participant : conference.getConferenceUsers()) {
                                            if (null != participant.getUserId()
                                                    && participant.getUserId().equals(offer.getUserId())) {
                                                peerUser = participant;
                                            }
                                        }

                                        UserInfo userInfo;

                                        // User ids containing certain fixed digit runs get fixed
                                        // display names and avatars; every other peer uses the
                                        // name, external id and avatar URL from the offer.
                                        if (offer.getUserId().contains("11111")) {
                                            userInfo = createUserInfo("Julie", offer.getExternalId(), "https://avatars.example/demo/user_1.png");
                                        } else if (offer.getUserId().contains("22222")) {
                                            userInfo = createUserInfo("Sophie", offer.getExternalId(), "https://avatars.example/demo/user_2.png");
                                        } else if (offer.getUserId().contains("33333")) {
                                            userInfo = createUserInfo("Mike", offer.getExternalId(), "https://avatars.example/demo/user_3.png");
                                        } else {
                                            userInfo = createUserInfo(offer.getName(), offer.getExternalId(), offer.getAvatarUrl());
                                        }

                                        // A new peer is appended straight to the conference list,
                                        // outside any user transaction; a known peer only gets the
                                        // new user info.
                                        if (null == peerUser) {
                                            final DefaultConferenceUser user = createConferenceUser(offer.getUserId(), offer.getDevice(), userInfo);

                                            conference.getConferenceUsers().add(user);
                                        } else {
                                            peerUser.setUserInfo(userInfo);
                                        }

                                        // Sets the peer's pan to 0.0 and gain to 0.5 through
                                        // setUserPosition, which does nothing without media.
                                        setUserPosition(offer.getUserId(), 0.0, 0.5);

                                        // Answer failures never reject this promise: a
                                        // participant-added error posts its event, other errors
                                        // are printed, and the result is false.
                                        answer(offer.getUserId(), sdpMessage)
                                                .then(new PromiseExec<Integer, Object>() {
                                                    @Override
                                                    public void onCall(Integer code, Solver<Object> tDeferred) {
                                                        Log.d(TAG, "onSuccess: " + code);
                                                        defer.resolve(true);
                                                    }
                                                })
                                                .error(new ErrorPromise() {
                                                    @Override
                                                    public void onError(Throwable error) {
                                                        if (error instanceof PromiseParticipantAddedErrorEventException) {
                                                            mEventBus.post(((PromiseParticipantAddedErrorEventException) error)
                                                                    .getEvent());
                                                        } else {
                                                            error.printStackTrace();
                                                        }
                                                        defer.resolve(false);
                                                    }
                                                });
                                    } catch (Exception e) {
                                        Log.d(TAG, "onMessage: unlockPeerOperation" + e.getMessage());
                                        defer.resolve(false);
                                    }
                                }
                            });
                } catch (MediaEngineException e) {
                    e.printStackTrace();
                    defer.reject(e);
                }
            }
        });
    }

    @Override
    public boolean setTimeOut(long timeout) {
        getTwig().i("Timeout set to " + timeout);
        mTimeOutTimer = timeout;
        return true;
    }

    /**
     * Trigger the mTimeout if needed
     */
    protected void sendTimeoutCallbacks() {
        if (mTimeOutTimer != -1) {
            timeoutRunnable = new TimeoutRunnable(this, getTwig(), this.mEventBus, mTimeOutTimer);
            getTwig().i("scheduling timer to leave the mConference in " + mTimeOutTimer);
            handler.postDelayed(timeoutRunnable, mTimeOutTimer);
        }
    }

    /**
     * Clear the callback timeout
     *
     * @return this instance of abstract conference sdk service
     */
    public AbstractConferenceSdkService<T, COP> cancelTimeout() {
        removeTimeoutCallbacks();
        return this;
    }

    /**
     * Remove the callbacks for the timeout
     */
    protected void removeTimeoutCallbacks() {
        if (null != timeoutRunnable) {
            timeoutRunnable.setCanceled(true);
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Checked by Validate.runningOnUiThread; returns 0.0 without media or for a null peer id.
     */
    public double getPeerVuMeter(String peerId) {
        Validate.runningOnUiThread();

        if (hasMedia() && null != peerId) {
            return getMedia().getPeerVuMeter(peerId);
        } else {
            return 0.0d;
        }
    }

    /**
     * Same checks and results as getPeerVuMeter, with the conditions written the other way round.
     */
    @Override
    public double getSdkPeerVuMeter(String peerId) {
        Validate.runningOnUiThread();

        if (!hasMedia() || null == peerId) {
            return 0.0d;
        } else {
            return getMedia().getPeerVuMeter(peerId);
        }
    }

    /**
     * Returns the first user of the current conference whose id equals userId, using Guava's
     * Iterables.find with null as the default; null also outside a conference.
     */
    public ConferenceUser getUser(final String userId) {
        Conference conference = getConference();
        if (null == conference) {
            return null;
        }
        return Iterables.find(conference.getConferenceUsers(), new Predicate<ConferenceUser>() {
            @Override
            public boolean apply(ConferenceUser input) {
                return userId.equals(input.getUserId());
            }
        }, null);
    }

    @Deprecated
    public boolean isScreenShareOn() {
        ConferenceInformation information = getCurrentConferenceInformation();
        // Reads the flag kept on the current information; false outside a conference.
        return null != information && information.isScreenShareOn();
    }

    @Deprecated
    public boolean isVideoOn() {
        ConferenceInformation information = getCurrentConferenceInformation();
        return null != information && information.isOwnVideoStarted();
    }

    @Override
    public boolean setUserPosition(String userId, double pan, double gain) {
        if (hasMedia()) {
            getMedia().changePeerPosition(userId, pan, gain);
        }
        return hasMedia();
    }

    @Override
    public boolean isUserMuted(final String userId) {
        DefaultConferenceUser foundUser = findUserById(userId);

        return foundUser != null && foundUser.isMuted();
    }

    @Override
    @Deprecated
    public boolean attachMediaStream(MediaStream stream, VideoRenderer.Callbacks callbacks) {
        // Returns whether media existed; without media the stream is not attached.
        if (getMediaService().hasMedia()) {
            getMedia().attachMediaStream(callbacks, stream);
        }
        return getMediaService().hasMedia();
    }

    @Override
    @Deprecated
    public boolean unAttachMediaStream(MediaStream stream, VideoRenderer.Callbacks callbacks) {
        if (getMediaService().hasMedia()) {
            getMedia().unattachMediaStream(callbacks, stream);
        }
        return getMediaService().hasMedia();
    }

    /**
     * When media exists, resets the own video and screen-share flags, removes each known peer from
     * the engine, gives up audio focus, disables audio and releases media. Afterwards it always
     * leaves the conference state: mInConference becomes false and the current id null, so
     * getCurrentConferenceInformation returns null from then on.
     */
    protected void closeMedia() {
        if (hasMedia()) {
            final MediaSDK media = getMedia();
            final Conference conference = getConference();
            final ConferenceInformation information = getCurrentConferenceInformation();

            if (null != information) {
                information.setOwnVideoStarted(false);
                information.setScreenShareOn(false);
            }

            if (null != conference) {
                // A failure while removing peers is logged so the audio and media release below
                // still run.
                try {
                    for (DefaultConferenceUser user : conference.getConferenceUsers()) {
                        if (null != user && null != user.getUserId()) {
                            media.removePeer(user.getUserId());
                        }
                    }
                } catch (Exception e) {
                    mTwig.e(e);
                }
            }

            getAudioService().abandonAudioFocusRequest();
            getAudioService().disable();
            getMediaService().releaseMedia();

            getTwig().i("Microphone value restored to true");
            mTwig.i("Video value restored to false");
            getTwig().i("Listener mode set back to false");
        }

        getTwig().i("Media closed");
        setIsInConference(false);
        mConferenceId = null;
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> subscribe(final String conferenceId) {
        // The four subscription methods share one pattern: information for the given id, one
        // promise object each.
        return new SubscribeConferenceEventPromiseable(this, getMediaService(),
                mConferenceObservableProvider, getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> unSubscribe(String conferenceId) {
        return new UnsubscribeConferenceEventPromiseable(this,
                getMediaService(),
                mConferenceObservableProvider,
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> subscribeForCall(
            final String conferenceId) {
        return new SubscribeForCallStartPromiseable(this, getMediaService(),
                mConferenceObservableProvider, getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Override
    public eu.codlab.simplepromise.Promise<Boolean> unSubscribeFromCall(
            final String conferenceId) {
        return new UnsubscribeForCallStartPromiseable(this, getMediaService(),
                mConferenceObservableProvider, getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    /**
     * Marks the conference as current and joined before the request, sends the join with the
     * listener flag of the current information, and hands back the server's ResumeConference.
     * Media, state and events are left to the caller.
     */
    protected eu.codlab.simplepromise.Promise<ResumeConference> extendedJoin(final String conferenceId) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<ResumeConference>() {
            @Override
            public void onCall(final Solver<ResumeConference> defer) {
                setIsInConference(true);
                mConferenceId = conferenceId;
                ConferenceInformation conference = getCurrentConferenceInformation();
                JoinParameters parameters = new JoinParameters(DeviceType.ANDROID, conference.isListener());
                Call<ResumeConference> call = mConferenceObservableProvider.joinConference(conferenceId, parameters);
                HttpHelper.enqueue(call, new HttpCallback<ResumeConference>() {

                    @Override
                    public void onSuccess(ResumeConference success,
                                          Response<ResumeConference> response) {
                        defer.resolve(success);
                    }

                    @Override
                    public void onFailure(Throwable error, Response<ResumeConference> response) {
                        HttpException.dumpErrorResponse(response);
                        defer.reject(error);
                    }
                });
            }
        });
    }

    /*
     * Function called internally
     */
    protected void setCurrentConferenceIfNotInPreviousConference(final ConferenceInformation info) {
        final String conferenceId = info.getConference().getConferenceId();

        final boolean invalid_id = null == conferenceId;
        final boolean inConference = isInConference();
        final boolean sameConference = null == mConferenceId || mConferenceId.equals(conferenceId);

        boolean canOverride = !inConference || sameConference;

        if (false == invalid_id && canOverride) {
            mConferenceId = conferenceId;
        }

        Log.d(TAG, "setCurrentConferenceIfNotInPreviousConference: " +
                " invalidId = " + invalid_id +
                " inConference = " + inConference +
                " sameConference = " + sameConference +
                " (" + mConferenceId + " " + conferenceId + ") " +
                " canOverride = " + canOverride +
                " mConferenceId = " + mConferenceId
        );
    }

    /**
     * Joins the given conference unless another conference is already joined
     *
     * @param conference the information of the conference to join
     * @return a promise resolving to true once joined
     */
    protected eu.codlab.simplepromise.Promise<Boolean> joinConference(
            final ConferenceInformation conference) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> defer) {
                final DefaultConference current_conference = conference.getConference();
                final String conferenceId = current_conference.getConferenceId();

                final boolean invalid_id = null == conferenceId;
                final boolean inConference = isInConference();
                final boolean sameConference = null == mConferenceId || mConferenceId.equals(conferenceId);

                Log.d(TAG, "onCall: join conference " + conference + " invalidId:=" + invalid_id + " inConference:=" + inConference + " sameConference:=" + sameConference + " canOverride:=" + (inConference && !sameConference));

                // && binds tighter than ||, so the join is refused when the id is null, or when a
                // conference is in progress and the current id is set and different. Rejoining the
                // current conference passes.
                if (invalid_id || inConference && !sameConference) {
                    try {
                        throw new InConferenceException();
                    } catch (InConferenceException e) {
                        defer.reject(e);
                    }
                    return;
                }

                // Any pending timeout from an earlier call is cancelled before the new join
                // starts.
                removeTimeoutCallbacks();

                Log.d(TAG, "joining " + conferenceId);

                // The id and flag are set before the request so that initMedia and the pre-joined
                // event already see this conference as current.
                setIsInConference(true);
                mConferenceId = conferenceId;

                conference.setConferenceState(ConferenceState.JOINING);

                AudioService serv = getCalvofenSDK().getAudioService();
                if (serv != null) {
                    // Echo cancelling and noise suppression are turned on only when an audio
                    // service exists.
                    serv.enableAec(true);
                    serv.enableNoiseSuppressor(true);
                }

                // initMedia returns false when microphone permission is missing or media creation
                // fails. In that case
                // the state is rolled back, and both a posted ConferenceJoinedError and a rejected
                // promise report it.
                if (!initMedia()) {
                    Log.d(TAG, "onCall: InitMedia failed... new state = left");

                    try {
                        setIsInConference(false);
                        conference.setConferenceState(ConferenceState.LEFT);
                        closeMedia();

                        ConferenceJoinedError error = new ConferenceJoinedError(handleError(null));
                        mEventBus.post(error);
                        throw new PromiseConferenceJoinedErrorException(error, null);
                    } catch (PromiseConferenceJoinedErrorException e) {
                        defer.reject(e);
                    }

                    return;
                }

                // Posted once media is ready but before the server has accepted the join.
                mEventBus.post(new ConferencePreJoinedEvent(getConferenceId(), getAliasId()));

                // The listener flag stored on the information decides whether the server treats
                // this device as a listener.
                Call<ResumeConference> call = mConferenceObservableProvider.joinConference(conferenceId, new JoinParameters(DeviceType.ANDROID, conference.isListener()));
                HttpHelper.enqueue(call, new HttpCallback<ResumeConference>() {
                    @Override
                    public void onSuccess(ResumeConference success, Response<ResumeConference> response) {
                        // Makes sure information exists for the id and alias the server returned.
                        // The second initMedia returns true without work when media already
                        // exists.
                        createOrSetConferenceWithParams(success.getConferenceId(), success.getConferenceAlias());
                        initMedia();

                        // Looked up through mConferenceId, which still holds the requested id
                        // here; onConferenceResumedInternal switches it to the id returned by the
                        // server.
                        ConferenceInformation information = getCurrentConferenceInformation();
                        if (null != information) {
                            information.setConferenceState(ConferenceState.JOINED);
                        }

                        onConferenceResumedInternal(success, defer);
                    }

                    // Rolls back exactly as a failed initMedia does, but the posted and rejected
                    // error carry handleError of the network error.
                    @Override
                    public void onFailure(Throwable error, Response<ResumeConference> response) {
                        HttpException.dumpErrorResponse(response);

                        try {
                            error.printStackTrace();
                            getTwig().e("Failed to Join mConference with id " + conferenceId);

                            setIsInConference(false);
                            conference.setConferenceState(ConferenceState.LEFT);
                            closeMedia();

                            ConferenceJoinedError joinError = new ConferenceJoinedError(handleError(error));
                            mEventBus.post(joinError);
                            throw new PromiseConferenceJoinedErrorException(joinError, error);
                        } catch (PromiseConferenceJoinedErrorException e) {
                            defer.reject(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean muteUser(final String userId, final boolean isMuted) {
        Validate.runningOnUiThread();

        final DefaultConferenceUser user = findUserById(userId);

        if (null != user) {
            getTwig().i("Setting mute property for mConference participant with id " + userId + " to " + isMuted);
            startTransactionConferenceUser();
            user.setMuted(isMuted);
            getMedia().changePeerGain(userId, isMuted ? 10000.0f : 1.0f);
            commitTransactionConferenceUser();
        }

        return null != user;
    }

    @Override
    public boolean isMuted() {
        return null != getMedia() && getMedia().isMuted();
    }

    /**
     * Requires a context and a stored user id, checked by Validate.notNull. Returns true straight
     * away when media exists. Without microphone permission it posts PermissionRefusedEvent and
     * returns false; otherwise it enables audio, creates media, applies the default speaker and
     * mute choices and takes audio focus. A MediaEngineException returns false.
     */
    protected boolean initMedia() {
        Validate.notNull(mContext, "mContext");
        Validate.notNull(CalvofenPreferences.id(), "user id");

        if (!hasMedia()) {
            try {
                if (!Validate.hasMicrophonePermissions(context)) {
                    getTwig().i("the app does not seem to have mic permission, disabling mic");
                    mute(true);
                    getEventBus().post(new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE));
                    return false;
                }

                getAudioService().enable();
                // Passing mediaStreamListener and cameraEventsHandler here is what connects the
                // engine to the stream and camera callbacks above. The video flag comes from the
                // current information.
                getMediaService().createMedia(context, CalvofenPreferences.id(), mediaStreamListener, cameraEventsHandler,
                        isVideoOn(), Validate.hasMicrophonePermissions(context));
                // isDefaultOnSpeaker and isDefaultMute are read only here, so changing them
                // affects only media created afterwards.
                getAudioService().setSpeakerMode(isDefaultOnSpeaker);
                getAudioService().requestAudioFocus();

                if (isDefaultMute) {
                    getMedia().mute();
                } else {
                    getMedia().unMute();
                }
            } catch (MediaEngineException e) {
                getTwig().e(e);
                return false;
            }
        }

        return true;
    }

    @Override
    public void setListenerMode(boolean listenerMode) {
        if (getMediaService().hasMedia()) {
            MediaSDK media = getMediaService().getMedia();
            if (listenerMode) {
                media.mute();
            } else {
                media.unMute();
            }
            getAudioService().setInVoiceCallSoundType();
        }
    }

    @Override
    public boolean isListenerMode() {
        final ConferenceInformation information = getCurrentConferenceInformation();
        if (null != information) {
            return information.isListener();
        }
        return false;
    }

    /**
     * Kept as a plain alias of mute.
     */
    @Deprecated
    public boolean muteConference(boolean isMuted) {
        return mute(isMuted);
    }

    /**
     * Unmuting happens only when media is muted and microphone permission exists; missing
     * permission posts PermissionRefusedEvent and returns false. Muting always proceeds when media
     * exists. Every other case returns true, including when there is no media. Example: not muted
     * and isMuted false, nothing changes and the result is true.
     */
    @Override
    public boolean mute(boolean isMuted) {
        if (getMediaService().hasMedia()) {
            if (!isMuted && getMediaService().getMedia().isMuted()) {
                if (!Validate.hasMicrophonePermissions(context)) {
                    getTwig().i("No permission for mic... please check it");

                    mEventBus.post(new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE));

                    return false;
                }

                getTwig().i("Conference unmuted");
                getAudioService().setInVoiceCallSoundType();
                getMedia().unMute();
            } else if (isMuted) {
                getTwig().i("Conference muted");
                getAudioService()
                        .setInVoiceCallSoundType();
                getMedia().mute();
            }
        }

        return true;
    }

    /**
     * isRecording follows server recording pushes, not the result of these promises, so two quick
     * toggles can both start or both stop.
     */
    @Override
    public void toggleRecording() {
        if (isRecording) {
            stopRecording()
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> tDeferred) {
                            Log.d(TAG, "onSuccess: toggle done " + result);
                        }
                    })
                    .error(new ErrorPromise() {
                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }
                    });
        } else {
            startRecording()
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> tDeferred) {
                            Log.d(TAG, "onSuccess: toggle done " + result);
                        }
                    })
                    .error(new ErrorPromise() {
                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Starting does not call startScreenShare here; the screen-share service is asked to request
     * the capture permission, whose result is later passed to startScreenShare.
     */
    public void toggleScreenShare() {
        if (isScreenShareOn()) {
            stopScreenShare()
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> tDeferred) {
                            Log.d(TAG, "onSuccess: toggleScreenShare " + result);
                        }
                    })
                    .error(ConferenceServiceHelper.manageError());
        } else {
            getCalvofenSDK().getScreenShareService().sendRequestStartScreenShare();
        }
    }

    @Override
    public void toggleVideo() {
        if (isVideoOn()) {
            stopVideo()
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> tDeferred) {
                            Log.d(TAG, "onSuccess: toggleVideo " + result);
                        }
                    })
                    .error(ConferenceServiceHelper.manageError());
        } else {
            startVideo()
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> tDeferred) {
                            Log.d(TAG, "onSuccess: toggleVideo " + result);
                        }
                    })
                    .error(ConferenceServiceHelper.manageError());
        }
    }

    public eu.codlab.simplepromise.Promise<Boolean> startVideo() {
        return new StartVideoPromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    public eu.codlab.simplepromise.Promise<Boolean> stopVideo() {
        return new StopVideoPromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    /**
     * Requires media, checked by Validate.notNull. A successful switch posts
     * CameraSwitchSuccessEvent and resolves true; an error posts CameraSwitchErrorEvent and
     * resolves false instead of rejecting.
     */
    @Override
    public eu.codlab.simplepromise.Promise<Boolean> switchCamera() {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> defer) {
                Validate.notNull(getMedia(), "media");

                getMedia().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        getTwig().i("Successfully switched camera");
                        mEventBus.post(new CameraSwitchSuccessEvent(isFrontCamera));
                        defer.resolve(true);
                    }

                    @Override
                    public void onCameraSwitchError(String error) {
                        getTwig().e("Failed to switch camera " + error);
                        mEventBus.post(new CameraSwitchErrorEvent(error));
                        defer.resolve(false);
                    }
                });
            }
        });
    }

    public eu.codlab.simplepromise.Promise<Boolean> startRecording() {
        return new StartRecordingPromiseable(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    public eu.codlab.simplepromise.Promise<Boolean> stopRecording() {
        return new StopRecordingPromiseable(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    /**
     * permissionData is the Intent returned by the screen-capture permission request; width and
     * height set the capture size.
     */
    public eu.codlab.simplepromise.Promise<Boolean> startScreenShare(final Intent permissionData,
                                                                 final int width,
                                                                 final int height) {
        return new StartScreensharePromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus(), permissionData, width,
                height).createPromise();
    }

    public eu.codlab.simplepromise.Promise<Boolean> stopScreenShare() {
        return new StopScreenSharePromise(this, getMediaService(), mConferenceObservableProvider,
                getCurrentConferenceInformation(), getEventBus()).createPromise();
    }

    /**
     * Takes effect on the next initMedia only; always returns true.
     */
    public boolean setDefaultMute(boolean isDefaultMuted) {
        isDefaultMute = isDefaultMuted;
        return true;
    }

    /**
     * Also written to preferences; like the mute default, it applies when media is next created.
     * Always returns true.
     */
    public boolean setDefaultBuiltInSpeaker(boolean isDefaultOnSpeaker) {
        this.isDefaultOnSpeaker = isDefaultOnSpeaker;

        CalvofenPreferences.setDefaultBuiltInSpeakerOn(isDefaultOnSpeaker);
        return true;
    }

    public void sendRequestStartScreenShare() {
        getCalvofenSDK().getScreenShareService().sendRequestStartScreenShare();
    }

    @Deprecated
    public List<AudioRoute> getAvailableRoutes() {
        return getAudioService().getAvailableRoutes();
    }

    @Deprecated
    public AudioRoute currentRoute() {
        return getAudioService().currentRoute();
    }

    @Deprecated
    public boolean setAudioRoute(AudioRoute route) {
        return getAudioService().setAudioRoute(route);
    }

    /**
     * Chooses among remote ON_AIR users. The first one is taken outright; a later one replaces it
     * when its meter is above 0.001 and higher than the current pick's. Example: B 0.0, C 0.02, D
     * 0.01 gives B, then C, and D stays out, so C is returned. Null when no remote user is ON_AIR;
     * the local id when there is no media or conference.
     */
    @Override
    public String currentSpeaker() {
        final Conference conference = getConference();

        if (hasMedia() && null != conference) {
            String last_valid = null;
            for (DefaultConferenceUser participant : conference.getConferenceUsers()) {
                final ConferenceUserStatus status = participant.getConferenceStatus();

                if (null != participant.getUserId() &&
                        false == participant.getUserId().equals(CalvofenPreferences.id()) &&
                        ConferenceUserStatus.ON_AIR.equals(status)) {
                    double vuLast = getMedia().getPeerVuMeter(participant.getUserId());

                    if (null == last_valid || vuLast > 0.001 && getMedia().getPeerVuMeter(last_valid) < vuLast) {
                        last_valid = participant.getUserId();
                    }
                }
            }

            return last_valid;
        } else {
            return CalvofenPreferences.id();
        }
    }

    protected void setIsInConference(boolean value) {
        mInConference = value;
    }

    /**
     * Blocks until the lock is free; any exception is only printed.
     */
    protected void joinLock() {
        try {
            joinLock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isLocked is true when any thread holds the lock. If another thread holds it, unlock throws
     * IllegalMonitorStateException, which is caught and printed here.
     */
    protected void joinUnlock() {
        try {
            if (joinLock.isLocked()) {
                joinLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public eu.codlab.simplepromise.Promise<Boolean> joinUsingConferenceId(final String conferenceId) {
        return joinCalvofenConference(conferenceId);
    }

    /**
     * Refuses when a conference is in progress and the current id is null or different. Otherwise
     * it marks the target as current before calling joinConference, so that guard sees the same
     * conference and lets it pass. Resolves with the joinConference promise, or false when no
     * information exists for the id.
     */
    @Deprecated
    @Override
    public eu.codlab.simplepromise.Promise<Boolean> joinCalvofenConference(final String conferenceId) {
        return new eu.codlab.simplepromise.Promise<Boolean>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(Solver<Boolean> defer) {
                String currentConferenceId = getConferenceId();
                Log.d(TAG, "onCall: " + mInConference + " " + currentConferenceId + " " + conferenceId);
                if (mInConference && (null == currentConferenceId || !currentConferenceId.equals(conferenceId))) {
                    try {
                        throw new InConferenceException();
                    } catch (InConferenceException e) {
                        defer.reject(e);
                    }
                    return;
                }

                removeTimeoutCallbacks();

                Log.d(TAG, "joining " + conferenceId);

                setIsInConference(true);
                mConferenceId = conferenceId;

                ConferenceInformation information = getCurrentConferenceInformation();

                if (null != information) {
                    defer.resolve(joinConference(information));
                } else {
                    Log.d(TAG, "onCall: WARNING :: IMPROPER RESULT !!");
                    defer.resolve(false);
                }
            }
        });

    }

    /**
     * Adopts the id returned by the server, uses it as the alias unless the server also sent an
     * alias, fills the users from the participants, routes audio to the phone and posts
     * ConferenceJoinedSuccessEvent before resolving true. Example: alias null, so the alias equals
     * the id.
     */
    protected void onConferenceResumedInternal(final ResumeConference success,
                                               final Solver<Boolean> defer) {
        mConferenceId = success.getConferenceId();

        final ConferenceInformation information = getCurrentConferenceInformation();
        final DefaultConference conference = information.getConference();

        conference.setConferenceId(success.getConferenceId());
        conference.setConferenceAlias(success.getConferenceId());
        if (null != success.getConferenceAlias()) {
            conference.setConferenceAlias(success.getConferenceAlias());
        }

        information.participantsToConferenceUsers(success.getParticipants());

        setIsInConference(true);
        setAudioRoute(AudioRoute.ROUTE_PHONE);
        getTwig().i("Joined mConference with id " + getConferenceId());

        mEventBus.post(new ConferenceJoinedSuccessEvent(getConferenceId(), getAliasId()));

        defer.resolve(true);
    }

    /**
     * Needs a current conference; getConference returns null otherwise.
     */
    protected void setConferenceAlias(String conferenceAlias) {
        getConference().setConferenceAlias(conferenceAlias);
    }

    /**
     * The current id switches first so the conference is stored under its own id's information.
     */
    protected void setConference(DefaultConference conference) {
        mConferenceId = conference.getConferenceId();

        getCurrentConferenceInformation().setConference(conference);
    }

    /**
     * Read by the socket-connect handler to decide whether to ask the server for an ICE restart
     * after a reconnect.
     */
    public boolean isICERestartEnabled() {
        return mEnableICERestart;
    }

    public void setICERestartEnabled(boolean isEnabled) {
        mEnableICERestart = isEnabled;
    }

    @Override
    public void register() {
        registerEventBus();
    }

    @Override
    public void unregister() {
        unRegisterEventBus();
    }

    /**
     * Unwraps the inner event and hands it to the handler below; any exception is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvitationReceived event) {
        try {
            onEvent(event.getEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the conference id from the event or its body, ignores invitations for the current
     * conference and the user's own invitations unless the conference is scheduled, records the
     * inviter, then fetches the conference status. When that status lists users, it picks one to
     * present, launches the default incoming-call activity and posts IncomingCallEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvitationReceivedEvent event) {
        java.lang.String conf = event.getConferenceId();

        if (null == conf && null != event.getConference()) {
            conf = event.getConference().getConferenceId();
        }

        Log.d(TAG, "onEvent: current mConferenceId " + mConferenceId + " vs " + event.getConferenceId() + " vs " + conf);

        if (null != mConferenceId && mConferenceId.equals(conf)) {
            Log.d(TAG, "onEvent: receiving invitation for our conference, we prevent this");
            return;
        }

        final ConferenceInformation info = getConferenceInformation(conf);

        final DefaultConference conference = event.getConference();

        final boolean current_user_is_owner = event.getUserId().equals(CalvofenPreferences.id());
        // With no conference body the type is null, so the user's own invitation is then always
        // dropped.
        final ConferenceType type = null != conference ? ConferenceType.fromId(conference.getConferenceType()) : null;

        if (isLive() && null != getConferenceId() && getConferenceId().equals(conf)) {
            Log.d(TAG, "onEvent: receiving invitation for the same conference, invalidate the call");
            return;
        } else if (current_user_is_owner && false == ConferenceType.SCHEDULED.equals(type)) {
            //invitations sent by the current user are only handled for scheduled conferences
            return;
        }

        final InvitationReceivedEvent.UserInviter inviter = event.getInviter();
        event.getInvitations();

        if (null == info) {
            Log.d(TAG, "onEvent: INVALID INFORMATION FOR THE CONFERENCE");
        }

        // An inviter missing any of these fields is only logged; nothing is cached for it.
        if (null == inviter || null == inviter.externalId || null == inviter.userId) {
            Log.d(TAG, "onEvent: Invitation with invalid inviter");
        } else {
            Log.d(TAG, "onEvent: Invitation with inviter " + inviter.userId + " " + inviter.externalId);
            final UserInfo user_info = createUserInfo(inviter.nickName, inviter.externalId, inviter.externalAvatarUrl);

            final DefaultConferenceUser user = new DefaultConferenceUser(inviter.userId, "", user_info);
            if (null != info) {
                // The user id to external id map filled here lets the selection below recover the
                // external id of the inviting user.
                info.getLastInvitationReceived().add(user);
                info.getUserIdsCached().put(inviter.userId, inviter.externalId);
            }
        }

        final String last_conferenceId = conf;

        getConferenceStatus(conf)
                .then(new PromiseExec<GetConferenceStatusEvent, Object>() {
                    @Override
                    public void onCall(GetConferenceStatusEvent param, Solver<Object> tDeferred) {
                        Log.d(TAG, "onSuccess: " + param);

                        if (param.getConferenceUsers().size() > 0) {
                            Log.d(TAG, "onEvent: users " + param.getConferenceUsers().size());

                            final List<DefaultConferenceUser> list = new ArrayList<>();

                            // Status users come first, then the last invitation users of the
                            // current conference, which is not the invited conference when another
                            // one is current.
                            list.addAll(param.getConferenceUsers());
                            list.addAll(getLastInvitationUsers());

                            //who is not the current user
                            final Iterable<DefaultConferenceUser> filtered = Iterables.filter(list, new Predicate<DefaultConferenceUser>() {
                                @Override
                                public boolean apply(DefaultConferenceUser input) {
                                    return false == currentUserOrEmpty().equals(input.getUserId());
                                }
                            });

                            String external_id = null;
                            DefaultConferenceUser last_user = null;

                            //the first user who cached an external id for his user id
                            final Iterator<DefaultConferenceUser> iterator = filtered.iterator();
                            // Until an external id is found, each user replaces last_user, and the
                            // first one with a cached external id ends the search. Example: B
                            // uncached then C cached with x: B is picked, then C with x, and later
                            // users are ignored. When none is cached, the last user is kept.
                            while (iterator.hasNext()) {
                                final DefaultConferenceUser user = iterator.next();
                                final String user_id = user.getUserId();
                                if (null == external_id && null != info) {
                                    final String current_external_id = user.getUserInfo().getExternalId();
                                    final String temp_external_id = info.getUserIdsCached().get(user_id);

                                    Log.d(TAG, "onEvent: " + user_id + " " + current_external_id + " " + temp_external_id);
                                    // A user qualifies only when the id is set, the user info's
                                    // external id is missing or equal to the user id, and the
                                    // cache has an entry for that id.
                                    if (null != user_id && (null == current_external_id || user_id.equals(current_external_id)) && null != temp_external_id) {
                                        external_id = temp_external_id;
                                        last_user = user;
                                    } else {
                                        last_user = user;
                                    }
                                }
                            }

                            // Without a cached external id, the chosen user's own id is used as
                            // the external id.
                            if (null != last_user && null == external_id) {
                                external_id = last_user.getUserId();
                                Log.d(TAG, "externalId is null, setting it to userId");
                            }

                            // These keys become the extras of the incoming-call activity; each
                            // value is an empty string when no user was chosen.
                            final Map<String, String> values = new HashMap<>();
                            values.put("UserId", null == last_user ? "" : last_user.getUserId());
                            values.put("DisplayName", null == last_user ? "" : last_user.getUserInfo().getName());
                            values.put("NotifType", null != param.getType() ? param.getType() : "");
                            values.put("ExternalId", null == last_user ? "" : external_id);
                            values.put("AvatarUrl", null == last_user ? "" : last_user.getUserInfo().getAvatarUrl());
                            values.put("ConfId", null != param.getConferenceId() ? param.getConferenceId() : "");

                            getTwig().i("Starting default incoming view " + last_conferenceId + " " + param.getConferenceId());

                            // The activity comes from preferences; when the factory returns null
                            // no activity is started, yet IncomingCallEvent is still posted.
                            Intent intent = CalvofenIntentFactory.buildFrom(mContext, CalvofenPreferences.getDefaultActivity(), values);
                            if (null != intent) {
                                mContext.startActivity(intent);
                            }

                            mEventBus.post(new IncomingCallEvent());
                        }
                    }
                })
                .error(new ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * A mismatch with the current conference is only logged. The user is looked up in the current
     * conference but added to the conference of the event's id; with no information for that id a
     * detached DefaultConference is used, so the addition is not kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserAddedEvent event) {
        if (null == mConferenceId || false == mConferenceId.equals(event.getEvent().getConferenceId())) {
            Log.d(TAG, "onEvent: USER ADDED FOR ANOTHER CONFERENCE");
        }

        DefaultConference conference = getOrSetConference(event.getEvent().getConferenceId());

        final ConferenceUserAdded user = event.getEvent();

        if (null != user) {
            Log.d(TAG, "onEvent: ParticipantAdded " + user + " " + user.getUserId() + " " + conference.getConferenceUsers().size());

            DefaultConferenceUser cuser = findUserById(user.getUserId());

            if (null == cuser) {
                cuser = new DefaultConferenceUser(user.getUserId(), null);
                cuser.setIsOwner(false);
                cuser.setUserInfo(new UserInfo(user.getName(), user.getExternalId(), user.getAvatarUrl()));
                conference.getConferenceUsers().add(cuser);
            }

            // A known user whose info is missing gets info built from the event before
            // updateIfNeeded runs.
            if (null == cuser.getUserInfo()) {
                Log.d(TAG, "onEvent: existing user info are invalid, refreshing");
                cuser.setUserInfo(new UserInfo(user.getName(), user.getExternalId(), user.getAvatarUrl()));
            }

            cuser.updateIfNeeded(user.getName(), user.getAvatarUrl());

            // An unknown status string gives null, and then the user's status is left unchanged.
            ConferenceUserStatus status = ConferenceUserStatus.fromString(user.getStatus());

            if (null != status) {
                cuser.setConferenceStatus(status);
                cuser.setStatus(user.getStatus());
            }

            mTwig.i("from Event ConferenceUserAddedEvent, user joined with id := " + cuser.getUserId() + " " + (null != cuser.getUserInfo() ? cuser.getUserInfo().getExternalId() : "no external id"));

            // A stream already received for this user is attached to the joined event; otherwise
            // the event carries null.
            MediaStream stream = null;
            if (hasMedia()) {
                HashMap<String, MediaStream> map = getMapOfStreams();

                if (map.containsKey(cuser.getUserId())) {
                    stream = map.get(cuser.getUserId());
                }
            }

            updateConferenceFromUsers();

            mEventBus.post(new ConferenceUserJoinedEvent(cuser, stream));
        }
    }

    /**
     * The user is not added to any list here; only the state is recomputed and the joined event
     * posted, with the stored stream when there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantAddedEvent event) {
        DefaultConferenceUser user = event.getUser();

        if (null != user) {
            mTwig.i("Conference user joined with id: " + user.getUserId());

            MediaStream stream = null;
            if (hasMedia()) {
                HashMap<String, MediaStream> map = getMapOfStreams();

                if (map.containsKey(user.getUserId())) {
                    stream = map.get(user.getUserId());
                }
            }
            updateConferenceFromUsers();

            mEventBus.post(new ConferenceUserJoinedEvent(user, stream));
        }
    }

    /**
     * valueOf throws IllegalArgumentException for a status name that is not in the enum, before
     * anything else runs. Known users get the new status string inside a transaction, then the
     * state is recomputed and the status is handled in two passes below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantUpdatedEvent event) {
        MediaStream stream = null;
        final DefaultConferenceUser user = findUserById(event.getUserId());
        final ConferenceUserStatus status = ConferenceUserStatus.valueOf(event.getStatus());

        if (null != user) {
            startTransactionConferenceUser();
            user.setStatus(event.getStatus());
            commitTransactionConferenceUser();
        } else {
            getTwig().i("Not in mConference user with id: " + event.getUserId() + " status updated to " + event.getStatus());
        }

        updateConferenceFromUsers();

        switch (status) {
            // A remote user connecting counts as the conference being established, so the pending
            // timeout is cancelled.
            case CONNECTING:
                if (null != user && false == user.getUserId().equals(CalvofenPreferences.id())) {
                    //the conference is properly established, we can clear all pending Timeout callback
                    mTwig.i("Cancelling timeout timer from user connecting");
                    removeTimeoutCallbacks();
                }
                break;
            case LEFT:
            case DECLINE:
                // Leaving or declining peers are removed from the media engine only when media
                // exists and the user is known.
                if (hasMedia() && null != user) {
                    getTwig().i("In mConference user with id: " + event.getUserId() + " status updated to " + event.getStatus());
                    getMedia().removePeer(event.getUserId());
                }
                break;
            default:
                getTwig().i("status not managed updated to " + event.getStatus());
        }

        // Once the timeout has fired, the user-left processing, declined and updated events below
        // are skipped.
        boolean timeout = null != timeoutRunnable ? timeoutRunnable.isTriggered() : false;

        if (!timeout) {
            switch (status) {
                case LEFT:
                    onUserLeft(event.getUserId());
                    break;
                case DECLINE:
                    // A decline by the local user, for example from another device, posts no
                    // event.
                    if (false == event.getUserId().equals(CalvofenPreferences.id())) {
                        getTwig().i("Conference user with id: " + event.getUserId() + " declined the call");

                        mEventBus.post(new ConferenceUserCallDeclinedEvent(event.getConfId(),
                                event.getUserId(), event.getStatus()));
                    }
                    break;
                default:
                    if (hasMedia() && null != user) {
                        HashMap<String, MediaStream> map = getMapOfStreams();

                        if (map.containsKey(user.getUserId())) {
                            stream = map.get(user.getUserId());
                        }
                    }

                    if (null != user) {
                        mEventBus.post(new ConferenceUserUpdatedEvent(user, stream));
                    }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnConferenceStartedEvent event) {
        if (null != event.event().getConferenceInfos()) {
            //local updating the id of the conference
            mConferenceId = event.event().getConferenceInfos().getConferenceId();
        }

        final DefaultConference conference = getConference();

        getTwig().i("Own mConference started :: " + mConferenceId + " " + conference);
        if (null != conference) {
            conference.setConferenceInfos(event.event().getConferenceInfos());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QualityUpdatedEvent event) {
        for (DefaultConferenceUser u : event.getEvent().getUser()) {
            DefaultConferenceUser user = findUserById(u.getUserId());
            if (null != user) {
                mTwig.i("Quality updated for " + user.getUserId());
                startTransactionConferenceUser();
                user.setQuality(u.getQuality());
                commitTransactionConferenceUser();
                mEventBus.post(new ConferenceUserQualityUpdatedEvent(user));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUpdatedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectEvent event) {
        String conferenceId = getConferenceId();
        ConferenceInformation information = getCurrentConferenceInformation();

        if (null != conferenceId && null != information
                && ConferenceState.JOINED.equals(information.getConferenceState())) {
            //the socket reconnected while the conference is joined, ask for an ICE restart if enabled
            if (isICERestartEnabled()) {
                Log.d(TAG, "onEvent: SocketConnectEvent Joined <3");
                HttpHelper.enqueue(mConferenceObservableProvider.iceRestart(conferenceId), new HttpCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody success, Response<ResponseBody> response) {
                        Log.d(TAG, "onEvent: SocketConnectEvent Joined responded <3");
                    }

                    @Override
                    public void onFailure(Throwable error, Response<ResponseBody> response) {
                        Log.d(TAG, "onEvent: SocketConnectEvent Joined error </3");
                        HttpException.dumpErrorResponse(response);
                    }
                });
            } else {
                Log.d(TAG, "onEvent: socket state opened while in conference but no isICERestartEnabled() = true. A reconnect may be longer");
            }
        } else {
            ConferenceState state = ConferenceState.DEFAULT;
            if (null != information) {
                state = information.getConferenceState();
            }
            Log.d(TAG, "onEvent: SocketConnectEvent not rejoined </3 " + state + " " + conferenceId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPushEvent event) {
        if (null != mConferenceId && false == mConferenceId.equals(event.getPush().getConferenceId())) {
            Log.d(TAG, "onEvent: another conference has ended");
            return;
        }
        closeMedia();
        getTwig().i("Conference has ended");
        mEventBus.post(event.getPush());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEndedEvent event) {
        if (null != mConferenceId && false == mConferenceId.equals(event.getEvent().getConferenceId())) {
            Log.d(TAG, "onEvent: another conference has ended");
            return;
        }

        closeMedia();
        getTwig().i("Conference has ended");
        mEventBus.post(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferCreatedEvent offerCreatedEvent) {
        Log.d(TAG, "onEvent: OfferCreatedEvent " + offerCreatedEvent.message());
        try {
            final OfferCreatedEvent event = offerCreatedEvent;
            handleAnswer(offerCreatedEvent.offer())
                    .then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean aBoolean, Solver<Object> tDeferred) {
                            Log.d(TAG, "onCall: answer called, result is " + aBoolean + " " + event.offer().getUserId() + " " + CalvofenPreferences.id());
                        }
                    }).error(new ErrorPromise() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            });
        } catch (MediaEngineException e) {
            e.printStackTrace();
            getTwig().e(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceStatsEvent statsEvent) {
        ConferenceStats stats = statsEvent.getEvent();
        if (null != stats.getConference_id() && stats.getConference_id().equals(getConferenceId())) {
            float quality = stats.getScore(CalvofenPreferences.id());

            mEventBus.post(new QualityIndicators(quality));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordingStatusUpdate recordingStatusUpdate) {
        String conferenceId = recordingStatusUpdate.getEvent().getConferenceId();
        Log.d(TAG, "onEvent: eevnt for " + conferenceId);
        DefaultConference conference = getConferenceInformation(conferenceId).getConference();

        final RecordingStatusUpdateEvent event = recordingStatusUpdate.getEvent();

        DefaultConferenceUser user = findUserById(event.getUserId());

        if (null != user) {
            // valueOf throws IllegalArgumentException for an unknown recording status name.
            if (RecordingStatus.valueOf(event.getRecordingStatus()) == RecordingStatus.RECORDING) {
                isRecording = true;
                conference.setStartRecordTimestamp(new Date(event.getTimeStamp()));
                conference.setRecordingStatus(RecordingStatus.RECORDING);
                conference.setRecordingUser(event.getUserId());
                user.setIsRecordingOwner(true);
            } else {
                isRecording = false;
                conference.setStartRecordTimestamp(null);
                conference.setRecordingStatus(RecordingStatus.NOT_RECORDING);
                conference.setRecordingUser(null);
                user.setIsRecordingOwner(false);
            }
        }

        getTwig().i("Conference's recording status has changed to: " + recordingStatusUpdate.getEvent().getRecordingStatus());

        mEventBus.post(event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RenegociationUpdate renegociationUpdate) {
        final RenegociationEndedEvent event = renegociationUpdate.getEvent();
        Log.d(TAG, "onEvent: Renegociation " + event.getConferenceId() + " " + event.getType() + " " + event.getAnswerReceived() + " " + event.getOfferSent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartVideoAnswerEvent event) {
        Log.d(TAG, "onEvent: start video event " + event.isSuccess() + " " + event.message());
    }

    /*
     * Function called internally
     */
    protected ConferenceInformation createOrSetConferenceWithParams(final String conferenceId, final String conferenceAlias) {

        Log.d(TAG, "createOrSetConferenceWithParams: set conference id := " + conferenceId);
        final ConferenceInformation information = getConferenceInformation(conferenceId);
        final DefaultConference conference = information.getConference();

        //forcing the conference id
        conference.setConferenceId(conferenceId);
        if (null != conferenceAlias || null == conference.getConferenceAlias()) {
            conference.setConferenceAlias(conferenceAlias);
        }

        return information;
    }

    /**
     * Returns a new detached DefaultConference, linked to no information, when none exists for the
     * id.
     */
    private DefaultConference getOrSetConference(String conferenceId) {
        ConferenceInformation information = getConferenceInformation(conferenceId);
        if (null != information) {
            return information.getConference();
        } else {
            Log.d(TAG, "getOrSetConference: INVALID CALL FOR GET OR SET CONFERENCE WITH " + conferenceId);
            return new DefaultConference();
        }
    }

    /**
     * Null ids give null without asking the holder.
     */
    protected ConferenceInformation getConferenceInformation(String conferenceId) {
        if (null == conferenceId) return null;
        return mConferenceInformationHolder.getInformation(conferenceId);
    }

    public ConferenceInformation getCurrentConferenceInformation() {
        return getConferenceInformation(mConferenceId);
    }

    @Override
    public String getCurrentConferenceId() {
        return mConferenceId;
    }

    /**
     * Returns the live invitation list of the current conference, or a fresh empty list outside
     * one.
     */
    public List<DefaultConferenceUser> getLastInvitationUsers() {
        ConferenceInformation information = getCurrentConferenceInformation();
        if (null == information) {
            return new ArrayList<>();
        }
        return information.getLastInvitationReceived();
    }

    protected ConferenceListener getConferenceListener() {
        return mListener;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public EventBus getEventBus() {
        return mEventBus;
    }

    /**
     * Builds an answer for a peer's video offer like handleAnswer, but without adding or updating
     * users. Null candidates are allowed; the master flag is true when the peer id equals the
     * local id, ignoring case. Answer failures post their event or are printed and resolve false,
     * while a missing media engine rejects.
     */
    protected eu.codlab.simplepromise.Promise<Boolean> createVideoAnswer(final String userId, final OfferDescription description,
                                                                     final List<OfferCandidate> candidates) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> defer) {
                Log.d(TAG, "createVideoAnswer: " + userId + " " + description.getSdp() + " " + description.getType());
                Log.d("SDKMEDIA", "createVideoAnswer: " + userId + " " + description.getSdp() + " " + description.getType());

                try {
                    if (!hasMedia()) {
                        throw new MediaEngineException("media is null");
                    }
                } catch (MediaEngineException e) {
                    defer.reject(e);
                    return;
                }

                SdpDescription starterDescription = new SdpDescription(description.getType(), description.getSdp());
                List<SdpCandidate> finalCandidates = new ArrayList<>();
                if (null != candidates) {
                    for (OfferCandidate iceCandidate : candidates) {
                        finalCandidates.add(new SdpCandidate(iceCandidate.getMid(), Integer.parseInt(iceCandidate.getmLine()), iceCandidate.getSdp()));
                    }
                }

                try {
                    getMedia().createAnswerForPeer(userId, starterDescription.getSsrc(), starterDescription,
                            finalCandidates, CalvofenPreferences.id().equalsIgnoreCase(userId),
                            new PendingPeerCallback() {
                                @Override
                                public void onMessage(SdpMessage message) {
                                    Log.d(TAG, "onMessage: having a message " + message);
                                    answer(userId, message).then(new PromiseExec<Integer, Object>() {
                                        @Override
                                        public void onCall(Integer code, Solver<Object> tDeferred) {
                                            Log.d(TAG, "onSuccess: " + code);
                                            defer.resolve(true);
                                        }
                                    }).error(new ErrorPromise() {
                                        @Override
                                        public void onError(Throwable error) {
                                            if (error instanceof PromiseParticipantAddedErrorEventException) {
                                                mEventBus.post(((PromiseParticipantAddedErrorEventException) error)
                                                        .getEvent());
                                            } else {
                                                error.printStackTrace();
                                            }
                                            defer.resolve(false);
                                        }
                                    });
                                }
                            });
                } catch (MediaEngineException e) {
                    e.printStackTrace();
                    defer.reject(e);
                }
            }
        });
    }

    /**
     * Off by default; set through setICERestartEnabled and read on socket reconnect.
     */
    private boolean mEnableICERestart = false;
    private String mDefaultCamera;

    /**
     * Set to true by the constructor through setDefaultBuiltInSpeaker.
     */
    private boolean isDefaultOnSpeaker;
    private boolean isDefaultMute = false;

    protected CalvofenSdkTemplate getCalvofenSDK() {
        return mSDK;
    }

    /**
     * Refreshes a user of the current conference: owner when the conference has no owner profile
     * or the owner's profile id matches the user's, then the given status and ULTRA_HIGH quality,
     * all inside one transaction. The setters chain on the user. Returns null when the user or
     * conference is missing.
     */
    protected DefaultConferenceUser updateConferenceParticipants(String userId, ConferenceUserStatus status) {
        DefaultConferenceUser user = findUserById(userId);
        DefaultConference conference = getConference();

        if (null != user && null != conference) {
            startTransactionConferenceUser();
            user.setIsOwner(null == conference.getOwnerProfile()
                    || conference.getOwnerProfile().getUserId().equals(user.getProfile().getUserId()))
                    .setConferenceStatus(status)
                    .setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
            commitTransactionConferenceUser();

            return user;
        }
        return null;
    }
}
