package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

/**
 * A signed-in user without Facebook presses Connect: the Facebook account joins hers and she goes on to the student question;
 * her Credits screen shows the Connect Facebook bonus (10) added and no longer offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectFacebookActivityTest {

    @Test
    public void connectJoinsTheFacebookAccount() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-1003").put("name", "Meera Shah").put("email", "meera@example.org"));

        ConnectFacebookActivity screen = Robolectric.buildActivity(ConnectFacebookActivity.class,
                new Intent(AlsaNex.getAppContext(), ConnectFacebookActivity.class)).setup().get();
        screen.findViewById(R.id.btn_fb_connect).performClick();

        started(screen, AreYouAStudentActivity.class);
        assertEquals("fb-1003", Json.str(server.store().user(3), "facebook_id"));
        assertEquals("meera@example.org", Json.str(server.store().user(3), "email"));
        assertEquals("3", AppPreferences.getString(screen, "user_id", ""));

        CreditActivity credits = Robolectric.buildActivity(CreditActivity.class,
                new Intent(AlsaNex.getAppContext(), CreditActivity.class).putExtra("type", 0)).setup().get();
        TextView balance = credits.findViewById(R.id.txt_credit_balance);
        SignedInSession.idleUntil(() -> "20".equals(balance.getText().toString()));
        ViewPager promos = credits.findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> promos.getAdapter() != null && promos.getAdapter().getCount() > 0);
        assertEquals(4, promos.getAdapter().getCount());  // refer, location, e-mail, "how to earn": Connect Facebook gone
        SignedInSession.idleUntilAnswered();  // the transactions list and the rewards are loaded too
    }
}
