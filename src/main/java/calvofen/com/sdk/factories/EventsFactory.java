package calvofen.com.sdk.factories;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import calvofen.com.sdk.json.Event;

/**
 * Reads a socket message into its Event subclass, chosen by the message's "type" (see the
 * subtypes listed on Event). Unknown fields are ignored.
 */
public final class EventsFactory {
    private static final String TAG = "EventsFactory";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private EventsFactory() {
    }

    /**
     * Null for anything that is not an event: plain text, bad JSON, or an unknown type.
     */
    public static Event decode(String json) {
        if (null == json) return null;
        try {
            return MAPPER.readValue(json, Event.class);
        } catch (Exception e) {
            Log.d(TAG, "decode: not an event := " + json);
            return null;
        }
    }
}
