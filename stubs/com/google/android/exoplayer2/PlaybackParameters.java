// Stand-in for ExoPlayer 2.9 (not served): playback speed and pitch.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.pitch = 1f;
    }
}
