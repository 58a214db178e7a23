/*
 * Typed view of one "outbound-rtp" stats entry; Jackson sets the public fields from matching keys
 * and ignores others, and toJson re-parses the original entry text stored by the factory, or
 * returns null if that fails.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCOutboundRTPStats extends AbstractStats<JSONObject> {

    public String id;
    public String type;
    public long timestamp;
    public String trackId;
    public long ssrc;
    public boolean isRemote;
    public String mediaType;
    public long packetsSent;
    public long bytesSent;
    public String transportId;
    public String codecId;

    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
