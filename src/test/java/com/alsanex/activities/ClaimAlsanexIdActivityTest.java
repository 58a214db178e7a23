package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsanex.R;
import com.alsanex.fragments.ProfileFragment;
import com.twitter.sdk.android.core.Twitter;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

/** The profile tab's AlsaNex id opens the claim screen (extras as ClaimAlsanexIdActivity.start puts them). */
@RunWith(RobolectricTestRunner.class)
public class ClaimAlsanexIdActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void claimsAFreeIdAndRefusesATakenOne() {
        BackendServer server = freshBackend();
        signedIn(server, 3, "Meera Shah", "1");
        Intent intent = new Intent(SessionSteps.context(), ClaimAlsanexIdActivity.class)
                .putExtra("extra_user_id", "3").putExtra("EXTRA_ALSANEX_ID", "meera").putExtra("EXTRA_MEDIUM", "profile")
                .putExtra("extra_name", "Meera Shah").putExtra("EXTRA_GENDER", "female");
        ClaimAlsanexIdActivity activity = Robolectric.buildActivity(ClaimAlsanexIdActivity.class, intent).setup().get();
        EditText id = activity.findViewById(R.id.et_alsanex_id);
        assertEquals("meera", id.getText().toString());

        id.setText("asha");
        activity.findViewById(R.id.txt_next).performClick();
        idleUntil("the refusal", () -> "Already claimed by another user!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("meera", Json.str(server.store().user(3), "username"));

        id.setText("");   // an id the backend refuses: the screen says why
        activity.findViewById(R.id.txt_next).performClick();
        idleUntil("the reason", () -> "Use 3 to 20 letters, digits, '.' or '_'".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        id.setText("alsanex"); // a reserved id: the screen asks for the Twitter handle instead
        activity.findViewById(R.id.txt_next).performClick();
        idleUntil("the Twitter dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.twitter_card_view) != null);
        Twitter.setAccount("Meera_S", 77L);
        ShadowDialog.getLatestDialog().findViewById(R.id.twitter_card_view).performClick();
        Twitter.setAccount(null, 0L);
        idleUntil("the claim", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("meera_s", Json.str(server.store().user(3), "username"));
    }

    @Test
    public void aNewUserClaimsAnIdFromTheProfileTab() {
        BackendServer server = freshBackend();
        String phone = "{\"phone_number\":\"9811122233\",\"country_code\":\"+91\"";
        server.router().dispatch("POST", "user/phone-number-login", null, Collections.emptyMap(),
                ("{\"data\":" + phone + "}}").getBytes(), "application/json", "http://local/");   // a new user signs up
        server.router().dispatch("POST", "user/phone-number-login", null, Collections.emptyMap(),
                ("{\"data\":" + phone + ",\"otp\":\"" + server.store().otpFor("+919811122233") + "\"}}").getBytes(), "application/json", "http://local/");
        int id = server.store().first("users", u -> "+919811122233".equals(Json.str(u, "phone_no"))).get("id").getAsInt();
        signedIn(server, id, "", "0");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(0x00000101);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), ProfileFragment.newInstance(null, String.valueOf(id), "0")).commitNow();
        idleUntil("the own profile", () -> ((TextView) host.findViewById(R.id.tv_alsanex_id)).length() > 0);

        host.findViewById(R.id.txt_your_alsanex_id_title).performClick();
        Intent claim = SessionSteps.started(host, ClaimAlsanexIdActivity.class);
        ClaimAlsanexIdActivity activity = Robolectric.buildActivity(ClaimAlsanexIdActivity.class, claim).setup().get();
        ((EditText) activity.findViewById(R.id.et_alsanex_id)).setText("kiran_p");
        activity.findViewById(R.id.txt_next).performClick();
        idleUntil("the claim", activity::isFinishing);
        assertEquals("kiran_p", Json.str(server.store().user(id), "username"));
    }
}
