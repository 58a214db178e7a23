package calvofen.com.sdk.models;

/**
 * Call quality levels; StringValue is the form stored on a participant.
 */
public enum ConferenceQuality {
    ULTRA_HIGH("ULTRA_HIGH"),
    HIGH("HIGH"),
    MEDIUM("MEDIUM"),
    LOW("LOW");

    private final String value;

    ConferenceQuality(String value) {
        this.value = value;
    }

    public String StringValue() {
        return value;
    }
}
