/*
 * Event subtype named ConferenceStats that carries media statistics as a two-level map of Infos,
 * where each Infos holds an array of Stats. getStats and getScore both look up the same id at the
 * outer and the inner level. getScore then averages the score field across the Stats entries of
 * the Infos it finds.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Map;

@JsonTypeName("ConferenceStats")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceStats extends Event {

    private String conference_id;

    /**
     * Both getters use the one id they are given as the outer and the inner key. So for any id,
     * only the inner entry whose key equals the outer key is ever read.
     */
    private Map<String, Map<String, Infos>> participantStats;

    public String getConference_id() {
        return conference_id;
    }

    /**
     * Returns 0 when the map, the entry or the Infos is missing. For example, scores 4.0 and 3.0
     * sum to 7.0, and 7.0 / 2 gives 3.5.
     */
    public float getScore(String conferenceId) {
        float score = 0.0f;
        if (null != participantStats && participantStats.containsKey(conferenceId)) {
            Map<String, Infos> infosMap = participantStats.get(conferenceId);
            if (null != infosMap && infosMap.containsKey(conferenceId)) {
                Infos infos = infosMap.get(conferenceId);
                if (null != infos) {
                    for (Stats part : infos.stats) {
                        score += part.score;
                    }
                    // Math.max stops an empty stats array from causing division by zero. The sum
                    // is then 0, so the result is 0.
                    score = score / Math.max(1, infos.stats.length);
                }
            }
        }
        return score;
    }

    /**
     * Returns null when no entry exists for the id at either the outer or the inner level.
     */
    public Infos getStats(String conferenceId) {
        if (null != participantStats && participantStats.containsKey(conferenceId)) {
            Map<String, Infos> infosMap = participantStats.get(conferenceId);
            if (null != infosMap && infosMap.containsKey(conferenceId)) return infosMap.get(conferenceId);
        }

        return null;
    }

    @Override
    public String getType() {
        return "ConferenceStats";
    }

    public class Infos {
        public long estBitrate;
        public boolean master;
        public Stats stats[];
        public long stunRtt;
    }

    public class Stats {
        public int audioLevel;
        public String firstPkt;
        public String lastPkt;
        public float score;
        public double fracLostPkt;
        public long lostPkt;
        public long recvBitrate;
        public long recvOct;
        public long recvPkt;
        public double jitter;
        public String media;
        public long ssrc;
    }
}
