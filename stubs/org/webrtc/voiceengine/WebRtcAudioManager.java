// Stand-in for WebRTC (org.webrtc.voiceengine, not served): audio manager options, kept as static flags.
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    private static boolean stereoOutput;
    private static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setStereoOutput(boolean enable) {
        stereoOutput = enable;
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
