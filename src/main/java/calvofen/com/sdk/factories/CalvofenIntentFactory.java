/*
 * Builds an Intent that launches the class named by a fully qualified path. It copies a fixed set
 * of notification keys, taken from either a Bundle or a Map, into the Intent as string extras. It
 * then adds the extras join=true and callMode=1, along with fixed launch flags. Both buildFrom
 * variants resolve the class through createClass. That call throws IllegalStateException when the
 * path is null and returns null when no class of that name can be found. In that second case
 * buildFrom also returns null, so callers must check the result before starting it.
 */
package calvofen.com.sdk.factories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class CalvofenIntentFactory {
    public final static String INVITER_ID = "UserId";
    public final static String INVITER_NAME = "DisplayName";
    public final static String NOTIF_TYPE = "NotifType";
    public final static String INVITER_EXTERNAL_ID = "ExternalId";
    public final static String INVITER_URL = "AvatarUrl";
    public final static String CONF_ID = "ConfId";

    /**
     * Only these keys are copied into the Intent. Any other entries in the incoming Bundle or Map
     * are ignored.
     */
    public final static String[] DEFAULT_NOTIFICATION_KEYS = {INVITER_ID, INVITER_NAME, NOTIF_TYPE, INVITER_EXTERNAL_ID, INVITER_URL, CONF_ID};

    /**
     * keys must be non-null because containsKey is called on it. A path that names no loadable
     * class gives null rather than an exception.
     */
    public static Intent buildFrom(Context context, String path, Bundle keys) {
        Class<?> trigger = createClass(path);

        if (null == trigger) {
            return null;
        }

        Intent intent = new Intent();
        intent.setClass(context, trigger);
        for (String key : DEFAULT_NOTIFICATION_KEYS) {
            // A key that is absent is skipped. For a present key that holds a non-String value,
            // Bundle.getString returns null, so the extra is stored as null.
            if (keys.containsKey(key)) intent.putExtra(key, keys.getString(key));
        }
        // These two extras are added to every Intent, whatever the incoming keys hold.
        intent.putExtra("join", true);
        intent.putExtra("callMode", 1);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // Context such as a service or a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(6815872);

        return intent;
    }

    private final static String defaultError = "Default activity to be triggered when receiving a notification has not been set. Please use setPathToActivity() with the path of the desired activity.";
    private static final String TAG = CalvofenIntentFactory.class.getSimpleName();

    public static Intent buildFrom(Context context, String path, Map<String, String> keys) {
        Class<?> trigger = createClass(path);

        // Logging runs after createClass. A null path therefore throws before anything is logged,
        // while an unknown class still logs every entry before null is returned.
        for (String key : keys.keySet())
            Log.d(TAG, "buildFrom: " + key + " " + keys.get(key));

        if (null == trigger) {
            return null;
        }

        Intent intent = new Intent();
        intent.setClass(context, trigger);
        for (String key : DEFAULT_NOTIFICATION_KEYS) {
            if (keys.containsKey(key)) intent.putExtra(key, keys.get(key));
        }
        intent.putExtra("join", true);
        intent.putExtra("callMode", 1);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(6815872);

        return intent;
    }

    /**
     * Only ClassNotFoundException is turned into null. Class.forName also initializes the class,
     * so an error raised in its static initializer propagates to the caller.
     */
    private static Class<?> createClass(String path) {
        if (null == path) {
            throw new IllegalStateException(defaultError);
        }

        Class<?> trigger;

        try {
            trigger = Class.forName(path);
        } catch (ClassNotFoundException e) {
            trigger = null;
        }
        return trigger;
    }

}
