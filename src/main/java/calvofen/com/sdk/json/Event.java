/*
 * Serves as the polymorphic root that Jackson uses to turn incoming JSON objects into concrete
 * event classes, and to write them back out. The annotations below map each wire name from
 * EventNames to a subclass. The "type" property of a JSON object selects which subclass is built.
 * Every subclass reports its registered name through getType, so code holding an Event can read
 * its wire name directly. Adding an event takes three pieces that must agree: a constant in
 * EventNames, an entry in this list, and a subclass whose @JsonTypeName and getType use that
 * constant.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import calvofen.com.sdk.events.success.ConferenceUpdated;
import calvofen.com.sdk.events.success.RenegociationEndedEvent;

/**
 * Jackson reads the "type" property, finds the entry whose name equals it, and fills the chosen
 * class from the remaining fields. For example, {"type":"FileSharedEvent","files":[...]} matches
 * EventNames.FILE_ADDED and yields a FileAddedEvent with setFiles called on the list. With default
 * mapper settings, deserialization throws if the type value is not listed here or the type
 * property is missing; it does not return a partial object. When writing, Jackson adds the same
 * "type" property from the registered name.
 */
@JsonSubTypes({
        // Order in this list does not matter, but each name must stay distinct so that one name
        // leads to one class. Names come from EventNames rather than literals, so a wire string is
        // changed in one place. ConferenceUpdated and RenegociationEndedEvent come from the
        // events.success package through the imports above; every other listed class is
        // unqualified and so lives in this package.
        @JsonSubTypes.Type(name = EventNames.OFFER_CREATED, value = OfferCreated.class),
        @JsonSubTypes.Type(name = EventNames.QUALITY_UPDATED, value = QualityUpdated.class),

        @JsonSubTypes.Type(name = EventNames.CONFERENCE_MESSAGE_RECEIVED, value = ConferenceMessageReceived.class),
        @JsonSubTypes.Type(name = EventNames.BROADCAST_EVENT, value = BroadcastEvent.class),
        @JsonSubTypes.Type(name = EventNames.CONFERENCE_DESTROYED, value = ConferenceDestroyedPush.class),

        //participants counter
        @JsonSubTypes.Type(name = EventNames.PARTICIPANT_UPDATED, value = ParticipantUpdated.class),

        //own user
        @JsonSubTypes.Type(name = EventNames.OWN_CONFERENCE_CREATED, value = OwnConferenceCreated.class),
        @JsonSubTypes.Type(name = EventNames.OWN_PROFILE_UPDATED, value = OwnProfileUpdated.class),
        @JsonSubTypes.Type(name = EventNames.USER_LOG_OUT, value = UserLogoutEvent.class),
        @JsonSubTypes.Type(name = EventNames.OWN_EXTERNAL_INVITATION, value = OwnExternalInvitationSentEvent.class),

        //profile
        @JsonSubTypes.Type(name = EventNames.UPDATE_PROFILE, value = UpdateProfileEvent.class),
        @JsonSubTypes.Type(name = EventNames.CONTACT_PROFILE_UPDATED, value = ProfileUpdatedEvent.class),

        //contacts
        @JsonSubTypes.Type(name = EventNames.OWN_CONTACT_REMOVED, value = OwnContactRemovedEvent.class),

        // meetings
        @JsonSubTypes.Type(name = EventNames.MEETING_ADDED_OR_UPDATED, value = MeetingAddedOrUpdatedEvent.class),
        @JsonSubTypes.Type(name = EventNames.MEETING_DELETED, value = MeetingDeletedEvent.class),

        //files
        @JsonSubTypes.Type(name = EventNames.FILE_DELETED, value = FileDeletedEvent.class),
        @JsonSubTypes.Type(name = EventNames.FILE_ADDED, value = FileAddedEvent.class),
        @JsonSubTypes.Type(name = EventNames.BADGE_UPDATE_EVENT, value = BadgeUpdatedEvent.class),

        // meet env
        @JsonSubTypes.Type(name = EventNames.MEET_ACTIVITY_ADDED, value = MeetActivityAddedEvent.class),
        @JsonSubTypes.Type(name = EventNames.MEET_ACTIVITY_UPDATED, value = MeetActivityUpdatedEvent.class),
        @JsonSubTypes.Type(name = EventNames.INVITATION_RECEIVED, value = InvitationReceivedEvent.class),
        @JsonSubTypes.Type(name = EventNames.MEET_ACTIVITY_DELETED, value = MeetActivityDeletedEvent.class),
        @JsonSubTypes.Type(name = EventNames.MEETING_EVENT_ADDED_OR_UPDATED, value = MeetingEventAddedOrUpdatedEvent.class),
        @JsonSubTypes.Type(name = EventNames.MEET_READ_TIMESTAMP_UPDATED, value = MeetingReadTimeStampUpdatedEvent.class),
        @JsonSubTypes.Type(name = EventNames.TYPING_DETECTION, value = TypingDetection.class),

        //recording status update
        @JsonSubTypes.Type(name = EventNames.RECORDING_STATUS_UPDATE, value = RecordingStatusUpdateEvent.class),

        //external authentication
        @JsonSubTypes.Type(name = EventNames.STATE_GENERATOR, value = ExternalAuthStateEvent.class),

        //whisper
        @JsonSubTypes.Type(name = EventNames.WHISPER_INVITATION_ACCEPTED, value = WhisperInvitationAccepted.class),
        @JsonSubTypes.Type(name = EventNames.WHISPER_INVITATION_DECLINED, value = WhisperInvitationDeclined.class),
        @JsonSubTypes.Type(name = EventNames.WHISPER_LEFT, value = WhisperLeft.class),
        @JsonSubTypes.Type(name = EventNames.WHISPER_INVITATION_RECEIVED, value = WhisperInvitationReceived.class),

        //File presentation
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_CHANGE, value = FilePresentationChange.class),
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_START, value = FilePresentationStart.class),
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_STOP, value = FilePresentationStop.class),
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_UPDATED, value = FilePresentationUpdated.class),
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_STARTED, value = FilePresentationStarted.class),
        @JsonSubTypes.Type(name = EventNames.FILE_PRESENTATION_STOPPED, value = FilePresentationStopped.class),

        //emotional aura
        @JsonSubTypes.Type(name = EventNames.PLAY_EMO_SPHERE, value = PlayEmoSphere.class),

        //conference & user relation
        @JsonSubTypes.Type(name = EventNames.OWN_USER_INVITED, value = OwnUserInvited.class),
        @JsonSubTypes.Type(name = EventNames.USER_INVITED, value = UserInvited.class),
        @JsonSubTypes.Type(name = EventNames.CONFERENCE_ENDED, value = ConferenceEnded.class),
        @JsonSubTypes.Type(name = EventNames.PARTICIPANT_SWITCH, value = ConferenceUserSwitch.class),
        @JsonSubTypes.Type(name = EventNames.PARTICIPANT_ADDED, value = ConferenceUserAdded.class),
        @JsonSubTypes.Type(name = EventNames.OWN_USER_SWITCH, value = OwnConferenceUserSwitch.class),

        @JsonSubTypes.Type(name = EventNames.FILE_CONVERTED, value = FileConverted.class),
        @JsonSubTypes.Type(name = EventNames.CONTACT_ADDED, value = ContactAdded.class),
        @JsonSubTypes.Type(name = EventNames.PEER_CONNECTION_UPDATED, value = PeerConnectionStatusUpdated.class),
        @JsonSubTypes.Type(name = EventNames.SDK_CONFERENCE_CREATED, value = SdkConferenceCreated.class),
        @JsonSubTypes.Type(name = EventNames.SDK_CONFERENCE_ENDED, value = SdkConferenceEnded.class),
        @JsonSubTypes.Type(name = EventNames.CONFERENCE_STATS, value = ConferenceStats.class),
        @JsonSubTypes.Type(name = EventNames.CONFERENCE_UPDATED, value = ConferenceUpdated.class),
        @JsonSubTypes.Type(name = EventNames.RENEGOCIATION_ENDED, value = RenegociationEndedEvent.class),

        @JsonSubTypes.Type(name = EventNames.START_SCREENSHARE, value = StartScreenSharingResponse.class),
        @JsonSubTypes.Type(name = EventNames.STOP_SCREENSHARE, value = StopScreenSharingResponse.class),

        //video presentation
        @JsonSubTypes.Type(name = EventNames.VIDEO_PRESENTATION_STARTED, value = VideoPresentationStarted.class),
        @JsonSubTypes.Type(name = EventNames.VIDEO_PRESENTATION_STOPPED, value = VideoPresentationStopped.class),
        @JsonSubTypes.Type(name = EventNames.VIDEO_PRESENTATION_PLAY, value = VideoPresentationPlay.class),
        @JsonSubTypes.Type(name = EventNames.VIDEO_PRESENTATION_PAUSED, value = VideoPresentationPaused.class),
        @JsonSubTypes.Type(name = EventNames.VIDEO_PRESENTATION_SEEK, value = VideoPresentationSeek.class),

})


@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
abstract public class Event
{
    // Holds "Event", the simple name of this class, as a fixed label. Jackson does not serialize
    // static fields, so the annotation only makes that explicit.
    @JsonIgnore
    public static final String TAG = Event.class.getSimpleName();

    // Each subclass returns the EventNames constant it is registered under. Jackson applies this
    // @JsonIgnore to the overrides as well, so getType is not written as an ordinary property. The
    // "type" key therefore comes only from the type id that @JsonTypeInfo writes.
    @JsonIgnore
    abstract public String getType();
}
