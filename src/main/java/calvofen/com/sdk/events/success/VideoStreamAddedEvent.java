/*
 * Carries the peer identifier and its video MediaStream to whoever receives the event.
 */
package calvofen.com.sdk.events.success;

import com.calvofen.android.media.MediaStream;

import calvofen.com.sdk.events.SuccessEvent;

public class VideoStreamAddedEvent extends SuccessEvent {

    private MediaStream mediaStream;
    private String peer;

    /**
     * Takes no message, so the SuccessEvent no-argument constructor runs and no message is set
     * here.
     */
    public VideoStreamAddedEvent(String peer, MediaStream mediaStream) {
        this.peer = peer;
        this.mediaStream = mediaStream;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    public String getPeer() {
        return peer;
    }

    public void setMediaStream(MediaStream mediaStream) {
        this.mediaStream = mediaStream;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }
}
