/*
 * Callback that receives an SDP message, or null when a pending operation times out.
 */
package com.calvofen.android.media.peer;

public interface PendingPeerCallback {
    void onMessage(SdpMessage mMessage);
}
