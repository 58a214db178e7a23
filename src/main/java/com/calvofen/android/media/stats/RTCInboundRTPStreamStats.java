/*
 * Typed view of one "inbound-rtp" stats entry: Jackson fills the public fields from matching keys
 * and ignores the rest, and toJson re-parses the stored original text.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCInboundRTPStreamStats extends AbstractStats<JSONObject> {

    public long packetsReceived;

    public long framesDecoded;

    public String trackId;

    public long timestamp;

    public String id;

    public long ssrc;

    public String mediaType;

    public double fractionLost;

    public String codecId;

    public long bytesReceived;

    public double gapDiscardRate;

    public long burstPacketsDiscarded;

    public String type;

    public String transportId;

    public long packetsRepaired;

    public long packetsDiscarded;

    public long burstPacketsLost;

    public double roundTripTime;

    public double gapLossRate;

    public long burstDiscardCount;

    public boolean isRemote;

    public long burstLossCount;

    public double burstDiscardRate;

    public double jitter;

    public long packetsLost;

    public double burstLossRate;


    /**
     * Private, so other classes cannot construct it directly; Jackson creates instances
     * reflectively.
     */
    private RTCInboundRTPStreamStats() {
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }

    @Override
    public String toString() {
        // Compact log line, e.g. mediaType "audio", 120 packets, 9600 bytes and timestamp 1000
        // give "inbound := audio 120 9600 1000".
        return "inbound := " + mediaType + " " + packetsReceived + " " + bytesReceived + " " + timestamp;
    }
}
