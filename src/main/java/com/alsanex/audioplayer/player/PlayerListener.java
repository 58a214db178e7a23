package com.alsanex.audioplayer.player;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * What MediaPlayerAdapter reports to MediaService.
 */
public interface PlayerListener {

    void onSeekBarUpdate(long current, long max, String mediaId);

    void onPlaybackStateChanged(PlaybackStateCompat state);

    void onMediaIdChanged(String mediaId);

    void onPlaybackComplete();
}
