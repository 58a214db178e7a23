/*
 * Typed view of one stats entry whose "type" is "track"; Jackson fills whichever keys are present
 * and ignores unknown ones, while fields absent from a given entry keep their Java defaults (0,
 * false or null). toJson re-parses the stored original text.
 */
package com.calvofen.android.media.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCMediaStreamTrackStats extends AbstractStats<JSONObject> {

    public long timestamp;

    public double totalAudioEnergy;

    public String kind;

    public double echoReturnLoss;

    public long partialFramesLost;

    public long framesDecoded;

    public long framesReceived;

    public long framesDropped;

    public long framesCorrupted;

    public long concealedSamples;

    public double echoReturnLossEnhancement;

    public boolean remoteSource;

    public boolean ended;

    public long fullFramesLost;

    public String id;

    public long framesSent;

    public double framesPerSecond;

    public double jitterBufferDelay;

    public String type;

    public String trackIdentifier;

    public boolean detached;

    public double audioLevel;

    public long concealmentEvents;

    public double totalSamplesDuration;

    public long frameWidth;

    public long frameHeight;

    @Override
    public JSONObject toJson() throws JSONException {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }

    @Override
    public String toString() {
        // Prints id, timestamp and the full raw text, e.g. "T1 5  {...}" with two spaces before
        // the JSON.
        return id + " " + timestamp + "  " + getRawJson();
    }
}
