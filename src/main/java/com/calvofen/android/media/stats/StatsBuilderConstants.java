/*
 * Type ids compared with each stats entry's "type" property through the subtype list on
 * AbstractStats, one per subclass.
 */
package com.calvofen.android.media.stats;

/**
 * Constants for stats builder
 */
abstract class StatsBuilderConstants {

    static final String TRANSPORT = "transport";
    /**
     * The value is "track" even though the name says media stream; it selects
     * RTCMediaStreamTrackStats.
     */
    static final String MEDIASTREAM = "track";
    static final String PEERCONNECTION = "peer-connection";
    static final String OUTBOUNDRTP = "outbound-rtp";
    static final String INBOUNDRTP = "inbound-rtp";
    static final String STREAM = "stream";
    static final String CODEC = "codec";
    static final String CERTIFICATE = "certificate";
    static final String LOCAL_CANDIDATE = "local-candidate";
    static final String REMOTE_CANDIDATE = "remote-candidate";
    static final String CANDIDATE_PAIR = "candidate-pair";

}
