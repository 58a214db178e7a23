/*
 * Typed view of one "remote-candidate" stats entry, with the same field names as the
 * local-candidate view; Jackson fills them by key, skipping unknown keys, and toJson re-parses the
 * stored original text or returns null.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCRemoteCandidateStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public long port;
    public String protocol;
    public long priority;
    public String ip;
    public String transportId;
    public boolean isRemote;
    public String candidateType;
    public boolean deleted;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
