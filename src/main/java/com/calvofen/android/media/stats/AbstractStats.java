/*
 * Base for every stats entry type: Jackson reads the entry's "type" property and builds the
 * matching subclass listed below, filling its public fields by key name. The factory then stores
 * the entry's original JSON text here, so each subclass's toJson re-parses that text instead of
 * rebuilding it from fields. logForUnknownProperties compares the subclass's public field names
 * with the stored JSON keys in both directions and logs each mismatch at debug level.
 */
package com.calvofen.android.media.stats;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "type" value selects the subclass by the names below; a value not listed makes Jackson fail,
 * which the factory turns into a null result.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = RTCTransportStats.class, name = StatsBuilderConstants.TRANSPORT),
        @JsonSubTypes.Type(value = RTCMediaStreamTrackStats.class, name = StatsBuilderConstants.MEDIASTREAM),
        @JsonSubTypes.Type(value = RTCPeerConnectionStats.class, name = StatsBuilderConstants.PEERCONNECTION),
        @JsonSubTypes.Type(value = RTCOutboundRTPStats.class, name = StatsBuilderConstants.OUTBOUNDRTP),
        @JsonSubTypes.Type(value = RTCInboundRTPStreamStats.class, name = StatsBuilderConstants.INBOUNDRTP),
        @JsonSubTypes.Type(value = RTCStreamStats.class, name = StatsBuilderConstants.STREAM),
        @JsonSubTypes.Type(value = RTCCodecStats.class, name = StatsBuilderConstants.CODEC),
        @JsonSubTypes.Type(value = RTCCertificateStats.class, name = StatsBuilderConstants.CERTIFICATE),
        @JsonSubTypes.Type(value = RTCLocalCandidateStats.class, name = StatsBuilderConstants.LOCAL_CANDIDATE),
        @JsonSubTypes.Type(value = RTCRemoteCandidateStats.class, name = StatsBuilderConstants.REMOTE_CANDIDATE),
        @JsonSubTypes.Type(value = RTCCandidatePairStats.class, name = StatsBuilderConstants.CANDIDATE_PAIR),
})
public abstract class AbstractStats<JSONTYPE> {

    // Starts as an empty JSON object, so logForUnknownProperties has something to parse before any
    // raw text is set.
    private String rawJson = "{}";

    protected AbstractStats() {
    }

    public String getRawJson() {
        return rawJson;
    }

    protected void setRawJson(String raw) {
        rawJson = raw;
    }

    public abstract JSONTYPE toJson() throws JSONException;

    public void logForUnknownProperties() {
        try {
            JSONObject jsonObject = new JSONObject(getRawJson());
            // getFields returns only public fields, inherited ones included, so private state such
            // as rawJson never takes part in the comparison.
            Field[] fields = this.getClass().getFields();
            final String name = this.getClass().getSimpleName();
            for (Field field : fields) {
                if (!jsonObject.has(field.getName())) {
                    final String message = (name + " logForUnknownProperties: object property does not exists in json := " + field.getName());
                    Log.d("AbstractStats", message);
                }
            }

            // Second pass: each JSON key with no public field of the same name is reported, e.g. a
            // key "foo" on a subclass without a foo field.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean found = false;
                for (Field field : fields) {
                    if (field.getName().equals(key)) {
                        found = true;
                    }
                }
                if (!found) {
                    final String message = (name + " logForUnknownProperties: json property does not exists in object := " + key);
                    Log.d("AbstractStats", message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
