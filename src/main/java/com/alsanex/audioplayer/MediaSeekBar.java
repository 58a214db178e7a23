/*
 * A seek bar bound to a MediaControllerCompat. When the thumb is released after a drag, it sends
 * one seek to the controller. resumeProgress sets the bar from the controller's last reported
 * position. Every constructor installs the bar's own change listener, and outside listeners are
 * refused, so the drag handling cannot be replaced. Progress is used as the playback position in
 * milliseconds, the unit PlaybackStateCompat positions use.
 */
package com.alsanex.audioplayer;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MediaSeekBar extends AppCompatSeekBar {

    private MediaControllerCompat mediaController;
    /**
     * Set when a touch starts and cleared only after a seek has been sent to a controller.
     */
    private boolean tracking = false;

    private OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens once on release rather than on each progress change, so a drag does
            // not send the controller a stream of seeks.
            if (mediaController != null) {
                mediaController.getTransportControls().seekTo(getProgress());
                tracking = false;
            }
        }
    };

    public MediaSeekBar(Context context) {
        super(context);
        // Calls the superclass method because this class's own override throws.
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        throw new UnsupportedOperationException("Cannot add listeners to a MediaSeekBar");
    }

    public boolean isTracking() {
        return tracking;
    }

    /**
     * Whether the controller it follows is playing.
     */
    public boolean isPlaying() {
        return mediaController != null && mediaController.getPlaybackState() != null
                && mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    public void clearMediaController() {
        if (mediaController != null) {
            mediaController = null;
        }
    }

    public void setMediaController(MediaControllerCompat controller) {
        this.mediaController = controller;
    }

    /**
     * Puts the bar back at the position the controller last reported.
     */
    public void resumeProgress() {
        if (mediaController != null && mediaController.getPlaybackState() != null) {
            setProgress((int) mediaController.getPlaybackState().getPosition());
        }
    }
}
