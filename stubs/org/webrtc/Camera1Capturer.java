// Stand-in for WebRTC (org.webrtc, not served): an old-API camera capturer that opens nothing and draws nothing; it only keeps its camera and state.
package org.webrtc;

import android.content.Context;

public class Camera1Capturer implements CameraVideoCapturer {
    private final CameraEventsHandler eventsHandler;
    private final boolean captureToTexture;
    private String cameraName;
    private boolean capturing;

    public Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler, boolean captureToTexture) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.captureToTexture = captureToTexture;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
    }

    @Override
    public void stopCapture() {
        if (capturing && eventsHandler != null) eventsHandler.onCameraClosed();
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
    }

    /** Moves to the next camera the device lists. */
    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        Camera1Enumerator enumerator = new Camera1Enumerator(captureToTexture);
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        int index = 0;
        for (int i = 0; i < names.length; i++) if (names[i].equals(cameraName)) index = i;
        cameraName = names[(index + 1) % names.length];
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
    }
}
