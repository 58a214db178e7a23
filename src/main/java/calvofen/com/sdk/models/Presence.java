/*
 * Plain holder pairing a presence status string with a long timestamp, set and read through
 * accessors with no checks on either value.
 */
package calvofen.com.sdk.models;

public class Presence {
    private String presenceStatus;
    private long timestamp;

    public String getPresenceStatus() {
        return presenceStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPresenceStatus(String presenceStatus) {
        this.presenceStatus = presenceStatus;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
