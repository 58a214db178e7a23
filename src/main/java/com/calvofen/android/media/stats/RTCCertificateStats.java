/*
 * Typed view of one "certificate" stats entry; Jackson sets the public fields by key, skipping
 * unknown keys, and toJson re-parses the stored entry text, or yields null when it does not parse.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCertificateStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public String fingerprint;
    public String fingerprintAlgorithm;
    public String base64Certificate;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
