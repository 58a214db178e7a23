package com.alsanex.audioplayer.browser;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * What a screen hears from MediaBrowserHelper: the controller once connected, then the session's
 * metadata and playback state as they change.
 */
public interface MediaBrowserCallback {

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onMediaControllerConnected(MediaControllerCompat mediaController);

    void onPlaybackStateChanged(PlaybackStateCompat state);
}
