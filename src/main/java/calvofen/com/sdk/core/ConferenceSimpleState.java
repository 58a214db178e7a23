package calvofen.com.sdk.core;

/**
 * What kind of session the current conference information stands for.
 */
public enum ConferenceSimpleState {
    NONE,
    CONFERENCE,
    REPLAY
}
