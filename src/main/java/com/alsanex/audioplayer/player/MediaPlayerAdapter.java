package com.alsanex.audioplayer.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

/**
 * Plays one talent at a time through android.media.MediaPlayer for MediaService and reports to its
 * PlayerListener: the media id when a new one starts, every playback state, the position every
 * half second while playing, and the end of each stream.
 */
public class MediaPlayerAdapter {
    private static final String TAG = "MediaPlayerAdapter";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final PlayerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private MediaMetadataCompat currentMetadata;
    private boolean prepared;
    private boolean playWhenPrepared;
    private int state = PlaybackStateCompat.STATE_NONE;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                listener.onSeekBarUpdate(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), currentMediaId());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MediaPlayerAdapter(Context context, PlayerListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public MediaMetadataCompat getCurrentMetadata() {
        return currentMetadata;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * The same talent again resumes it; another one replaces the player and starts from 0.
     */
    public void play(MediaMetadataCompat metadata) {
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        if (mediaPlayer != null && mediaId != null && mediaId.equals(currentMediaId())) {
            if (prepared) {
                start();
            } else {
                playWhenPrepared = true;
            }
            return;
        }
        release();
        currentMetadata = metadata;
        listener.onMediaIdChanged(mediaId);
        String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        playWhenPrepared = true;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                prepared = true;
                if (playWhenPrepared) {
                    start();
                } else {
                    setState(PlaybackStateCompat.STATE_PAUSED);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                handler.removeCallbacks(progressUpdater);
                listener.onSeekBarUpdate(mp.getDuration(), mp.getDuration(), currentMediaId());
                setState(PlaybackStateCompat.STATE_PAUSED);
                listener.onPlaybackComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) return true;
                Log.e(TAG, "onError: " + what + "/" + extra + " for " + currentMediaId());
                release();
                setState(PlaybackStateCompat.STATE_ERROR);
                return true;
            }
        });
        setState(PlaybackStateCompat.STATE_BUFFERING);
        try {
            player.setDataSource(context, Uri.parse(uri));
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play: cannot open " + uri + ": " + e);
            release();
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
            listener.onSeekBarUpdate(position, mediaPlayer.getDuration(), currentMediaId());
            setState(state);
        }
    }

    public void stop() {
        release();
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    private void start() {
        mediaPlayer.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    private void release() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private String currentMediaId() {
        return currentMetadata == null ? null : currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private void setState(int newState) {
        state = newState;
        long position = mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(availableActions())
                .setState(newState, position, 1.0f, SystemClock.elapsedRealtime())
                .build();
        listener.onPlaybackStateChanged(playbackState);
    }

    private long availableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            return actions | PlaybackStateCompat.ACTION_PAUSE;
        }
        return actions | PlaybackStateCompat.ACTION_PLAY;
    }
}
