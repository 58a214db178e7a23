/*
 * Turns single stats entries into typed objects: parseObject writes the JSONObject back to text,
 * lets the shared Jackson mapper pick the subclass from its "type" property, and stores that text
 * on the result. The other two helpers parse text into org.json objects, returning null instead of
 * throwing.
 */
package com.calvofen.android.media.stats;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsBuilderFactory {

    private static final String TAG = StatsBuilderFactory.class.getSimpleName();
    private static ObjectMapper sMapper = new ObjectMapper();


    private StatsBuilderFactory() {
    }

    public static AbstractStats<JSONObject> parseObject(final JSONObject object) {
        try {
            String raw = object.toString();
            AbstractStats<JSONObject> cmd = sMapper.readValue(raw, AbstractStats.class);
            if (cmd != null) {
                // Storing the text is what gives toJson and logForUnknownProperties on the result
                // something other than "{}" to work with.
                cmd.setRawJson(raw);
            }
            return cmd;
        } catch (IOException e) {
            Log.e(TAG, "failed to decode command", e);
            Log.d(TAG, "parseObject: unknown := " + object.toString());
        }
        // Reached on a malformed entry or an unlisted type; LocalStats skips null results.
        return null;
    }

    public static JSONArray toJsonArray(String raw) {
        try {
            return new JSONArray(raw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject toJsonObject(String raw) {
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
