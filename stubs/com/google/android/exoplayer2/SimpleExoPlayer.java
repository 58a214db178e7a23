// Stand-in for ExoPlayer 2.9 (not served): a SimpleExoPlayer that plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare sets the source's URI on a new MediaPlayer and prepares it asynchronously (BUFFERING, then
 * READY); setPlayWhenReady starts or pauses it; the end of the media gives ENDED. Listeners hear
 * onPlayerStateChanged whenever the state or playWhenReady changes. A seek before READY is kept and
 * applied once prepared. Duration is unknown (C.TIME_UNSET) until READY.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private static final String TAG = "SimpleExoPlayer";
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long pendingPositionMs;
    private long lastPositionMs;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        BaseMediaSource source = (BaseMediaSource) mediaSource;
        final Uri uri = source.getUri();
        Map<String, String> headers = new HashMap<>();
        if (source.getDataSourceFactory() instanceof DefaultDataSourceFactory) {
            String userAgent = ((DefaultDataSourceFactory) source.getDataSourceFactory()).getUserAgent();
            if (userAgent != null) headers.put("User-Agent", userAgent);
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                prepared = true;
                if (pendingPositionMs > 0) {
                    mp.seekTo((int) pendingPositionMs);
                }
                if (playWhenReady) {
                    startPlayback();
                }
                setState(STATE_READY);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                setState(STATE_ENDED);
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) return true;
                fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
                return true;
            }
        });
        setState(STATE_BUFFERING);
        try {
            player.setDataSource(context, uri, headers);
            player.prepareAsync();
        } catch (final Exception e) {
            // Reported like a load error: after the caller has had the chance to add its listeners.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (player == mediaPlayer) fail(new ExoPlaybackException("Cannot open " + uri, e));
                }
            });
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                startPlayback();
            } else {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public long getDuration() {
        if (!prepared) return TIME_UNSET;
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        if (!prepared) return mediaPlayer == null ? lastPositionMs : pendingPositionMs;
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            if (playWhenReady) startPlayback();
            setState(STATE_READY);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        // MediaPlayer resumes a paused player when it gets a speed, so a paused player takes it on the next start.
        if (prepared && mediaPlayer.isPlaying()) {
            applyPlaybackParameters();
        }
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(this.playbackParameters);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && prepared) {
            lastPositionMs = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
        prepared = false;
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        listeners.clear();
    }

    private void startPlayback() {
        mediaPlayer.start();
        if (playbackParameters.speed != 1f || playbackParameters.pitch != 1f) {
            applyPlaybackParameters();
        }
    }

    private void applyPlaybackParameters() {
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams()
                    .setSpeed(playbackParameters.speed)
                    .setPitch(playbackParameters.pitch));
        } catch (RuntimeException e) {
            Log.w(TAG, "playback parameters not applied: " + e);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (prepared) {
                lastPositionMs = mediaPlayer.getCurrentPosition();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playbackState = STATE_IDLE;
    }

    private void fail(ExoPlaybackException error) {
        releaseMediaPlayer();
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, STATE_IDLE);
        }
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
