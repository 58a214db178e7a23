package com.alsanex.talkingpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {

    private static void enter(EmailVerificationActivity a, String code) {
        int[] ids = {R.id.edtCode1, R.id.edtCode2, R.id.edtCode3, R.id.edtCode4};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(ids[i])).setText(code.substring(i, i + 1));
        a.findViewById(R.id.cardSendOTP).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneVerifies() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class).putExtra("EXTRA_IS_PROFILE", true);
        EmailVerificationActivity activity = Robolectric.buildActivity(EmailVerificationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edtEmail)).setText("ravi.k@example.org");
        activity.findViewById(R.id.cardSendOTP).performClick();
        TextView action = activity.findViewById(R.id.txt_send_otp);
        SignedInSession.idleUntil(() -> "Verify".contentEquals(action.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llOtpSent).getVisibility());
        JsonObject user = server.store().user(2);
        String otp = user.get("pending_email_otp").getAsString();

        enter(activity, otp.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(user.has("email_verified"));

        enter(activity, otp);
        SignedInSession.idleUntil(activity::isFinishing);
        assertTrue(user.get("email_verified").getAsBoolean());
        assertEquals("ravi.k@example.org", user.get("email").getAsString());
        assertEquals(otp, server.store().lastReceived("user/verify-email").getAsJsonObject("data").get("otp").getAsString());
    }
}
