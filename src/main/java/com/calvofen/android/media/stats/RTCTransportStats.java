/*
 * Typed view of one "transport" stats entry; Jackson fills the public fields by key, skipping
 * unknown keys, and toJson re-parses the original entry text stored by the factory, returning null
 * if it is not a JSON object.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCTransportStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public long bytesSent;
    public long bytesReceived;
    public String selectedCandidatePairId;
    public String localCertificateId;
    public String remoteCertificateId;
    public String dtlsState;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
