/*
 * Collects string constants used as wire names. Those listed on Event decide which subclass
 * Jackson builds for a JSON object whose "type" equals that string, and the subclasses return the
 * same constant from getType. A constant's Java name and its value can differ, and matching is on
 * the value. The value must therefore equal what the other side sends, character for character.
 * Several constants do not appear in Event's subtype list, so they select no class listed there.
 */
package calvofen.com.sdk.json;

public class EventNames
{
    /**
     * LOGIN, DEVICE_TYPE, GRAND_TYPE and EMAIL are not in Event's subtype list, so a JSON type
     * equal to one of them maps to none of the classes registered there.
     */
    public static final String LOGIN = "Login";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String GRAND_TYPE = "GrandType";
    public static final String EMAIL = "Email";

    //=======================================================
    //  Socket Events
    //=======================================================

    // Socket offer created event
    public static final String OFFER_CREATED = "OfferCreated";

    // Socket quality updated event
    public static final String QUALITY_UPDATED = "QualityUpdated";

    // Socket message received event
    public static final String CONFERENCE_MESSAGE_RECEIVED = "ConferenceMessageReceived";
    public static final String BROADCAST_EVENT = "BroadcastEvent";
    /**
     * The value ends in Push, and Event maps it to the class ConferenceDestroyedPush.
     */
    public static final String CONFERENCE_DESTROYED = "ConferenceDestroyedPush";

    //participants counter
    public static final String PARTICIPANT_UPDATED = "ParticipantUpdated";

    // Socket own conference created event
    public static final String OWN_CONFERENCE_CREATED = "OwnConferenceCreatedEvent";
    public static final String OWN_PROFILE_UPDATED = "OwnProfileUpdatedEvent";
    public static final String USER_LOG_OUT = "UserLogoutEvent";
    /**
     * The value uses the plural "Invitations", while the constant and the class
     * OwnExternalInvitationSentEvent use the singular; incoming JSON must carry the plural form to
     * match.
     */
    public static final String OWN_EXTERNAL_INVITATION = "OwnExternalInvitationsSentEvent";

    //        ==================================
    //        PROFILE
    //        ==================================
    public static final String UPDATE_PROFILE = "UpdateProfile";
    /**
     * The value ProfileUpdatedEvent maps to the ProfileUpdatedEvent class. This is separate from
     * UPDATE_PROFILE, whose value UpdateProfile maps to UpdateProfileEvent.
     */
    public static final String CONTACT_PROFILE_UPDATED = "ProfileUpdatedEvent";

    //        ==================================
    //        CONTACTS
    //        ==================================
    public static final String OWN_CONTACT_REMOVED = "OwnContactRemovedEvent";

    //        ==================================
    //        MEETINGS
    //        ==================================
    public static final String MEETING_ADDED_OR_UPDATED = "MeetingAddedOrUpdatedEvent";
    public static final String MEETING_DELETED = "MeetingDeletedEvent";

    //        ==================================
    //        FILES
    //        ==================================
    public static final String FILE_DELETED = "FileDeletedEvent";
    /**
     * FILE_ADDED carries the value FileSharedEvent. JSON typed FileSharedEvent is therefore read
     * as a FileAddedEvent, and FileAddedEvent.getType returns "FileSharedEvent".
     */
    public static final String FILE_ADDED = "FileSharedEvent";
    /**
     * The value is BadgeCounterUpdatedEvent, and Event maps it to the class BadgeUpdatedEvent.
     */
    public static final String BADGE_UPDATE_EVENT = "BadgeCounterUpdatedEvent";

    //        ==================================
    //        MEET ENVIRONMENT
    //        ==================================
    public static final String MEET_ACTIVITY_ADDED = "MeetActivityAddedEvent";
    public static final String MEET_ACTIVITY_UPDATED = "MeetActivityUpdatedEvent";
    public static final String INVITATION_RECEIVED = "InvitationReceivedEvent";
    public static final String MEET_ACTIVITY_DELETED = "MeetActivityDeletedEvent";
    public static final String MEETING_EVENT_ADDED_OR_UPDATED = "MeetingEventAddedOrUpdatedEvent";
    /**
     * The value writes "Timestamp" with a lower-case s, while the class
     * MeetingReadTimeStampUpdatedEvent capitalizes it; only the value decides matching.
     */
    public static final String MEET_READ_TIMESTAMP_UPDATED = "MeetingReadTimestampUpdatedEvent";
    public static final String TYPING_DETECTION = "TypingDetection";

    //        ==================================
    //        RECORDING STATUS UPDATE
    //        ==================================
    public static final String RECORDING_STATUS_UPDATE = "RecordingStatusUpdated";

    //        ==================================
    //        STATE GENERATOR ENDPOINT
    //        ==================================
    public static final String STATE_GENERATOR = "StateGeneratorEvent";


    //        ==================================
    //        WHISPER
    //        ==================================
    public static final String WHISPER_INVITATION_ACCEPTED = "WhisperAcceptedEvent";
    public static final String WHISPER_INVITATION_DECLINED = "WhisperDeclinedEvent";
    public static final String WHISPER_LEFT = "WhisperLeftEvent";
    public static final String WHISPER_INVITATION_RECEIVED = "WhisperInvitationReceivedEvent";


    //         FILES PRESENTATION
    public static final String FILE_PRESENTATION_CHANGE = "FilePresentationChange";
    public static final String FILE_PRESENTATION_START = "FilePresentationStart";
    public static final String FILE_PRESENTATION_STOP = "FilePresentationStop";
    public static final String FILE_PRESENTATION_UPDATED = "FilePresentationUpdated";
    public static final String FILE_PRESENTATION_STARTED = "FilePresentationStarted";
    public static final String FILE_PRESENTATION_STOPPED = "FilePresentationStopped";

    //        ==================================
    //        EMOTIONAL AURA
    //        ==================================
    public static final String PLAY_EMO_SPHERE = "PlayEmosphere";

    //        ==================================
    //        USERS / CONFERENCE RELATION
    //        ==================================
    public static final String OWN_USER_INVITED = "OwnUserInvitedEvent";
    public static final String USER_INVITED = "UserInvited";
    public static final String CONFERENCE_ENDED = "ConferenceEndedEvent";
    /**
     * PARTICIPANT_SWITCH (ParticipantSwitched) maps to ConferenceUserSwitch, and OWN_USER_SWITCH
     * (OwnParticipantSwitched) maps to OwnConferenceUserSwitch. The two values differ only by the
     * Own prefix, so both must be kept distinct.
     */
    public static final String PARTICIPANT_SWITCH = "ParticipantSwitched";
    public static final String PARTICIPANT_ADDED = "ParticipantAdded";
    public static final String OWN_USER_SWITCH = "OwnParticipantSwitched";

    //FileConverted
    public static final String FILE_CONVERTED = "FileConvertedEvent";

    //Contact
    public static final String CONTACT_ADDED = "ContactsAddedEvent";

    //        ==================================
    //        PEER CONNECTION
    //        ==================================
    public static final String PEER_CONNECTION_UPDATED = "PeerConnectionStatusUpdatedEvent";

    //        ==================================
    //        CONFERENCE EVENTS
    //        ==================================
    public static final String SDK_CONFERENCE_CREATED = "SdkConferenceCreated";
    public static final String SDK_CONFERENCE_ENDED = "SdkConferenceEnded";
    public static final String CONFERENCE_STATS = "ConferenceStats";
    /**
     * The value is ConferenceStatusUpdated, and Event maps it to ConferenceUpdated from the
     * events.success package.
     */
    public static final String CONFERENCE_UPDATED = "ConferenceStatusUpdated";

    //        ==================================
    //        PEER RENEGOCIATION
    //        ==================================
    public static final String RENEGOCIATION_ENDED = "RenegociationEnded";

    /**
     * START_VIDEO and STOP_VIDEO are not in Event's subtype list. The two screen-sharing constants
     * below are registered, mapped to StartScreenSharingResponse and StopScreenSharingResponse.
     */
    public static final String START_VIDEO = "StartVideoResponse";
    public static final String STOP_VIDEO = "StopVideoResponse";
    public static final String START_SCREENSHARE = "StartScreenSharingResponse";
    public static final String STOP_SCREENSHARE = "StopScreenSharingResponse";


    //    ==================================
    //      VIDEO PRESENTATION
    //    ==================================
    public static final String VIDEO_PRESENTATION_STARTED = "VideoPresentationStarted";
    public static final String VIDEO_PRESENTATION_STOPPED = "VideoPresentationStopped";
    public static final String VIDEO_PRESENTATION_PLAY = "VideoPresentationPlay";
    /**
     * The value ends in "Pause", not "Paused", although Event maps it to the class
     * VideoPresentationPaused.
     */
    public static final String VIDEO_PRESENTATION_PAUSED = "VideoPresentationPause";
    public static final String VIDEO_PRESENTATION_SEEK = "VideoPresentationSeek";


    //ERROR
    public static final String ERROR_EVENT = "ErrorEvent";

    /**
     * ERROR_EVENT above and every constant from here to the end of the class are absent from
     * Event's subtype list.
     */
    public static final String UPDATE_PRESENCE = "UpdatePresence";

    public static final String GET_CONTACT = "GetContactEvent";

    public static final String JOIN_CONFERENCE = "JoinConference";

    public static final String SIGN_UP = "SignUp";

    public static final String SOCIAL_LOGIN = "SocialLogin";

    /**
     * OWN_PROFILE (OwnProfileUpdated) differs from OWN_PROFILE_UPDATED (OwnProfileUpdatedEvent)
     * only by the Event suffix, so they are two separate type values.
     */
    public static final String OWN_PROFILE = "OwnProfileUpdated";

    public static final String UPDATE_PASSWORD = "UpdatePassword";

    public static final String RESET_PASSWORD = "ResetPassword";

    public static final String UNIQUE_URL = "UniqueUrl";
}
