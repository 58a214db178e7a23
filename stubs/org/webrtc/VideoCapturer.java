// Stand-in for WebRTC (org.webrtc, not served): a video source that is initialized, started, stopped and disposed.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    /** Receives captured frames. */
    interface CapturerObserver {
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
