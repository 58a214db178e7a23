package com.alsanex.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ad;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.k.x;
import com.alsanex.R;

public final class VideoPlayer {
    private final com.google.android.exoplayer2.j.g.a_2 mediaDataSourceFactory;
    private long playbackPosition;
    private ad player;

    public VideoPlayer(Context appContext) {
        mediaDataSourceFactory = new com.google.android.exoplayer2.j.m(appContext,
                x.a(appContext, appContext.getString(R.string.app_name)));

    }

    /**
     * Only type codes 2 and 3 are handled. Any other code throws IllegalStateException, which play
     * does not catch.
     */
    private com.google.android.exoplayer2.source.k buildMediaSource(Uri uri) {
        int type = x.b(uri);
        switch (type) {
            case 2: // HLS
                return new com.google.android.exoplayer2.source.hls.j.a_2(mediaDataSourceFactory)
                        .a(uri);
            case 3: // other
                return new com.google.android.exoplayer2.source.i.a_2(mediaDataSourceFactory)
                        .a(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }

        }
    }

    /**
     * Keeps the value in playbackPosition and then drops the player. getPlayer returns null until
     * play runs again.
     */
    public void pause() {
        if (this.player != null) {
            this.playbackPosition = this.player.k();
            player.b();
            this.player = null;
        }
    }

    /**
     * Each call builds a new player and seeks it to playbackPosition before setting the source. A
     * play after pause therefore passes on the stored position.
     */
    public void play(Context context, String videoUrl) {
        com.google.android.exoplayer2.i.a_2.a_3 trackSelectionFactory = new com.google.android.exoplayer2.i.a_2.a_3(new com.google.android.exoplayer2.j.d() {
            @Override
            public long a() {
                return 0;
            }
        });

        this.player = h_2.a(context, new com.google.android.exoplayer2.i.c_2(trackSelectionFactory));

        com.google.android.exoplayer2.source.k videoSource = buildMediaSource(Uri.parse(videoUrl));
        player.a(this.playbackPosition);
        player.a(videoSource);
        player.a(true);
    }

    public ad getPlayer() {
        return this.player;
    }

    /**
     * Same teardown as pause, but playbackPosition is left as it was.
     */
    public void release() {
        if (this.player != null) {
            player.b();
            this.player = null;
        }
    }
}
