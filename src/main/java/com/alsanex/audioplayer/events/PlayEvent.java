package com.alsanex.audioplayer.events;

/**
 * Posted (sticky) on EventBus by the play dialog and the mini player: which talent (media id = feed
 * id), at which queue position, and whether it should play. A null media id only changes the
 * play state.
 */
public class PlayEvent {
    private String mediaId;
    private int position;
    private boolean playing;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
