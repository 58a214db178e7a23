// Stand-in for the Truecaller SDK TrueSDK (truecaller-sdk not served): usable only when a test put a Truecaller profile on this device; sharing it needs no other app.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class TrueSDK {
    private static TrueSDK instance;
    private static TrueProfile deviceProfile;
    private static boolean userDeclines;

    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static synchronized TrueSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("TrueSDK not initialized. Call TrueSDK.init() first.");
        }
        return instance;
    }

    /** True when the Truecaller app with a signed-in account is on the device, here: when a profile was set. */
    public boolean isUsable() {
        synchronized (TrueSDK.class) {
            return deviceProfile != null;
        }
    }

    /** The consent step is skipped: on the main thread, after the current message, the callback gets the profile (or the refusal). */
    public void getUserProfile(Activity activity) {
        final TrueProfile profile;
        final boolean declines;
        synchronized (TrueSDK.class) {
            profile = deviceProfile;
            declines = userDeclines;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null || declines) {
                    scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
                } else {
                    scope.callback.onSuccessProfileShared(profile);
                }
            }
        });
    }

    /** The profile is handed over by getUserProfile, so no activity result belongs to this SDK. */
    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }

    /** Stand-in only: the Truecaller profile on this device (null: Truecaller not usable) and whether its owner refuses to share it. */
    public static synchronized void setDeviceProfile(TrueProfile profile, boolean declines) {
        deviceProfile = profile;
        userDeclines = declines;
    }
}
