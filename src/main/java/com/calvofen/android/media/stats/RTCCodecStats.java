/*
 * Typed view of one "codec" stats entry, decoded by Jackson into the public fields by key name;
 * toJson returns the stored original text as a fresh JSONObject, or null if parsing fails.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCodecStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public long payloadType;
    public String mimeType;
    public long clockRate;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
