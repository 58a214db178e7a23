package com.alsanex.util;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Notifications/settings tests: the backend replacement from its seed, a signed-in user, waiting for answers. */
public final class SignedInSession {

    private SignedInSession() {
    }

    /** The shared backend, reset to its seed (call from @Before; the first call sets the API URL). */
    public static BackendServer backend() {
        BackendServer server = BackendServer.shared();
        server.store().reset();
        return server;
    }

    /** Signs the seeded user in as the app keeps it: user id, name, session token in the preferences. */
    public static void signIn(int userId) {
        Context context = AlsaNex.getAppContext();
        AppPreferences.clearPreferences(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + userId);
        String token = BackendServer.shared().store().newSession(userId);
        AppPreferences.setString(context, "user_id", String.valueOf(userId));
        AppPreferences.setString(context, "name", BackendServer.shared().store().user(userId).get("name").getAsString());
        AppPreferences.setString(context, "sinch_id", "sinch-" + userId);
        AppPreferences.setString(context, "X-Authorization", token);
        AppPreferences.setAuthorization(token);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The laid-out row of a list whose text view {@code textId} shows {@code text}, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
