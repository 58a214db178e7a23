/*
 * Plays one media URL at a time through a VideoPlayer helper that wraps an ExoPlayer, and reports
 * progress to local broadcast receivers. Clients bind, get the service from
 * LocalBinder.getService() and call play, pause, seekTo or stopPlayback on it. play tears down the
 * previous helper first, then attaches a listener. On READY the listener broadcasts PREP_COMPLETED
 * and starts a background thread that broadcasts RESULT once a second; on ENDED it posts "Ended"
 * on EventBus and broadcasts COMPLETED. The progress thread runs only while playerHelper is
 * non-null, so stopPlayback, which unbind and destroy both call, is what ends it.
 */
package com.alsanex.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.alsanex.R;
import com.alsanex.util.VideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class MediaPlaybackService extends Service {
    public SimpleExoPlayer player;
    MediaSessionCompat mediaSession;
    /**
     * Volatile because the progress thread polls it as its loop condition. The null that
     * stopPlayback writes on the calling thread must become visible there for the loop to end.
     */
    volatile VideoPlayer playerHelper;
    /**
     * Holds the last progress thread. READY starts a new one only when this is null or no longer
     * alive, so repeated READY states do not stack threads.
     */
    private Thread progressThread;
    String mediaUrl;
    LocalBinder binder = new LocalBinder();
    LocalBroadcastManager broadcastManager;
    private WindowManager windowManager;
    private View overlayView;


    /**
     * Replaces any current playback: the old helper is released before a new one is created, and
     * isPlaying decides whether the new player starts at once or waits paused.
     */
    public void play(String mediaUrl, boolean isPlaying) {
        this.mediaUrl = mediaUrl;
        stopPlayback();

        try {

            playerHelper = new VideoPlayer(getApplicationContext());
            playerHelper.play(getApplicationContext(), mediaUrl);
            player = playerHelper.getPlayer();
            // Must come after player is assigned, because setPlayWhenReady does nothing while
            // player is null.
            setPlayWhenReady(isPlaying);

            this.player.addListener(new Player.EventListener() {
                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // READY can be reached more than once, for instance after buffering, so
                    // PREP_COMPLETED may be broadcast several times for one URL; the liveness
                    // check below keeps a single progress thread.
                    if (playbackState == Player.STATE_BUFFERING) {
                        // Buffering..
                    } else if (playbackState == Player.STATE_READY) {

                        Intent videoIntent = new Intent("com.alsanex.services.MediaPlaynackService.PREP_COMPLETED");
                        broadcastManager.sendBroadcast(videoIntent);
                        if (progressThread == null || !progressThread.isAlive()) {
                            progressThread = new Thread(progressRunnable);
                            progressThread.start();
                        }

                    } else if (playbackState == Player.STATE_ENDED) {
                        EventBus.getDefault().post("Ended");
                        Intent videoIntent = new Intent("com.alsanex.services.MediaPlaynackService.COMPLETED");
                        broadcastManager.sendBroadcast(videoIntent);
                        // Media playback has stopped.
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

            });
        } catch (Exception ex) {
            // A failure while building the helper or the player is logged and followed by
            // stopPlayback, which drops the helper that was just created.
            ex.printStackTrace();
            stopPlayback();
        }
    }

    public void setPlayWhenReady(boolean isPlaying) {
        if (this.player != null) {
            this.player.setPlayWhenReady(isPlaying);
        }
    }

    /**
     * Every step is null-guarded, so calling this repeatedly, or before any play, does nothing
     * harmful. Nulling playerHelper is what stops the progress loop once its current sleep ends.
     */
    public void stopPlayback() {

        if (player != null) {
            player.setPlayWhenReady(false);
        }

        if (playerHelper != null) {
            playerHelper.release();
            playerHelper.pause();
            playerHelper = null;
        }

        mediaUrl = null;
    }

    @Override
    public void onCreate() {
        // Set first because the listener and the progress thread both broadcast through it.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        super.onCreate();

        // The session activity is the app's own launch intent, so opening the media session leads
        // to the app's launcher activity.
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        mediaSession = new MediaSessionCompat(this, "TalentService");
        mediaSession.setSessionActivity(pendingIntent);

        new NotificationCompat.Builder(this, "com.alsanex.services.media.NOW_PLAYING_123")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ot_icon)
                .addAction(R.drawable.exo_icon_previous, "Previous", pendingIntent)
                .addAction(R.drawable.exo_icon_play, "Pause", pendingIntent)
                .addAction(R.drawable.exo_icon_next, "Next", pendingIntent)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(new int[]{1})
                        .setMediaSession(mediaSession.getSessionToken()))
                .setContentTitle("Wonderful music")
                .setContentText("My Awesome Band")
                .build();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Playback stops once all clients have unbound.
        stopPlayback();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        mediaSession.release();
        super.onDestroy();

        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }


    }

    /**
     * Converts seconds to milliseconds in int arithmetic, so 90 becomes 90000; values above about
     * 2,147,483 seconds overflow.
     */
    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000);
        }
    }

    /**
     * Only pauses: the helper and the progress thread stay alive, so RESULT broadcasts continue
     * while paused.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The RESULT intent carries no extras and only signals a one-second tick. An
     * IllegalStateException from sending is swallowed so the loop keeps running.
     */
    private void sendProgressBroadcast() {
        try {

            Intent videoIntent = new Intent("com.alsanex.services.MediaPlaynackService.RESULT");

            broadcastManager.sendBroadcast(videoIntent);
        } catch (IllegalStateException ise) {

        }
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            while (playerHelper != null) {
                sendProgressBroadcast();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the sleep short; the loop ends only when playerHelper
                    // becomes null.
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * Returns the enclosing instance, so bound clients in the same process call its public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public MediaPlaybackService getService() {
            return MediaPlaybackService.this;
        }
    }

}
