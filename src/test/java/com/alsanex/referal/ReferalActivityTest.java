package com.alsanex.referal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsanex.R;
import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.SessionSteps;
import com.alsanex.util.SignedInSession;
import com.facebook.GraphRequest;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import io.branch.referral.Branch;

@RunWith(RobolectricTestRunner.class)
public class ReferalActivityTest {

    @Test
    public void showsTheReferralSummaryFromTheServer() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ReferalActivity activity = Robolectric.buildActivity(ReferalActivity.class).setup().get();

        SignedInSession.idleUntil(() -> "2".equals(activity.viewModel.getReferalTotalPoint().get()));
        activity.binding.executePendingBindings();
        assertEquals("40", activity.viewModel.getReferalCredits().get());
        assertEquals("-", activity.binding.weeklyRankText.getText().toString());
        // no referral this week: not yet eligible for talking points
        assertEquals("Refer 5 more friends this week to earn talking points", activity.viewModel.getWeeklyClause().get());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aFriendWhoSignsUpFromTheLinkIsCountedAndCredited() throws Exception {
        BackendServer server = SessionSteps.freshBackend();
        int before = server.store().balance(1);
        // The friend installed the app from Asha's referral link, then signs up with Facebook.
        Branch.getInstance().setPendingReferringParams(new JSONObject().put("~feature", "refer_a_friend").put("$user_id", "1"));
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-2001").put("name", "Nisha Verma")
                .put("first_name", "Nisha").put("last_name", "Verma").put("gender", "female"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_fb_login).performClick();
        SessionSteps.idleUntil("the sign-up", () -> server.store().first("users", u -> u.has("facebook_id")
                && "fb-2001".equals(u.get("facebook_id").getAsString())) != null);
        assertEquals(before + 20, server.store().balance(1));

        SignedInSession.signIn(1);
        ReferalActivity activity = Robolectric.buildActivity(ReferalActivity.class).setup().get();
        SignedInSession.idleUntil(() -> "3".equals(activity.viewModel.getReferalTotalPoint().get()));
        activity.binding.executePendingBindings();
        assertEquals("60", activity.viewModel.getReferalCredits().get());
        assertEquals("1", activity.binding.weeklyRankText.getText().toString());
        SignedInSession.idleUntilAnswered();
    }

    /** Turned, the screen is made again with its summary kept: the first screen is let go. */
    @Test
    public void aTurnedScreenLetsTheFirstGo() throws InterruptedException {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ActivityController<ReferalActivity> controller = Robolectric.buildActivity(ReferalActivity.class).setup();
        SignedInSession.idleUntilAnswered();
        WeakReference<ReferalActivity> first = new WeakReference<>(controller.get());
        controller.recreate();
        SignedInSession.idleUntilAnswered();
        for (int i = 0; i < 10 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(first.get());
    }
}
