package com.alsanex.referal;

import static org.junit.Assert.assertEquals;

import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("0", activity.binding.weeklyRankText.getText().toString());
        // no referral this week: not yet eligible for talking points
        assertEquals("Refer 5 more friends this week to earn talking points", activity.viewModel.getWeeklyClause().get());
    }
}
