package calvofen.com.sdk.core.abs.information;

/**
 * Life cycle of one conference as seen by this device, from creation to leaving.
 */
public enum ConferenceState {
    DEFAULT,
    CREATING,
    CREATED,
    JOINING,
    JOINED,
    FIRST_PARTICIPANT,
    NO_MORE_PARTICIPANT,
    LEAVING,
    LEFT
}
