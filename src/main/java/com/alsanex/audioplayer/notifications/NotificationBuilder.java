package com.alsanex.audioplayer.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.alsanex.R;

/**
 * Builds MediaService's "now playing" notification: title and artist of the talent, its artwork,
 * previous / play-pause / next actions sent to the media session as media buttons.
 */
public class NotificationBuilder {
    private static final String CHANNEL_ID = "com.alsanex.talent.channel";

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Talents", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public Notification buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token,
                                          MediaDescriptionCompat description, Bitmap artwork) {
        boolean playing = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(artwork)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_previous, "Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)))
                .addAction(playing
                        ? new NotificationCompat.Action(R.drawable.ic_pause_flat_blue, "Pause",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE))
                        : new NotificationCompat.Action(R.drawable.ic_play_flat_blue, "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)))
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_next, "Next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)))
                .setStyle(new MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1, 2));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
