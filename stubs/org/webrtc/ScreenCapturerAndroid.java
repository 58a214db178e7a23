// Stand-in for WebRTC (org.webrtc, not served): a screen capturer that keeps its state but captures nothing.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver capturerObserver;
    private boolean capturing;
    private boolean disposed;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        if (disposed) throw new IllegalStateException("capturer is disposed");
        this.capturerObserver = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) throw new IllegalStateException("capturer is disposed");
        capturing = true;
    }

    @Override
    public synchronized void stopCapture() {
        capturing = false;
    }

    @Override
    public synchronized void dispose() {
        capturing = false;
        disposed = true;
    }
}
