// Stand-in for WebRTC (org.webrtc, not served): renderer helpers; only the scaling types are used.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }
}
