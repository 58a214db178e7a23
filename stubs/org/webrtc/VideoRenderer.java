// Stand-in for WebRTC (org.webrtc, not served): the renderer callbacks type that video views are attached by.
package org.webrtc;

public class VideoRenderer {
    /** Receives frames; nothing is rendered here, so it has no members. */
    public interface Callbacks {
    }
}
