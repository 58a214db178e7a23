package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.facebook.GraphRequest;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class ReactivateActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aDeactivatedUserIsAskedToReactivateAndThenGoesHome() throws Exception {
        BackendServer server = freshBackend();
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-1004").put("name", "Tom Baker"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        Intent reactivateIntent = started(login, ReactivateActivity.class);
        assertEquals(true, AppPreferences.getBoolean(login, "USER_DEACTIVE", false));

        ReactivateActivity reactivate = Robolectric.buildActivity(ReactivateActivity.class, reactivateIntent).setup().get();
        assertEquals("Tom Baker", ((TextView) reactivate.findViewById(R.id.txt_username)).getText().toString());
        reactivate.findViewById(R.id.card_reactivate).performClick();
        idleUntil("the reactivation", () -> !AppPreferences.getBoolean(reactivate, "USER_DEACTIVE", true));
        assertEquals(1, (int) Json.integer(server.store().user(4), "account_status", 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        started(reactivate, MainActivity.class);
        SignedInSession.idleUntilAnswered();
    }
}
