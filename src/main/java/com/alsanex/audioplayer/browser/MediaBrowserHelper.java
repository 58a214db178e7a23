package com.alsanex.audioplayer.browser;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' side of MediaService: connects to it when built, subscribes to its playlist and
 * queues the items it loads, and hands the session's controller, metadata and playback state to
 * the callbacks. With auto-play on, the queue starts playing as soon as it is loaded.
 */
public class MediaBrowserHelper {
    private static final String TAG = "MediaBrowserHelper";

    private final Context context;
    private final Class<? extends MediaBrowserServiceCompat> serviceClass;
    private final List<MediaBrowserCallback> callbacks = new ArrayList<>();
    private final MediaBrowserCompat mediaBrowser;
    private final ControllerCallback controllerCallback = new ControllerCallback();
    private MediaControllerCompat mediaController;
    private boolean autoPlay;

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
        mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass),
                new ConnectionCallback(), null);
        mediaBrowser.connect();
    }

    public void setCallback(MediaBrowserCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
            if (mediaController != null) {
                callback.onMediaControllerConnected(mediaController);
                callback.onMetadataChanged(mediaController.getMetadata());
                callback.onPlaybackStateChanged(mediaController.getPlaybackState());
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Null until the service is connected.
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return mediaController == null ? null : mediaController.getTransportControls();
    }

    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public void disconnect() {
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
            mediaController = null;
        }
        if (mediaBrowser.isConnected()) {
            mediaBrowser.disconnect();
        }
        Log.d(TAG, "disconnect: " + serviceClass.getSimpleName());
    }

    private class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            try {
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                mediaController.registerCallback(controllerCallback);
                for (MediaBrowserCallback callback : callbacks) {
                    callback.onMediaControllerConnected(mediaController);
                    callback.onMetadataChanged(mediaController.getMetadata());
                    callback.onPlaybackStateChanged(mediaController.getPlaybackState());
                }
            } catch (RemoteException e) {
                Log.e(TAG, "onConnected: " + e);
                return;
            }
            mediaBrowser.subscribe(mediaBrowser.getRoot(), new SubscriptionCallback());
        }
    }

    private class SubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            if (mediaController == null || children == null) return;
            for (MediaBrowserCompat.MediaItem item : children) {
                mediaController.addQueueItem(item.getDescription());
            }
            if (autoPlay && !children.isEmpty()) {
                mediaController.getTransportControls().prepare();
                mediaController.getTransportControls().play();
            }
        }
    }

    private class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            for (MediaBrowserCallback callback : callbacks) callback.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            for (MediaBrowserCallback callback : callbacks) callback.onPlaybackStateChanged(state);
        }

        @Override
        public void onSessionDestroyed() {
            onPlaybackStateChanged(null);
        }
    }
}
