/*
 * Plays a video URL with ExoPlayer and keeps the playback position across a pause. play builds a
 * fresh player, seeks it to the saved position and starts it. pause records the position and
 * releases that player, so a later play resumes there, while release frees the player without
 * saving the position. One bandwidth meter is shared by the data source factory and each track
 * selector.
 */
package com.alsanex.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.alsanex.R;

public final class VideoPlayer {
    private final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
    private final com.google.android.exoplayer2.upstream.DataSource.Factory mediaDataSourceFactory;
    private long playbackPosition;
    private SimpleExoPlayer player;

    public VideoPlayer(Context appContext) {
        mediaDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(appContext,
                Util.getUserAgent(appContext, appContext.getString(R.string.app_name)), bandwidthMeter);

    }

    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        // Only HLS and other (progressive) content get a source; any other inferred type, such as
        // DASH or SmoothStreaming, throws IllegalStateException.
        switch (type) {
            case 2: // HLS
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
            case 3: // other
                return new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }

        }
    }

    public void pause() {
        if (this.player != null) {
            // The content position is read before release, because the player cannot be queried
            // once it is released and nulled.
            this.playbackPosition = this.player.getContentPosition();
            player.release();
            this.player = null;
        }
    }

    public void play(Context context, String videoUrl) {
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);

        this.player = ExoPlayerFactory.newSimpleInstance(context, new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory));

        com.google.android.exoplayer2.source.MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl));
        // Starts at 0 on the first play; after pause it holds the released player's position, so
        // seeking before prepare resumes there.
        player.seekTo(this.playbackPosition);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }

    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    public void release() {
        if (this.player != null) {
            player.release();
            this.player = null;
        }
    }
}
