package calvofen.com.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

/**
 * Checks the SDK makes before acting: arguments, thread, and the permissions of the app.
 */
public final class Validate {
    private Validate() {
    }

    public static void notNull(Object object, String name) {
        if (null == object) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void runningOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the UI thread");
        }
    }

    /**
     * INTERNET is granted at install when the manifest asks for it. When throwIfMissing is set, a
     * manifest without it is an error.
     */
    public static boolean hasInternetPermissions(Context context, boolean throwIfMissing) {
        boolean granted = PackageManager.PERMISSION_GRANTED
                == context.getPackageManager().checkPermission(Manifest.permission.INTERNET, context.getPackageName());
        if (!granted && throwIfMissing) {
            throw new IllegalStateException("the app needs the INTERNET permission in its manifest");
        }
        return granted;
    }

    public static boolean hasMicrophonePermissions(Context context) {
        return has(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCameraPermissions(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    public static boolean hasBluetoothPermissions(Context context) {
        return has(context, Manifest.permission.BLUETOOTH);
    }

    private static boolean has(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
