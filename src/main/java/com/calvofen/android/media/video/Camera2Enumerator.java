package com.calvofen.android.media.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import org.webrtc.Camera2Capturer;
import org.webrtc.CameraVideoCapturer;

/**
 * Cameras through the camera2 API (Android 5 and later); a camera's name is its camera2 id.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Enumerator implements CameraEnumeratorInterface {
    private final Context context;
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public String getNameOfFrontFacingDevice() {
        return findFacing(CameraCharacteristics.LENS_FACING_FRONT);
    }

    @Override
    public String getNameOfBackFacingDevice() {
        return findFacing(CameraCharacteristics.LENS_FACING_BACK);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera2Capturer(context, deviceName, eventsHandler);
    }

    /**
     * Null when there is no camera facing that way or the cameras can't be read.
     */
    private String findFacing(int facing) {
        if (null == cameraManager) return null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (null != lensFacing && lensFacing == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
