package calvofen.com.sdk.models;

/**
 * Status of a participant in a conference, as the server names it.
 */
public enum ConferenceUserStatus {
    RESERVED,
    IN_PROGRESS,
    CONNECTING,
    ON_AIR,
    DECLINE,
    LEFT,
    MISSED,
    KICKED;

    /**
     * Returns null for null or an unknown name, case ignored.
     */
    public static ConferenceUserStatus fromString(String status) {
        if (null == status) return null;
        for (ConferenceUserStatus value : values()) {
            if (value.name().equalsIgnoreCase(status)) return value;
        }
        return null;
    }
}
