/*
 * Deprecated facade over the push module's FirebaseController, covering notification channel
 * setup, push token lookup, and the enable and logging switches.
 */
package calvofen.com.sdk.core;

import android.content.Context;

/**
 * Kept only as a forwarder: every call goes to com.calvofen.push.firebase.FirebaseController and
 * this class holds no state of its own.
 */
@Deprecated
public class FirebaseController {

    /**
     * Eagerly created singleton; with the constructor private, getInstance is the only way to
     * obtain one.
     */
    private static final FirebaseController INSTANCE = new FirebaseController();

    private FirebaseController() {

    }

    @Deprecated
    public static boolean createNotificationChannel(Context context) {
        return com.calvofen.push.firebase.FirebaseController.createNotificationChannel(context);
    }

    /**
     * Lets the caller choose channel id, name, description and importance; the one-argument
     * overload leaves these to the push module.
     */
    @Deprecated
    public static boolean createNotificationChannel(
            Context context,
            String channelId, CharSequence channelName, String channelDescription, int importance) {
        return com.calvofen.push.firebase.FirebaseController.createNotificationChannel(context, channelId, channelName, channelDescription, importance);
    }

    @Deprecated
    public static final FirebaseController getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public FirebaseController enable(boolean enabled) {
        // Returns this forwarder rather than the push module's instance, so chained calls keep
        // going through the deprecated API.
        com.calvofen.push.firebase.FirebaseController.getInstance().enable(enabled);
        return this;
    }

    @Deprecated
    public String getToken() {
        // Token and upload permission come from the push module's instance on every call; nothing
        // is cached here.
        return com.calvofen.push.firebase.FirebaseController.getInstance().getToken();
    }

    @Deprecated
    public boolean isTokenUploadAllowed() {
        return com.calvofen.push.firebase.FirebaseController.getInstance().isTokenUploadAllowed();
    }

    @Deprecated
    public FirebaseController log(String logger) {
        com.calvofen.push.firebase.FirebaseController.getInstance().log(logger);
        return this;
    }

    @Deprecated
    public FirebaseController log(boolean enabled) {
        com.calvofen.push.firebase.FirebaseController.getInstance().log(enabled);
        return this;
    }
}
