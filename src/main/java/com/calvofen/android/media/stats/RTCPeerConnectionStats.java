/*
 * Typed view of one "peer-connection" stats entry; Jackson fills the public fields by key and
 * toJson re-parses the stored entry text.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCPeerConnectionStats extends AbstractStats<JSONObject> {

    public String id;

    public long timestamp;

    public String type;

    public long dataChannelsOpened;

    public long dataChannelsClosed;


    /**
     * Private, so other classes cannot call it; Jackson creates instances reflectively.
     */
    private RTCPeerConnectionStats() {
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }


}
