/*
 * Runs the audio player as a media browser service: it exposes a media session whose callback
 * drives a MediaPlayerAdapter through a shared play queue, and it publishes playback state and a
 * notification. Browser clients from this app's own package get the library's items as children,
 * and other clients get an empty root. SessionCallback receives transport commands, moves
 * queueIndex through queue, looks up metadata by media id and tells the player to play. The player
 * reports back through PlaybackListener, which sets the session's playback state, broadcasts UI
 * updates and keeps the notification and foreground status in step. A broadcast receiver maps
 * play-state intents to play, pause or stop, and all of this depends on onCreate having built the
 * session, player, notification builder and receiver.
 */
package com.alsanex.audioplayer.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alsanex.R;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.audioplayer.notifications.NotificationBuilder;
import com.alsanex.audioplayer.player.MediaPlayerAdapter;
import com.alsanex.audioplayer.player.PlayerListener;
import com.alsanex.helpers.api.AudioHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MediaService extends MediaBrowserServiceCompat {
  private static final String TAG = "MediaService";

  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  private PlayStateReceiver playStateReceiver = new PlayStateReceiver();

  private MediaSessionCompat mediaSession;
  private MediaPlayerAdapter player;
  private AudioPlaylistProvider library;
  private NotificationBuilder notificationBuilder;

  /**
   * Play queue shared by SessionCallback and PlaybackListener, kept in the order items were added;
   * the session is handed the queue after each add or remove.
   */
  private final List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();

  /**
   * Index of the current item in queue, where -1 means no current item; it resets to -1 when the
   * queue is cleared or becomes empty.
   */
  private int queueIndex = -1;

  /**
   * Only this app's own package gets the root whose children are library items; any other caller
   * gets the empty_media root.
   */
  @Override
  public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
    Log.d(TAG, "onGetRoot: called. ");
    if (clientPackageName.equals(getApplicationContext().getPackageName())){
      return new BrowserRoot("some_real_playlist", null);

    } else {
      return new BrowserRoot("empty_media",null);
    }
  }

  @Override public void onLoadChildren(String parentId,
      Result<List<MediaBrowserCompat.MediaItem>> result) {

    Log.d(TAG, "onLoadChildren: called: " + parentId + ", " + result);
    
    // The empty_media root answers with null; an IllegalStateException from sendResult is printed
    // and ignored.
    if (TextUtils.equals("empty_media", parentId)) {
      try {
        result.sendResult(null);
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    } else {
      // Every other parent id, not just some_real_playlist, receives the full library item list.
      result.sendResult(library.getMediaItems());
    }
  }

  /**
   * Attaches SessionCallback and publishes the token, but does nothing while mediaSession is null,
   * so it must run after the session is constructed.
   */
  public void initMediaSession() {
    if (mediaSession != null) {
      mediaSession.setCallback(new SessionCallback());

      // expose the session token to connecting clients
      setSessionToken(mediaSession.getSessionToken());
    }
  }

  /**
   * Set once updateNotification has requested startForegroundService, so that request is made once
   * per foreground period; cleared whenever the service stops itself.
   */
  private boolean isForeground;

  @Override
  public void onCreate() {
    super.onCreate();

    // On API 26 and above the service enters the foreground at once with a placeholder
    // notification on a silent, importance-none channel, before the session or player exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String CHANNEL_ID = "com.alsanex.talent.channel";
      CharSequence name = "Loading music";

      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name,
          NotificationManager.IMPORTANCE_NONE);
      NotificationManager notificationManager = (NotificationManager) getSystemService(
          Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);

          // Uses the same notification id as updateNotification, so the now-playing notification
          // later replaces this placeholder.
          startForeground(201234,
              new NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle((CharSequence) "Tunebox Talent")
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                  .setContentText((CharSequence) "Listen and enjoy voice talents from Tuneboxers")
                  .setSmallIcon(R.drawable.ic_stat_name)
                  .build());
    }

    library = AudioPlaylistProvider.getInstance();

    // Init MediaSession
    mediaSession = new MediaSessionCompat(this, TAG);
    // Enable callbacks from MediaButtons and queue commands
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
        | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);

    initMediaSession();

    // The player reports state changes, progress, media changes and completion back through
    // PlaybackListener.
    player = new MediaPlayerAdapter(this, new PlaybackListener());
    notificationBuilder = new NotificationBuilder(this);

    // The action string is also the extra key that PlayStateReceiver reads the requested state
    // from.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(getString(R.string.broadcast_new_media_play_state));
    registerReceiver(playStateReceiver, intentFilter);
  }

  @Override public void onDestroy() {
    unregisterReceiver(playStateReceiver);
    // The null checks cover a player or session that was never built.
    if (player != null) player.stop();
    if (mediaSession != null) {
      mediaSession.release();
    }
    Log.d(TAG, "onDestroy: MediaPlayerAdapter stopped, and MediaSession released");
  }

  /**
   * Removing the app's task stops playback and the service instead of continuing in the
   * background.
   */
  @Override public void onTaskRemoved(Intent rootIntent) {
    Log.d(TAG, "onTaskRemoved: stopped");
    super.onTaskRemoved(rootIntent);
    // stop the player
    if (player != null) player.stop();
    // Stop the service
    stopSelf();
  }

  /**
   * Handles the transport controls and the play queue of the media session.
   */
  public class SessionCallback extends MediaSessionCompat.Callback {
    /**
     * Metadata of the track to play; when it is null, onPlay fills it in from queue[queueIndex]
     * via onPrepare, which is how the skip methods switch tracks.
     */
    private MediaMetadataCompat currentMetadata;

    /**
     * Resetting queueIndex to -1 means the next add makes item 0 current.
     */
    private void clearQueue() {
      queue.clear();
      queueIndex = -1;
    }

    private boolean canPlay() {
      return !queue.isEmpty() && player != null;
    }

    @Override public void onAddQueueItem(MediaDescriptionCompat description) {
      Log.d(TAG, "onAddQueueItem: CALLED: "
          + "position in list: "
          + queue.size());
      // The description's hashCode is used as the queue item id.
      queue.add(new MediaSessionCompat.QueueItem(description, description.hashCode()));
      // The first item added to an empty queue becomes current; later adds leave the index
      // unchanged.
      queueIndex = (queueIndex == -1) ? 0 : queueIndex;
      mediaSession.setQueue(queue);
    }

    @Override public void onPause() {
      if (player != null) {
        player.pause();
      }
    }

    @Override public void onPlay() {
      if (!canPlay()) return;
      // If onPrepare cannot resolve metadata for the current index, nothing plays.
      if (currentMetadata == null) {
        onPrepare();
      }
      if (player != null && currentMetadata != null) {
        player.play(currentMetadata);
      }
    }

    @Override public void onPlayFromMediaId(String mediaId, Bundle extras) {
      Log.d(TAG, "onPlayFromMediaId: CALLED.");
      // extras must be non-null here; QUEUE_NEW_PLAYLIST empties the queue so the library is
      // queued again below.
      if (extras.getBoolean("QUEUE_NEW_PLAYLIST", false)) {
        clearQueue();
      }

      // An unknown media id skips playback and leaves queueIndex unchanged.
      currentMetadata = library.getMetadataMap().get(mediaId);
      if (mediaSession != null && currentMetadata != null) {
        mediaSession.setMetadata(currentMetadata);
        // Activate the session before playback starts.
        if (!mediaSession.isActive()) {
          mediaSession.setActive(true);
        }
        player.play(currentMetadata);
        // Without MEDIA_QUEUE_POSITION the index advances by one: after a cleared queue it goes
        // from -1 to 0, and from 2 it goes to 3. With the extra, the index jumps to that position.
        if (extras.getInt("MEDIA_QUEUE_POSITION", -1) == -1) {
          queueIndex++;
        } else {
          queueIndex = extras.getInt("MEDIA_QUEUE_POSITION");
        }
      }
      // The browser queues the playlist only when it connects, before a first visit's feed has loaded.
      if (queue.isEmpty()) {
        // Adding through onAddQueueItem also updates the session's queue and applies its index
        // rule.
        for (MediaBrowserCompat.MediaItem item : library.getMediaItems()) onAddQueueItem(item.getDescription());
      }
    }

    @Override public void onPrepare() {
      // Returns early only when the queue is empty and queueIndex is -1.
      if (queueIndex < 0 && queue.isEmpty() && queueIndex == queue.size() - 1) {
        return;
      }
      // An index at or past the end loads nothing, so currentMetadata stays as it was, which is
      // null after a skip.
      if (queueIndex < queue.size()) {
        String mediaId = queue.get(queueIndex).getDescription().getMediaId();
        currentMetadata = library.getMetadataMap().get(mediaId);

        if (mediaSession != null) {
          if (currentMetadata != null) {
            mediaSession.setMetadata(currentMetadata);
            // Activate the session before playback starts.
            if (!mediaSession.isActive()) {
              mediaSession.setActive(true);
            }
          }
        }
      }
    }

    @Override public void onRemoveQueueItem(MediaDescriptionCompat description) {
      // Removes only the first entry with a matching media id; queueIndex is kept unless the queue
      // becomes empty.
      for (int i = 0; i < queue.size(); i++) {
        if (TextUtils.equals(queue.get(i).getDescription().getMediaId(), description.getMediaId())) {
          queue.remove(i);
          break;
        }
      }
      queueIndex = (queue.isEmpty()) ? -1 : queueIndex;
      mediaSession.setQueue(queue);
    }

    @Override public void onSeekTo(long pos) {
      if (player != null) player.seekTo(pos);
    }

    @Override public void onSkipToNext() {
      Log.d(TAG, "onSkipToNext: SKIP TO NEXT");
      // This allows queueIndex to reach queue.size(): in a 3-item queue at index 2 it becomes 3,
      // onPrepare then loads nothing, and onPlay plays nothing.
      if (queue.size() > 0 && queueIndex < queue.size()) {
        queueIndex++;
        currentMetadata = null;
        onPlay();
      }
    }

    @Override public void onSkipToPrevious() {
      Log.d(TAG, "onSkipToPrevious: SKIP TO PREVIOUS");
      if (queue.size() > 0) {
        // Stops at the first item: from 0 it replays item 0, and from 4 it goes to 3.
        queueIndex = (queueIndex > 0) ? queueIndex - 1 : 0;
        currentMetadata = null;
        onPlay();
      }
    }

    @Override public void onStop() {
      // The stop is ignored unless both the session and the player exist.
      if (mediaSession != null && player != null) {
        player.stop();
        mediaSession.setActive(false);
      }
    }
  }

  public class PlaybackListener implements PlayerListener {
    final private NotificationUpdater notificationUpdater = new NotificationUpdater();
    /**
     * Media id last passed to AudioHelper; it starts empty, so the first mapped id gets reported.
     */
    String lastMediaId = "";

    PlaybackListener() {
    }

    @Override public void onSeekBarUpdate(long current, long max, String mediaId) {
      //Send broadcast to update the UI for SeekBarUpdate
      Intent intent = new Intent();
      intent.setAction(getString(R.string.broadcast_seekbar_update));
      intent.putExtra("SEEK_BAR_PROGRESS",current);
      intent.putExtra("SEEK_BAR_MAX",max);
      intent.putExtra(getString(R.string.broadcast_new_media_id),mediaId);
      sendBroadcast(intent);
    }

    @Override public void onPlaybackStateChanged(PlaybackStateCompat state) {
      // The session receives every state; playing and paused refresh the notification, stopped
      // tears the service down, and other states change nothing more.
      if (mediaSession != null) mediaSession.setPlaybackState(state);

      switch (state.getState()) {
        case PlaybackStateCompat.STATE_PLAYING:
        case PlaybackStateCompat.STATE_PAUSED:
          // The icon URI of the player's current metadata selects the artwork, and updateState
          // reloads it only when the URI changes.
          notificationUpdater.updateState(state,
              player.getCurrentMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
          break;
        case PlaybackStateCompat.STATE_STOPPED:
          Log.d(TAG, "onPlaybackStateChange: STOPPED.");
          notificationUpdater.stopService();
          break;
      }
    }

    @Override public void onMediaIdChanged(String mediaId) {
      // The provider's selection is updated before the UI broadcast, so receivers see it already
      // updated.
      AudioPlaylistProvider.getInstance().selectMetadata(mediaId);

      Log.d(TAG, "updateUI: CALLED: " + mediaId);
      //Send broadcast to update the UI for MediaId change
      Intent intent = new Intent();
      intent.setAction(getString(R.string.broadcast_update_ui));
      intent.putExtra(getString(R.string.broadcast_new_media_id),mediaId);
      sendBroadcast(intent);

      // When the playing media changes, report the audio id mapped to it
      if (AudioPlaylistProvider.getInstance().getFeedAudioIdMap().containsKey(mediaId)) {
        if (!lastMediaId.equalsIgnoreCase(mediaId)) {
          lastMediaId = mediaId;
          String audioId = AudioPlaylistProvider.getInstance().getFeedAudioIdMap().get(mediaId);
          AudioHelper.listenToAudio(audioId);
        }
      }
    }

    @Override public void onPlaybackComplete() {
      // When a stream is done, skip to the next if there's more
      Log.d(TAG, "onPlaybackComplete: SKIPPING TO NEXT.");
      // Advances only when a later item exists: with 3 items, index 1 skips on, and index 2 stops
      // the service.
      if (queue.size() > 0 && queueIndex < queue.size() - 1) {
        // Goes through the transport controls, so SessionCallback.onSkipToNext handles the
        // step.
        mediaSession.getController().getTransportControls().skipToNext();
      } else {
        stopSelf();
      }
    }

    /**
     * Rebuilds the notification for playing and paused states, loading artwork in the background
     * and caching it by icon URI.
     */
    class NotificationUpdater implements BitmapCallback {
      private BitmapLoadTask artworkTask;
      private Bitmap artwork;
      private PlaybackStateCompat playbackState;
      /**
       * Holds the icon URI of the cached artwork; updateState compares against it.
       */
      private String mediaId;

      public NotificationUpdater() {
      }

      /**
       * Removes the notification along with the foreground status; clearing isForeground makes a
       * later play request the foreground service again.
       */
      private void stopService() {
        stopForeground(true);
        stopSelf();
        isForeground = false;
      }

      /**
       * Called on the main thread when BitmapLoadTask finishes; a null bitmap is cached and passed
       * on unchanged.
       */
      @Override public void onBitmapLoaded(Bitmap bitmap) {
        artwork = bitmap;
        updateNotification(artwork);
      }

      public void updateState(PlaybackStateCompat state, String iconURI) {
        playbackState = state;
        // A new URI starts a background load and the notification waits for it, while the same URI
        // reuses the cached bitmap at once; iconURI must be non-null.
        if (!iconURI.equals(mediaId)) {
          // submit() yields a FutureTarget that BitmapLoadTask blocks on off the main thread; both
          // listener methods return false, so Glide's own result handling proceeds.
          artworkTask = new BitmapLoadTask(Glide.with(MediaService.this)
              .asBitmap()
              .load(iconURI)
              .listener(new RequestListener() {
                @Override public boolean onResourceReady(Object resource, Object model, Target target,
                    DataSource dataSource, boolean isFirstResource) {
                  return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                }

                @Override public boolean onLoadFailed(GlideException e, Object model,
                    Target target, boolean isFirstResource) {
                  return false;
                }

                public boolean onBitmapReady(Bitmap resource, Object model,
                    Target<Bitmap> target, DataSource dataSource,
                    boolean isFirstResource) {
                  return false;
                }
              }).submit(), this);
          artworkTask.execute();
          // Set as soon as the load starts, so a repeat state with this URI before the load ends
          // reuses the previous artwork.
          mediaId = iconURI;
        } else {
          updateNotification(artwork);
        }
      }

      public void updateNotification(Bitmap artwork) {
        // Any stored state other than playing or paused leaves the notification as it is.
        switch (playbackState.getState()) {
          case PlaybackStateCompat.STATE_PLAYING:
            /* Playing: show the notification and keep the service in the foreground. */

            Notification nowPlaying =
                notificationBuilder.buildNotification(playbackState, getSessionToken(),
                    player.getCurrentMetadata().getDescription(), artwork);

            // The service starts itself as a foreground service once per foreground period, so it
            // keeps running apart from bound clients; startForeground follows immediately.
            if (!isForeground) {
              ContextCompat.startForegroundService(MediaService.this, new Intent(MediaService.this, MediaService.class));

              isForeground = true;
            }
            // Posting under the same id each time updates the existing notification in place.
            startForeground(201234, nowPlaying);
            break;

          case PlaybackStateCompat.STATE_PAUSED:
            /* When paused, leave the foreground so the notification can be swiped away. */
            stopForeground(false);
            // stopForeground(false) keeps the notification, so it is reposted under the same id to
            // show the paused state and current artwork.
            nowPlaying = notificationBuilder.buildNotification(playbackState, getSessionToken(),
                player.getCurrentMetadata().getDescription(), artwork);

            notificationBuilder.getNotificationManager()
                .notify(201234, nowPlaying);
            break;
        }
      }
    }
  }
  private class PlayStateReceiver extends BroadcastReceiver{
    @Override public void onReceive(Context context, Intent intent) {
      // A missing extra counts as STATE_STOPPED, so a broadcast without it stops the service.
      int newMediaPlayState = intent.getIntExtra(getString(R.string.broadcast_new_media_play_state), PlaybackStateCompat.STATE_STOPPED);
      if (mediaSession != null) {
        switch (newMediaPlayState){
          case PlaybackStateCompat.STATE_PLAYING:
          case PlaybackStateCompat.STATE_PAUSED:
          case PlaybackStateCompat.STATE_BUFFERING:
            // Toggle between pause and play
            if (player.isPlaying()) {
              mediaSession.getController().getTransportControls().pause();
            }else{
              mediaSession.getController().getTransportControls().play();
            }
            break;
          case PlaybackStateCompat.STATE_STOPPED:
            // Going through the transport controls lets SessionCallback.onStop stop the player and
            // deactivate the session before the service leaves the foreground.
            mediaSession.getController().getTransportControls().stop();
            stopForeground(true);
            stopSelf();
            isForeground = false;
            break;
        }
      }
    }
  }

  /**
   * Waits on a Glide future on a worker thread and passes the result to the callback on the main
   * thread.
   */
  static class BitmapLoadTask extends AsyncTask<Void, Bitmap, Bitmap> {
    private FutureTarget<Bitmap> bitmapFuture;
    private BitmapCallback callback;

    public BitmapLoadTask(
        FutureTarget<Bitmap> bitmapFuture, BitmapCallback callback) {
      this.bitmapFuture = bitmapFuture;
      this.callback = callback;
    }

    /**
     * Blocks until Glide finishes; on interruption or a failed load the error is printed and null
     * is returned.
     */
    protected Bitmap loadBitmap(Void... voids) {
      Bitmap bitmap = null;
      try {
        bitmap = bitmapFuture.get();
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (ExecutionException e) {
        e.printStackTrace();
      }
      return bitmap;
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
      // The base onPostExecute is an empty hook, so only the callback does any work here.
      super.onPostExecute(bitmap);
      callback.onBitmapLoaded(bitmap);
    }

    @Override protected Bitmap doInBackground(Void... voids) {
      return loadBitmap(voids);
    }

    @Override protected void onPostExecute(Bitmap bitmap) {
      onBitmapLoaded(bitmap);
    }
  }
}
