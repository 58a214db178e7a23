// Stand-in for the maker's push module (com.calvofen.push, not served): hands the SDK the device's Firebase token once push is enabled.
package com.calvofen.push.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseController {
    private static final FirebaseController INSTANCE = new FirebaseController();

    private boolean enabled;
    private String logger;
    private boolean logEnabled;

    private FirebaseController() {
    }

    public static FirebaseController getInstance() {
        return INSTANCE;
    }

    public static boolean createNotificationChannel(Context context) {
        return createNotificationChannel(context, "calvofen", "Calls", "Incoming conference calls", NotificationManager.IMPORTANCE_HIGH);
    }

    /** False below Android 8, where channels don't exist. */
    public static boolean createNotificationChannel(Context context, String channelId, CharSequence channelName, String channelDescription, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return false;
        manager.createNotificationChannel(channel);
        return true;
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    /** The push token to hand the conference server, or null while push is disabled. */
    public String getToken() {
        return enabled ? FirebaseInstanceId.getInstance().getToken() : null;
    }

    public boolean isTokenUploadAllowed() {
        return enabled;
    }

    public void log(String logger) {
        this.logger = logger;
    }

    public void log(boolean enabled) {
        this.logEnabled = enabled;
    }
}
