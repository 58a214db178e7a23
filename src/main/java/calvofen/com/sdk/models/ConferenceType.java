package calvofen.com.sdk.models;

/**
 * Kind of conference; value is the string the server uses.
 */
public enum ConferenceType {
    STANDARD("standard"),
    DEMO("demo"),
    SCHEDULED("scheduled");

    private final String value;

    ConferenceType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * STANDARD for null or an unknown value.
     */
    public static ConferenceType fromId(String id) {
        for (ConferenceType type : values()) {
            if (type.value.equalsIgnoreCase(id)) return type;
        }
        return STANDARD;
    }
}
