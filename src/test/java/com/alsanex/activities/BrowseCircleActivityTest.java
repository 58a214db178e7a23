package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.group.Group;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.facebook.GraphRequest;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseCircleActivityTest {

    @Test
    public void browseACategoryAndJoinACircle() {
        BackendServer server = CircleTestSupport.signIn(3);

        Intent intent = new Intent().putExtra("launch_type", 1).putExtra("category", "Careers").putExtra("category_id", "2");
        BrowseCircleActivity screen = Robolectric.buildActivity(BrowseCircleActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertNull(SignedInSession.row(list, R.id.txt_circle_name, "Book Club"));

        SignedInSession.row(list, R.id.txt_circle_name, "Career Talk").findViewById(R.id.tv_join).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(0, CircleTestSupport.member(server, 3, 2).get("status").getAsInt());  // waits for verification
        assertEquals(CircleProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectingFacebookJoinsOnceAndClosesTheOffer() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-1003").put("name", "Meera Shah"));
        BrowseCircleActivity screen = Robolectric.buildActivity(BrowseCircleActivity.class,
                new Intent().putExtra("launch_type", 1).putExtra("category", "Careers").putExtra("category_id", "2")).setup().get();
        Group careerTalk = new Group("Career Talk");
        careerTalk.setCirclePasscode("career42");
        screen.showConnectDialog(careerTalk);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_connect).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertTrue(AppPreferences.getBoolean(screen, "is_facebook_connect", false));
        assertEquals(0, CircleTestSupport.member(server, 3, 2).get("status").getAsInt());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment"));  // no second join from it
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void oneTapOnTheSearchFieldOpensSearch() {
        CircleTestSupport.signIn(3);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);  // the home screen was left by a finger
        BrowseCircleActivity screen = Robolectric.buildActivity(BrowseCircleActivity.class, new Intent()).setup().get();
        SignedInSession.idleUntilAnswered();

        SessionSteps.touchCentreOf(screen, screen.findViewById(R.id.edt_search));
        assertEquals(2, SessionSteps.started(screen, BrowseCircleActivity.class).getIntExtra("launch_type", 0));
    }
}
