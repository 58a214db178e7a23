package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TalkStatusAvailabilityTest {

    @Test
    public void setATalkStatusThenGoUnavailableForADay() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        CreateTalkStatusActivity status = Robolectric.buildActivity(CreateTalkStatusActivity.class).setup().get();
        ((EditText) status.findViewById(R.id.edt_talk_status)).setText("Movies this weekend");
        status.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(status::isFinishing);
        JsonObject saved = server.store().first("talk_statuses", t -> t.get("user_from").getAsInt() == 1);
        assertEquals("Movies this weekend", saved.get("message").getAsString());

        server.store().insert("availabilities", backend.Json.obj("user_id", 1, "unavailable", backend.Json.obj("days", "8 hour")));
        Intent intent = new Intent(AlsaNex.getAppContext(), SetAvailableActivity.class).putExtra("extra_available_type", "unavailable");
        SetAvailableActivity availability = Robolectric.buildActivity(SetAvailableActivity.class, intent).setup().get();
        int chosen = availability.getResources().getColor(R.color.blue_theme);
        TextView eightHours = availability.findViewById(R.id.txt_until_8_hrs);
        SignedInSession.idleUntil(() -> eightHours.getCurrentTextColor() == chosen);  // the saved choice is shown
        assertEquals(android.view.View.VISIBLE, availability.findViewById(R.id.ll_unavailable).getVisibility());
        availability.findViewById(R.id.txt_until_1_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // the click listeners ignore a second tap in the same frame
        availability.findViewById(R.id.cv_save).performClick();
        SignedInSession.idleUntil(availability::isFinishing);
        JsonObject row = server.store().first("availabilities", a -> a.get("user_id").getAsInt() == 1);
        assertEquals("1 day", row.getAsJsonObject("unavailable").get("days").getAsString());
    }

    @Test
    public void aFingerOnADurationThenSaveGoesUnavailable() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Intent intent = new Intent(AlsaNex.getAppContext(), SetAvailableActivity.class).putExtra("extra_available_type", "unavailable");
        SetAvailableActivity availability = Robolectric.buildActivity(SetAvailableActivity.class, intent).setup().get();
        SignedInSession.idleUntilAnswered();

        touch(availability.findViewById(R.id.txt_until_8_hrs));
        shadowOf(Looper.getMainLooper()).idle();
        touch(availability.findViewById(R.id.cv_save));
        SignedInSession.idleUntil(availability::isFinishing);
        JsonObject row = server.store().first("availabilities", a -> a.get("user_id").getAsInt() == 1);
        assertEquals("8 hour", row.getAsJsonObject("unavailable").get("days").getAsString());
    }

    /** A finger down and up on the middle of the view. */
    private static void touch(View view) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
