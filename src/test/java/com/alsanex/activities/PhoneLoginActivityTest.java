package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.truecaller.android.sdk.TrueSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    private static void enterCode(PhoneLoginActivity activity, String code) {
        int[] boxes = {R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4, R.id.edt_code_5, R.id.edt_code_6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        activity.findViewById(R.id.card_continue).performClick();
    }

    @Test
    public void signsInWithTheCodeSentToThePhoneAndRefusesAWrongCode() {
        BackendServer server = freshBackend();
        TrueSDK.setDeviceProfile(null, false);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_phone_login).performClick();
        Intent phoneIntent = started(login, PhoneLoginActivity.class);

        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, phoneIntent).setup().get();
        ((EditText) phone.findViewById(R.id.edt_phone)).setText("9800000003");
        phone.findViewById(R.id.card_continue).performClick();
        idleUntil("the code boxes", () -> phone.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        String code = server.store().otpFor("+919800000003");

        enterCode(phone, code.equals("111111") ? "222222" : "111111");
        TextView message = phone.findViewById(R.id.tv_blocking_message);
        idleUntil("the refusal", () -> message.getVisibility() == View.VISIBLE);
        assertEquals("Invalid OTP", message.getText().toString());
        assertEquals("", AppPreferences.getString(phone, "user_id", ""));

        enterCode(phone, code);
        started(phone, LoginActivity.class);
        assertEquals("3", AppPreferences.getString(phone, "user_id", ""));
        assertEquals("Meera Shah", AppPreferences.getString(phone, "name", ""));
    }
}
