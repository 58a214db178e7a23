/*
 * Typed view of one "local-candidate" stats entry: Jackson sets the public fields by key, skipping
 * unknown keys, and toJson re-parses the stored original text, returning null if it is not a JSON
 * object.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCLocalCandidateStats extends AbstractStats<JSONObject> {

    public String id;

    public long timestamp;

    public String type;

    public long port;

    public String ip;

    public String protocol;

    public long priority;

    public String transportId;

    public boolean isRemote;

    public String candidateType;

    public boolean deleted;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
