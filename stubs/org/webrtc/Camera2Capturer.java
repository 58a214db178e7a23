// Stand-in for WebRTC (org.webrtc, not served): a camera2 capturer that opens nothing and draws nothing; it only keeps its camera and state.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Capturer implements CameraVideoCapturer {
    private final Context context;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private boolean capturing;

    public Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler) {
        this.context = context;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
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
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            if (ids.length < 2) {
                if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera to switch to.");
                return;
            }
            int index = 0;
            for (int i = 0; i < ids.length; i++) if (ids[i].equals(cameraName)) index = i;
            cameraName = ids[(index + 1) % ids.length];
            Integer facing = manager.getCameraCharacteristics(cameraName).get(CameraCharacteristics.LENS_FACING);
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchDone(facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT);
            }
        } catch (CameraAccessException e) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError(e.getMessage());
        }
    }
}
