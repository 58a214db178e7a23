/*
 * Turns raw socket callbacks into typed events and posts them on the default greenrobot EventBus.
 * dispatch picks a handler by callback kind. Connect, disconnect, error and state-change callbacks
 * just wrap the string. Text frames go through EventsFactory.decode and a switch on the decoded
 * type name, which casts the result and wraps it together with the raw JSON. Conference messages
 * and broadcasts carry a second JSON payload that is decoded and switched on again. Every
 * exception along the way, unknown type names included, is caught in dispatch, so a bad frame
 * posts nothing and the caller keeps running.
 */
package calvofen.com.sdk.core;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.events.error.SocketErrorEvent;
import calvofen.com.sdk.events.success.BadgeUpdate;
import calvofen.com.sdk.events.success.ConferenceDestroyedPushEvent;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferenceStatsEvent;
import calvofen.com.sdk.events.success.ConferenceUpdated;
import calvofen.com.sdk.events.success.ConferenceUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUserAddedEvent;
import calvofen.com.sdk.events.success.ConferenceUserSwitchEvent;
import calvofen.com.sdk.events.success.ContactAddedEvent;
import calvofen.com.sdk.events.success.FileConvertedEvent;
import calvofen.com.sdk.events.success.FilePresentationChangeEvent;
import calvofen.com.sdk.events.success.FilePresentationStartEvent;
import calvofen.com.sdk.events.success.FilePresentationStartedEvent;
import calvofen.com.sdk.events.success.FilePresentationStopEvent;
import calvofen.com.sdk.events.success.FilePresentationStoppedEvent;
import calvofen.com.sdk.events.success.FilePresentationUpdatedEvent;
import calvofen.com.sdk.events.success.InvitationReceived;
import calvofen.com.sdk.events.success.MeetingActivityAdded;
import calvofen.com.sdk.events.success.MeetingActivityDeleted;
import calvofen.com.sdk.events.success.MeetingActivityUpdated;
import calvofen.com.sdk.events.success.MeetingAddedOrUpdated;
import calvofen.com.sdk.events.success.MeetingDeleted;
import calvofen.com.sdk.events.success.MeetingEventAddedOrUpdated;
import calvofen.com.sdk.events.success.MeetingReadTimeStampUpdated;
import calvofen.com.sdk.events.success.MessageReceived;
import calvofen.com.sdk.events.success.OfferCreatedEvent;
import calvofen.com.sdk.events.success.OwnConferenceStartedEvent;
import calvofen.com.sdk.events.success.OwnConferenceUserSwitchEvent;
import calvofen.com.sdk.events.success.OwnContactRemoved;
import calvofen.com.sdk.events.success.OwnExternalInvitationSent;
import calvofen.com.sdk.events.success.OwnProfileUpdatedEvent;
import calvofen.com.sdk.events.success.OwnUserInvitedEvent;
import calvofen.com.sdk.events.success.ParticipantUpdatedEvent;
import calvofen.com.sdk.events.success.PeerConnectionStatusUpdatedEvent;
import calvofen.com.sdk.events.success.PlayEmoSphereEvent;
import calvofen.com.sdk.events.success.ProfileUpdated;
import calvofen.com.sdk.events.success.QualityUpdatedEvent;
import calvofen.com.sdk.events.success.RecordingStatusUpdate;
import calvofen.com.sdk.events.success.RenegociationEndedEvent;
import calvofen.com.sdk.events.success.RenegociationUpdate;
import calvofen.com.sdk.events.success.SocketConnectEvent;
import calvofen.com.sdk.events.success.SocketDisconnectEvent;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.events.success.TypingDetectionEvent;
import calvofen.com.sdk.events.success.UserInvitedEvent;
import calvofen.com.sdk.events.success.VideoPresentationPausedEvent;
import calvofen.com.sdk.events.success.VideoPresentationPlayEvent;
import calvofen.com.sdk.events.success.VideoPresentationSeekEvent;
import calvofen.com.sdk.events.success.VideoPresentationStartedEvent;
import calvofen.com.sdk.events.success.VideoPresentationStoppedEvent;
import calvofen.com.sdk.events.success.WhisperInviteAcceptedEvent;
import calvofen.com.sdk.events.success.WhisperInviteDeclinedEvent;
import calvofen.com.sdk.events.success.WhisperInviteReceivedEvent;
import calvofen.com.sdk.events.success.WhisperLeftEvent;
import calvofen.com.sdk.factories.EventsFactory;
import calvofen.com.sdk.json.BadgeUpdatedEvent;
import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;
import calvofen.com.sdk.json.ConferenceEnded;
import calvofen.com.sdk.json.ConferenceMessageReceived;
import calvofen.com.sdk.json.ConferenceStats;
import calvofen.com.sdk.json.ConferenceUserAdded;
import calvofen.com.sdk.json.ConferenceUserSwitch;
import calvofen.com.sdk.json.ContactAdded;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.FileAdded;
import calvofen.com.sdk.json.FileAddedEvent;
import calvofen.com.sdk.json.FileConverted;
import calvofen.com.sdk.json.FileDeleted;
import calvofen.com.sdk.json.FileDeletedEvent;
import calvofen.com.sdk.json.FilePresentationChange;
import calvofen.com.sdk.json.FilePresentationStart;
import calvofen.com.sdk.json.FilePresentationStarted;
import calvofen.com.sdk.json.FilePresentationStop;
import calvofen.com.sdk.json.FilePresentationStopped;
import calvofen.com.sdk.json.FilePresentationUpdated;
import calvofen.com.sdk.json.InvitationReceivedEvent;
import calvofen.com.sdk.json.MeetActivityAddedEvent;
import calvofen.com.sdk.json.MeetActivityDeletedEvent;
import calvofen.com.sdk.json.MeetActivityUpdatedEvent;
import calvofen.com.sdk.json.MeetingAddedOrUpdatedEvent;
import calvofen.com.sdk.json.MeetingDeletedEvent;
import calvofen.com.sdk.json.MeetingEventAddedOrUpdatedEvent;
import calvofen.com.sdk.json.MeetingReadTimeStampUpdatedEvent;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.OwnConferenceCreated;
import calvofen.com.sdk.json.OwnConferenceUserSwitch;
import calvofen.com.sdk.json.OwnContactRemovedEvent;
import calvofen.com.sdk.json.OwnExternalInvitationSentEvent;
import calvofen.com.sdk.json.OwnProfileUpdated;
import calvofen.com.sdk.json.OwnUserInvited;
import calvofen.com.sdk.json.ParticipantUpdated;
import calvofen.com.sdk.json.PeerConnectionStatusUpdated;
import calvofen.com.sdk.json.PlayEmoSphere;
import calvofen.com.sdk.json.ProfileUpdatedEvent;
import calvofen.com.sdk.json.QualityUpdated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.json.TypingDetection;
import calvofen.com.sdk.json.UserInvited;
import calvofen.com.sdk.json.VideoPresentationPaused;
import calvofen.com.sdk.json.VideoPresentationPlay;
import calvofen.com.sdk.json.VideoPresentationSeek;
import calvofen.com.sdk.json.VideoPresentationStarted;
import calvofen.com.sdk.json.VideoPresentationStopped;
import calvofen.com.sdk.json.WhisperInvitationAccepted;
import calvofen.com.sdk.json.WhisperInvitationDeclined;
import calvofen.com.sdk.json.WhisperInvitationReceived;
import calvofen.com.sdk.json.WhisperLeft;

public class CalvofenDispatcher {
    private static final String TAG = "CalvofenDispatcher";
    /**
     * Process-wide default bus; subscribers must register on this same instance to receive what
     * dispatch posts.
     */
    private static EventBus eventBus = EventBus.getDefault();
    /**
     * Gson built to write null-valued fields when serializing.
     */
    private final Gson sGson = new GsonBuilder().serializeNulls().create();

    public static void dispatch(String type, String message) {
        // Logs the whole payload at debug level for every callback.
        Log.d(TAG, "dispatch: " + type + " := " + message);
        try {
            BaseEvent event;
            // Kind strings must match exactly; for example ("SOCKET_CONNECTED", m) becomes a
            // SocketConnectEvent wrapping m.
            switch (type) {
                case "SOCKET_ERROR":
                    event = handleError(message);
                    break;
                case "SOCKET_TEXT":
                    event = handleMessage(message);
                    break;
                case "SOCKET_CONNECTED":
                    event = handleSocketConnect(message);
                    break;
                case "SOCKET_DISCONNECTED":
                    event = handleDisconnect(message);
                    break;
                case "SOCKET_STATE_CHANGE":
                    event = handleStateChange(message);
                    break;
                default:
                    // Thrown only to reach the catch below, which prints it; no event is posted
                    // for an unknown kind.
                    throw new IllegalStateException("Unknown event type");
            }
            // Reached only when a handler returned an event; subscribers are then invoked
            // according to their own EventBus thread mode.
            eventBus.post(event);
        } catch (Exception e) {
            // Every failure from decoding, casting or type lookup ends here after its stack trace
            // is printed, so callers of dispatch never see an exception.
            e.printStackTrace();
        }
    }

    /**
     * Decodes the JSON carried inside a BroadcastEvent and passes the outer event's user id and
     * meeting id along with it; only a TypingDetection payload is recognised.
     */
    private static BaseEvent handleBroadcast(BroadcastEvent broadcastEvent) {
        // If decode returns null, getType on the next line throws NullPointerException, which
        // dispatch catches.
        BaseEvent event;Event ev = EventsFactory.decode(broadcastEvent.getMessage());
        String type = ev.getType();
        switch (type) {
            case "TypingDetection":
                event = new TypingDetectionEvent(broadcastEvent.getMessage(), (TypingDetection) ev, broadcastEvent.getUserId(), broadcastEvent.getMeetingId());
                break;
            default:
                // Any other inner type aborts the whole frame through dispatch's catch instead of
                // falling back to a generic event.
                throw new IllegalStateException("Unknown broadcast type event");
        }
        return event;
    }

    /**
     * Decodes the conference message text as a second event; unlike the top-level switch, it never
     * throws for an unknown or undecodable payload but falls back to a plain MessageReceived with
     * user id, conference id and raw text.
     */
    private static BaseEvent handleConferenceMessage(ConferenceMessageReceived conferenceMessageReceived) {
        Event event = EventsFactory.decode(conferenceMessageReceived.getMessage());
        BaseEvent ev;
        // A null decode result is treated as plain text and delivered as MessageReceived.
        if (event == null) {
            ev = new MessageReceived(conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), conferenceMessageReceived.getMessage());
        } else {
            switch (event.getType()) {
                // File presentation events keep the sender and conference ids from the outer
                // message; each cast must match the decoded class, or a ClassCastException ends
                // the frame in dispatch.
                case "FilePresentationChange":
                    ev = new FilePresentationChangeEvent(conferenceMessageReceived.getMessage(), conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), (FilePresentationChange) event);
                    break;
                case "FilePresentationStart":
                    ev = new FilePresentationStartEvent(conferenceMessageReceived.getMessage(), conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), (FilePresentationStart) event);
                    break;
                case "FilePresentationStop":
                    ev = new FilePresentationStopEvent(conferenceMessageReceived.getMessage(), conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), (FilePresentationStop) event);
                    break;
                // Video presentation events get only the inner text and decoded object; the outer
                // user and conference ids are not passed on.
                case "VideoPresentationStarted":
                    ev = new VideoPresentationStartedEvent(conferenceMessageReceived.getMessage(), (VideoPresentationStarted) event);
                    break;
                case "VideoPresentationStopped":
                    ev = new VideoPresentationStoppedEvent(conferenceMessageReceived.getMessage(), (VideoPresentationStopped) event);
                    break;
                case "VideoPresentationPlay":
                    ev = new VideoPresentationPlayEvent(conferenceMessageReceived.getMessage(), (VideoPresentationPlay) event);
                    break;
                // Type names are matched literally, so "VideoPresentationPause" maps to the Paused
                // classes.
                case "VideoPresentationPause":
                    ev = new VideoPresentationPausedEvent(conferenceMessageReceived.getMessage(), (VideoPresentationPaused) event);
                    break;
                case "VideoPresentationSeek":
                    ev = new VideoPresentationSeekEvent(conferenceMessageReceived.getMessage(), (VideoPresentationSeek) event);
                    break;
                // Case-sensitive: only the exact spelling "PlayEmosphere" reaches
                // PlayEmoSphereEvent, and any other spelling falls to the default branch.
                case "PlayEmosphere":
                    ev = new PlayEmoSphereEvent(conferenceMessageReceived.getMessage(), conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), (PlayEmoSphere) event);
                    break;
                default:
                    // Decoded but unlisted types are still delivered, as a generic message with
                    // the original text.
                    ev = new MessageReceived(conferenceMessageReceived.getUserId(), conferenceMessageReceived.getConferenceId(), conferenceMessageReceived.getMessage());
                    break;
            }
        }
        return ev;
    }

    /**
     * Socket lifecycle and error handlers wrap the string as it is, without parsing it.
     */
    private static BaseEvent handleDisconnect(String message) {
        return new SocketDisconnectEvent(message);
    }

    private static BaseEvent handleError(String message) {
        return new SocketErrorEvent(message);
    }

    /**
     * Main decoder for text frames: each case casts the decoded object to the class paired with
     * its type name and builds the matching event with the raw message beside it.
     */
    private static BaseEvent handleMessage(String message) {
        Event plainEvent = EventsFactory.decode(message);
        BaseEvent event;
        // A null from decode throws here; like a failed cast or the default branch, that failure
        // is caught in dispatch and nothing is posted.
        switch (plainEvent.getType()) {
            case "OfferCreated":
                event = new OfferCreatedEvent(message, (OfferCreated) plainEvent);
                break;
            case "ConferenceMessageReceived":
                // Hands off to the second-level decoder, which handles the event embedded in the
                // message body.
                event = handleConferenceMessage((ConferenceMessageReceived) plainEvent);
                break;
            case "FileSharedEvent":
                // In several cases, such as this one and ProfileUpdatedEvent, the decoded class
                // name ends in Event while the posted class does not; the imports show which
                // package each one comes from.
                event = new FileAdded(message, (FileAddedEvent) plainEvent);
                break;
            case "FileDeletedEvent":
                event = new FileDeleted(message, (FileDeletedEvent) plainEvent);
                break;
            case "ConferenceDestroyedPush":
                event = new ConferenceDestroyedPushEvent(message, (ConferenceDestroyedPush) plainEvent);
                break;
            case "ProfileUpdatedEvent":
                event = new ProfileUpdated(message, (ProfileUpdatedEvent) plainEvent);
                break;
            case "ParticipantUpdated":
                ParticipantUpdated participantUpdated = (ParticipantUpdated) plainEvent;
                event = new ParticipantUpdatedEvent(message, participantUpdated);
                break;
            case "OwnConferenceCreatedEvent":
                event = new OwnConferenceStartedEvent(message, (OwnConferenceCreated) plainEvent);
                break;
            case "OwnProfileUpdatedEvent":
                event = new OwnProfileUpdatedEvent(message, (OwnProfileUpdated) plainEvent);
                break;
            case "OwnExternalInvitationsSentEvent":
                event = new OwnExternalInvitationSent(message, (OwnExternalInvitationSentEvent) plainEvent);
                break;
            case "OwnContactRemovedEvent":
                event = new OwnContactRemoved(message, (OwnContactRemovedEvent) plainEvent);
                break;
            case "MeetingAddedOrUpdatedEvent":
                event = new MeetingAddedOrUpdated(message, (MeetingAddedOrUpdatedEvent) plainEvent);
                break;
            case "MeetingDeletedEvent":
                event = new MeetingDeleted(message, (MeetingDeletedEvent) plainEvent);
                break;
            case "BadgeCounterUpdatedEvent":
                event = new BadgeUpdate(message, (BadgeUpdatedEvent) plainEvent);
                break;
            case "RenegociationEnded":
                event = new RenegociationUpdate(message, (RenegociationEndedEvent) plainEvent);
                break;
            case "BroadcastEvent":
                // Broadcast payloads go through handleBroadcast, which accepts only
                // TypingDetection and otherwise throws.
                event = handleBroadcast((BroadcastEvent) plainEvent);
                break;
            case "RecordingStatusUpdated":
                event = new RecordingStatusUpdate(message, (RecordingStatusUpdateEvent) plainEvent);
                break;
            case "MeetActivityDeletedEvent":
                event = new MeetingActivityDeleted(message, (MeetActivityDeletedEvent) plainEvent);
                break;
            case "MeetActivityUpdatedEvent":
                event = new MeetingActivityUpdated(message, (MeetActivityUpdatedEvent) plainEvent);
                break;
            case "MeetActivityAddedEvent":
                event = new MeetingActivityAdded(message, (MeetActivityAddedEvent) plainEvent);
                break;
            case "MeetingReadTimestampUpdatedEvent":
                event = new MeetingReadTimeStampUpdated(message, (MeetingReadTimeStampUpdatedEvent) plainEvent);
                break;
            case "InvitationReceivedEvent":
                event = new InvitationReceived(message, (InvitationReceivedEvent) plainEvent);
                break;
            case "MeetingEventAddedOrUpdatedEvent":
                event = new MeetingEventAddedOrUpdated(message, (MeetingEventAddedOrUpdatedEvent) plainEvent);
                break;
            case "QualityUpdated":
                event = new QualityUpdatedEvent(message, (QualityUpdated) plainEvent);
                break;
            case "WhisperInvitationReceivedEvent":
                event = new WhisperInviteReceivedEvent(message, (WhisperInvitationReceived) plainEvent);
                break;
            case "WhisperAcceptedEvent":
                event = new WhisperInviteAcceptedEvent(message, (WhisperInvitationAccepted) plainEvent);
                break;
            case "WhisperDeclinedEvent":
                event = new WhisperInviteDeclinedEvent(message, (WhisperInvitationDeclined) plainEvent);
                break;
            case "WhisperLeftEvent":
                event = new WhisperLeftEvent(message, (WhisperLeft) plainEvent);
                break;
            case "OwnUserInvitedEvent":
                event = new OwnUserInvitedEvent(message, (OwnUserInvited) plainEvent);
                break;
            case "UserInvited":
                event = new UserInvitedEvent(message, (UserInvited) plainEvent);
                break;
            // Participant switch and add frames use type strings that differ from the conference
            // user class names they map to.
            case "ParticipantSwitched":
                event = new ConferenceUserSwitchEvent(message, (ConferenceUserSwitch) plainEvent);
                break;
            case "ParticipantAdded":
                event = new ConferenceUserAddedEvent(message, (ConferenceUserAdded) plainEvent);
                break;
            case "OwnParticipantSwitched":
                event = new OwnConferenceUserSwitchEvent(message, (OwnConferenceUserSwitch) plainEvent);
                break;
            case "ConferenceEndedEvent":
                event = new ConferenceEndedEvent(message, (ConferenceEnded) plainEvent);
                break;
            case "ConferenceStatusUpdated":
                event = new ConferenceUpdatedEvent(message, (ConferenceUpdated) plainEvent);
                break;
            case "FileConvertedEvent":
                event = new FileConvertedEvent(message, (FileConverted) plainEvent);
                break;
            case "FilePresentationStarted":
                event = new FilePresentationStartedEvent(message, (FilePresentationStarted) plainEvent);
                break;
            case "FilePresentationStopped":
                event = new FilePresentationStoppedEvent(message, (FilePresentationStopped) plainEvent);
                break;
            case "FilePresentationUpdated":
                event = new FilePresentationUpdatedEvent(message, (FilePresentationUpdated) plainEvent);
                break;
            // The same video presentation events also arrive wrapped in conference messages; both
            // paths build the same event classes.
            case "VideoPresentationStarted":
                event = new VideoPresentationStartedEvent(message, (VideoPresentationStarted) plainEvent);
                break;
            case "VideoPresentationStopped":
                event = new VideoPresentationStoppedEvent(message, (VideoPresentationStopped) plainEvent);
                break;
            case "VideoPresentationPlay":
                event = new VideoPresentationPlayEvent(message, (VideoPresentationPlay) plainEvent);
                break;
            case "VideoPresentationPause":
                event = new VideoPresentationPausedEvent(message, (VideoPresentationPaused) plainEvent);
                break;
            case "VideoPresentationSeek":
                event = new VideoPresentationSeekEvent(message, (VideoPresentationSeek) plainEvent);
                break;
            case "ContactsAddedEvent":
                event = new ContactAddedEvent(message, (ContactAdded) plainEvent);
                break;
            case "PeerConnectionStatusUpdatedEvent":
                event = new PeerConnectionStatusUpdatedEvent(message, (PeerConnectionStatusUpdated) plainEvent);
                break;
            case "ConferenceStats":
                // The only case that ignores the decoded object: the raw message is parsed again
                // into ConferenceStats with a default Gson instead of sGson.
                ConferenceStats conferenceStats = new Gson().fromJson(message, ConferenceStats.class);
                event = new ConferenceStatsEvent(message, conferenceStats);
                break;
            default:
                // Frames with unlisted type names reach dispatch's catch and are dropped after a
                // stack trace.
                throw new IllegalStateException("Unknown type of event");
        }
        return event;
    }

    /**
     * Connect and state-change callbacks also pass the string through unparsed.
     */
    private static BaseEvent handleSocketConnect(String message) {
        return new SocketConnectEvent(message);
    }

    private static BaseEvent handleStateChange(String message) {
        return new SocketStateChangeEvent(message);
    }
}
