// Stand-in for the OpenTok Android SDK (not served): the capturer a publisher takes its video from.
package com.opentok.android;

public abstract class BaseVideoCapturer {
    public static class CaptureSettings {
        public int width;
        public int height;
        public int fps;
    }

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void destroy();
}
