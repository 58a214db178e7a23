/*
 * Wraps a remote peer video track from a native handle, passing that handle to native code on
 * construction and holding a settable string id.
 */
package com.calvofen.android.media;

/**
 * Represents a Remote Peer Video
 */
public class VideoTrack {
    private String id;

    public VideoTrack(long nativeTrack) {
        nativeInitVideoTrack(nativeTrack);
    }

    private native void nativeInitVideoTrack(long nativeTrack);

    public String id() {
        return id;
    }

    public void id(String id) {
        this.id = id;
    }
}
