// Stand-in for WebRTC (org.webrtc, not served): the observer that feeds a capturer's frames to a native video source.
package org.webrtc;

public class VideoTrackSourceObserver implements VideoCapturer.CapturerObserver {
    private final long nativeSource;

    public VideoTrackSourceObserver(long nativeSource) {
        this.nativeSource = nativeSource;
    }
}
