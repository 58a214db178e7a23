// Stand-in for the native media library libMediaEngineJni (the maker's JNI layer over WebRTC, not served): MediaEngine's native methods do their work here, with peer connections kept in memory.
package com.calvofen.android.media;

import android.content.Context;

import com.calvofen.android.media.stats.LocalStats;

import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One instance per MediaEngine. A peer connection here is the pair of session descriptions
 * exchanged with one peer plus its candidates: setting a remote description reads the streams it
 * announces (a=ssrc ... msid:stream track under an audio or video m= line) and reports them added,
 * updated or removed; creating an answer writes the local description (our audio, and our video
 * while the camera runs), reports it through onSessionCreated, then one host candidate and the end
 * of gathering. Nothing is sent or played: media exists only as these descriptions.
 */
public class MediaEngineJni {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Stream> STREAMS = Collections.synchronizedMap(new HashMap<Long, Stream>());

    private final MediaEngine engine;
    private final Map<String, Peer> peers = new LinkedHashMap<>();
    private final Map<Long, String> renderers = new HashMap<>();
    private String userId;
    private boolean initialized;
    private boolean muted;
    private long videoSource;
    private long screenSource;

    public MediaEngineJni(MediaEngine engine) {
        this.engine = engine;
    }

    private static final class Stream {
        final String label;
        final boolean screen;
        final List<String> audioTracks = new ArrayList<>();
        final List<String> videoTracks = new ArrayList<>();

        Stream(String label, boolean screen) {
            this.label = label;
            this.screen = screen;
        }
    }

    private static final class Peer {
        final boolean video;
        String remoteType;
        String remoteSdp;
        String localSdp;
        final List<SdpCandidate> remoteCandidates = new ArrayList<>();
        /** stream label to handle, for the streams the remote description announces */
        final Map<String, Long> streams = new LinkedHashMap<>();

        Peer(boolean video) {
            this.video = video;
        }
    }

    // ---- initialization ----

    public synchronized boolean Init(Context context, String userId, EglBase.Context eglContext, VideoCapturer videoCapturer) {
        this.userId = userId;
        this.initialized = userId != null;
        return initialized;
    }

    public synchronized void Release() {
        for (Peer peer : peers.values()) {
            for (Long handle : peer.streams.values()) STREAMS.remove(handle);
        }
        peers.clear();
        renderers.clear();
        initialized = false;
    }

    public long CreateVideoSource(SurfaceTextureHelper helper, boolean screenshare) {
        return NEXT_HANDLE.getAndIncrement();
    }

    public synchronized void AttachMediaStream(String peerId, String streamId, long renderer) {
        renderers.put(renderer, streamId);
    }

    public synchronized void UnAttachMediaStream(String peerId, String streamId, long renderer) {
        if (streamId != null && streamId.equals(renderers.get(renderer))) renderers.remove(renderer);
    }

    // ---- peer connections ----

    /** An existing connection with the peer is kept (renegotiation). */
    public synchronized boolean CreatePeerConnection(String peerId, boolean video) {
        if (!initialized || peerId == null) return false;
        if (!peers.containsKey(peerId)) peers.put(peerId, new Peer(video));
        return true;
    }

    public synchronized boolean SetPeerCandidate(String peerId, String sdpMid, int sdpMLineIndex, String candidate) {
        Peer peer = peers.get(peerId);
        if (peer == null || candidate == null) return false;
        peer.remoteCandidates.add(new SdpCandidate(sdpMid, sdpMLineIndex, candidate));
        return true;
    }

    /** The description's type comes before its text, as MediaSDK passes them. */
    public boolean SetPeerDescription(String peerId, long sessionId, String type, String sdp) {
        List<Runnable> callbacks = new ArrayList<>();
        synchronized (this) {
            Peer peer = peers.get(peerId);
            if (peer == null || sdp == null || !sdp.startsWith("v=0")) return false;
            peer.remoteType = type;
            peer.remoteSdp = sdp;

            Map<String, Stream> announced = parseStreams(sdp);
            for (final Map.Entry<String, Stream> entry : announced.entrySet()) {
                Long known = peer.streams.get(entry.getKey());
                final Stream stream = entry.getValue();
                if (known == null) {
                    final long handle = NEXT_HANDLE.getAndIncrement();
                    STREAMS.put(handle, stream);
                    peer.streams.put(entry.getKey(), handle);
                    callbacks.add(() -> {
                        if (stream.screen) engine.onScreenStreamAdded(peerId, handle);
                        else engine.onStreamAdded(peerId, handle);
                    });
                } else {
                    Stream old = STREAMS.get(known);
                    STREAMS.put(known, stream);
                    if (old == null || !old.audioTracks.equals(stream.audioTracks) || !old.videoTracks.equals(stream.videoTracks)) {
                        final long handle = known;
                        callbacks.add(() -> engine.onStreamUpdated(peerId, handle));
                    }
                }
            }
            for (String label : new ArrayList<>(peer.streams.keySet())) {
                if (!announced.containsKey(label)) {
                    final long handle = peer.streams.remove(label);
                    final Stream gone = STREAMS.remove(handle);
                    callbacks.add(() -> {
                        if (gone != null && gone.screen) engine.onScreenStreamRemoved(peerId, handle);
                        else engine.onStreamRemoved(peerId, handle);
                    });
                }
            }
        }
        for (Runnable callback : callbacks) callback.run();
        return true;
    }

    public boolean CreateAnswer(String peerId) {
        String answer;
        synchronized (this) {
            Peer peer = peers.get(peerId);
            if (peer == null || peer.remoteSdp == null) return false;
            answer = buildAnswer(peer.remoteSdp);
            peer.localSdp = answer;
        }
        engine.onSessionCreated(peerId, "answer", answer);
        engine.onIceCandidateDiscovered(peerId, new SdpCandidate[]{
                new SdpCandidate("audio", 0, "candidate:1 1 UDP 2130706431 127.0.0.1 9 typ host")});
        engine.onIceGatheringComplete(peerId);
        return true;
    }

    public synchronized boolean ClosePeerConnection(String peerId) {
        Peer peer = peers.remove(peerId);
        if (peer == null) return false;
        for (Long handle : peer.streams.values()) STREAMS.remove(handle);
        return true;
    }

    public synchronized boolean SetPeerPosition(String streamId, double x, double y) {
        return peers.containsKey(streamId);
    }

    // ---- toggles and levels ----

    public synchronized void SetMute(boolean mute) {
        muted = mute;
    }

    /** A peer whose description sends us audio has a level; no peer or no audio track is silence. */
    public synchronized double GetPeerVuMeter(String peerId) {
        Peer peer = peers.get(peerId);
        if (peer == null) return 0.0;
        for (Long handle : peer.streams.values()) {
            Stream stream = STREAMS.get(handle);
            if (stream != null && !stream.audioTracks.isEmpty()) return 0.1;
        }
        return 0.0;
    }

    public synchronized int GetLocalVuMeter() {
        return initialized && !muted ? 1 : 0;
    }

    public synchronized LocalStats GetLocalStats(String peerId) {
        LocalStats stats = new LocalStats(peerId);
        if (peers.containsKey(peerId)) {
            stats.addStatFromGlobalJson("[{\"type\":\"peer-connection\",\"id\":\"" + peerId
                    + "\",\"timestamp\":" + System.currentTimeMillis() + ",\"dataChannelsOpened\":0,\"dataChannelsClosed\":0}]");
        }
        return stats;
    }

    // ---- local video and screen ----

    public synchronized void StartScreenShare(long shareId) {
        screenSource = shareId;
    }

    public synchronized void StopScreenShare() {
        screenSource = 0;
    }

    public synchronized void StartVideo(long cameraId) {
        videoSource = cameraId;
    }

    public synchronized void StopVideo() {
        videoSource = 0;
    }

    // ---- streams, for MediaStream ----

    public static String GetStreamLabel(long nativeStream) {
        Stream stream = STREAMS.get(nativeStream);
        return stream != null ? stream.label : null;
    }

    public static List<String> GetStreamTracks(long nativeStream, String kind) {
        Stream stream = STREAMS.get(nativeStream);
        if (stream == null) return new ArrayList<>();
        return new ArrayList<>("video".equals(kind) ? stream.videoTracks : stream.audioTracks);
    }

    // ---- SDP ----

    /** Streams announced by a description, by label, with their tracks by kind. */
    private static Map<String, Stream> parseStreams(String sdp) {
        Map<String, Stream> streams = new LinkedHashMap<>();
        String kind = null;
        boolean screen = false;
        for (String line : sdp.split("\\r?\\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2).split(" ")[0];
                screen = false;
            } else if (line.equals("a=content:slides")) {
                screen = true;
            } else if (line.startsWith("a=ssrc:") && line.contains(" msid:") && kind != null) {
                String[] msid = line.substring(line.indexOf(" msid:") + 6).split(" ");
                String label = msid[0];
                String track = msid.length > 1 ? msid[1] : label + "-" + kind;
                Stream stream = streams.get(label);
                if (stream == null) {
                    stream = new Stream(label, screen);
                    streams.put(label, stream);
                }
                if ("video".equals(kind)) stream.videoTracks.add(track);
                else if ("audio".equals(kind)) stream.audioTracks.add(track);
            }
        }
        return streams;
    }

    /** Answers each m= section of the offer: we send our audio, and our video while the camera runs. */
    private synchronized String buildAnswer(String offer) {
        StringBuilder answer = new StringBuilder();
        long session = NEXT_HANDLE.getAndIncrement();
        answer.append("v=0\r\n")
                .append("o=- ").append(session).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=msid-semantic: WMS ").append(userId).append("\r\n");
        for (String line : offer.split("\\r?\\n")) {
            if (!line.startsWith("m=")) continue;
            String kind = line.substring(2).split(" ")[0];
            answer.append(line).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(kind).append("\r\n");
            boolean sending = "audio".equals(kind) || ("video".equals(kind) && videoSource != 0);
            if (sending) {
                answer.append("a=sendrecv\r\n")
                        .append("a=ssrc:").append(Math.abs((userId + kind).hashCode())).append(" msid:")
                        .append(userId).append(' ').append(userId).append('-').append(kind).append("\r\n");
            } else {
                answer.append("a=recvonly\r\n");
            }
        }
        return answer.toString();
    }
}
