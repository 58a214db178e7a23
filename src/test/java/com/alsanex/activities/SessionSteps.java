package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared steps of the sign-in and profile tests: the backend replacement, the stored session, waiting on the main looper. */
public final class SessionSteps {
    private SessionSteps() {
    }

    /**
     * The backend replacement from its seed, and no one signed in on the device. The device gets
     * what a real one has and Robolectric leaves out: an Android id and a signed app.
     */
    public static BackendServer freshBackend() {
        BackendServer server = SignedInSession.backend();
        AppPreferences.clearPreferences(context());
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PackageInfo app = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName());
        app.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Leaves the device as a finished sign-in leaves it: a session on the backend and the user stored. */
    public static void signedIn(BackendServer server, int userId, String name, String isExist) {
        String token = server.store().newSession(userId);
        AppPreferences.setString(context(), "user_id", String.valueOf(userId));
        AppPreferences.setString(context(), "auth_token", token);
        AppPreferences.setString(context(), "X-Authorization", token);
        AppPreferences.setString(context(), "name", name);
        AppPreferences.setString(context(), "IS_EXIST", isExist);
    }

    /**
     * Runs the main looper, 20 ms of its clock at a time (so layout frames and short delays run too),
     * until {@code done} holds (network answers arrive on it), failing after 10 s.
     */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen of this app {@code from} starts (skipping system pickers) and checks it is {@code expected}. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        final Intent[] next = new Intent[1];
        idleUntil(expected.getSimpleName() + " to start", () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A finger touch (down, up) at the centre of the view, dispatched through the window. */
    public static void touchCentreOf(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
