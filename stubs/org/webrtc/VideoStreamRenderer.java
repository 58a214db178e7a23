// Stand-in for the WebRTC vendor fork's VideoStreamRenderer (not served): pairs renderer callbacks with a handle for the media engine.
package org.webrtc;

public class VideoStreamRenderer {
    private static long sNextHandle = 1;

    private final VideoRenderer.Callbacks callbacks;
    private final long handle;

    public VideoStreamRenderer(VideoRenderer.Callbacks callbacks) {
        this.callbacks = callbacks;
        synchronized (VideoStreamRenderer.class) {
            this.handle = sNextHandle++;
        }
    }

    public VideoRenderer.Callbacks callbacks() {
        return callbacks;
    }

    public long nativeVideoRenderer() {
        return handle;
    }
}
