package com.calvofen.android.media;

import java.util.List;

/**
 * A remote peer's media stream, wrapping the native stream handle that the engine reported. Its
 * label and tracks are read from the native side (libMediaEngineJni) each time they are asked.
 */
public class MediaStream {
    private final String peerId;
    private final long nativeStream;
    private final boolean screenShare;

    public MediaStream(String peerId, long nativeStream) {
        this(peerId, nativeStream, false);
    }

    public MediaStream(String peerId, long nativeStream, boolean screenShare) {
        this.peerId = peerId;
        this.nativeStream = nativeStream;
        this.screenShare = screenShare;
    }

    public String peerId() {
        return peerId;
    }

    public String label() {
        return MediaEngineJni.GetStreamLabel(nativeStream);
    }

    public List<String> audioTracks() {
        return MediaEngineJni.GetStreamTracks(nativeStream, "audio");
    }

    public List<String> videoTracks() {
        return MediaEngineJni.GetStreamTracks(nativeStream, "video");
    }

    public boolean isScreenShare() {
        return screenShare;
    }
}
