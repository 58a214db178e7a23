package calvofen.com.sdk.json.internal;

import java.util.HashMap;

/**
 * Conference parameters sent when creating a conference; build gives the map that goes into the
 * request.
 */
public class ParamsHolder {
    private final HashMap<String, Object> values = new HashMap<>();

    public HashMap<String, Object> build() {
        return new HashMap<>(values);
    }
}
