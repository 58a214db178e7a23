package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.facebook.GraphRequest;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void facebookSignInTakesAKnownUserHome() throws Exception {
        freshBackend();
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-1002").put("name", "Ravi Kumar")
                .put("first_name", "Ravi").put("last_name", "Kumar").put("gender", "male"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();

        started(login, MainActivity.class);
        assertEquals("2", AppPreferences.getString(login, "user_id", ""));
        assertEquals("Ravi Kumar", AppPreferences.getString(login, "name", ""));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void truecallerSignInTakesAKnownUserHome() {
        BackendServer server = freshBackend();
        TrueProfile profile = new TrueProfile();
        profile.phoneNumber = "+919800000001";
        profile.firstName = "Asha";
        profile.lastName = "Rao";
        TrueSDK.setDeviceProfile(profile, false);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.btn_phone_login).performClick();

            started(login, MainActivity.class);
            assertEquals("1", AppPreferences.getString(login, "user_id", ""));
            assertNotNull(server.store().lastReceived("user/truecaller-login"));
            SignedInSession.idleUntilAnswered();
        } finally {
            TrueSDK.setDeviceProfile(null, false);
        }
    }

    @Test
    public void aStoredUserGoesStraightHome() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        started(login, MainActivity.class);
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aStoredUserWithACircleLinkGoesToTheCircle() {
        BackendServer server = freshBackend();
        signedIn(server, 3, "Meera Shah", "1");
        AppPreferences.setString(SessionSteps.context(), "group_passcode", "career42");
        AppPreferences.setString(SessionSteps.context(), "group_id", "2");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        started(login, CircleProfileActivity.class);
        SignedInSession.idleUntilAnswered();
    }
}
