/*
 * Typed view of one "stream" stats entry; Jackson fills the public fields by key, reading trackIds
 * from a JSON array of strings, and toJson re-parses the stored original text.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCStreamStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public String streamIdentifier;
    public List<String> trackIds;

    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
