package com.calvofen.android.media.video;

import android.content.Context;

import org.webrtc.Camera1Capturer;
import org.webrtc.CameraVideoCapturer;

/**
 * Cameras through the old camera API (before Android 5), by WebRTC's camera names.
 */
public class Camera1Enumerator implements CameraEnumeratorInterface {
    private final org.webrtc.Camera1Enumerator enumerator = new org.webrtc.Camera1Enumerator(false);

    public Camera1Enumerator(Context context) {
    }

    @Override
    public String getNameOfFrontFacingDevice() {
        return find(true);
    }

    @Override
    public String getNameOfBackFacingDevice() {
        return find(false);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName, eventsHandler, false);
    }

    private String find(boolean front) {
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) == front) {
                return name;
            }
        }
        return null;
    }
}
