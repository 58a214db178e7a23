package calvofen.com.sdk.json.internal;

import java.util.HashMap;

/**
 * Conference metadata sent when creating a conference. Setters chain; build gives the map that
 * goes into the request.
 */
public class MetadataHolder {
    private final HashMap<String, Object> values = new HashMap<>();

    public MetadataHolder isLiveRecording(boolean liveRecording) {
        values.put("liveRecording", liveRecording);
        return this;
    }

    public MetadataHolder setStats(boolean stats) {
        values.put("stats", stats);
        return this;
    }

    public HashMap<String, Object> build() {
        return new HashMap<>(values);
    }
}
