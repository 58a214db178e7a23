/*
 * Typed view of one "candidate-pair" stats entry: Jackson fills the public fields from matching
 * JSON keys, and toJson re-parses the original entry text kept by the base class, returning null
 * if that text is not a JSON object.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys without a matching field are skipped instead of failing the whole entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCandidatePairStats extends AbstractStats<JSONObject> {

    public String id;
    public long timestamp;
    public String type;
    public String transportId;
    public String localCandidateId;
    public String remoteCandidateId;
    public String state;
    public long priority;
    public String nominated;
    public String writable;
    public long bytesSent;
    public long bytesReceived;
    public double totalRoundTripTime;
    public double currentRoundTripTime;
    public long availableOutgoingBitrate;
    public long requestsReceived;
    public long requestsSent;
    public long responsesReceived;
    public long responsesSent;
    public long consentRequestsSent;


    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
