package com.calvofen.android.media.video;

import org.webrtc.CameraVideoCapturer;

/**
 * Lists the device's cameras by name and makes a capturer for one of them.
 */
public interface CameraEnumeratorInterface {
    String getNameOfFrontFacingDevice();

    String getNameOfBackFacingDevice();

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
