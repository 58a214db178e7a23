package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TalkNowFiltersActivityTest {

    @Test
    public void withNoPreferenceSavedThePlansShowAndContinueBuysTheMissingCredits() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);
        AppPreferences.setString(SessionSteps.context(), "TOTAL_GEMS", "4");
        ActivityController<TalkNowFiltersActivity> controller = Robolectric.buildActivity(TalkNowFiltersActivity.class).setup();
        TalkNowFiltersActivity screen = controller.get();
        RecyclerView plans = screen.findViewById(R.id.rv_choose_plan);
        SignedInSession.idleUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        assertEquals("Any", ((TextView) screen.findViewById(R.id.text_region_selection)).getText().toString());
        assertEquals("Selected Plan (1 day)", ((TextView) screen.findViewById(R.id.txt_selected_plan)).getText().toString());
        assertEquals("6", ((TextView) screen.findViewById(R.id.txt_credit_need_to_buy)).getText().toString());

        screen.findViewById(R.id.card_continue).performClick();
        Intent buy = SessionSteps.started(screen, PurchaseCreditActivity.class);
        assertEquals(6, buy.getIntExtra("CREDITS", 0));
        assertFalse(server.store().user(3).has("tn_filters_plan"));   // unpaid: no plan until credits are bought
        controller.pause().stop().destroy();   // left without buying: it no longer waits for a payment
    }

    @Test
    public void aPromoPlanCostsThePriceTheScreenShows() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(2);   // Ravi has 40 credits
        AppPreferences.setString(SessionSteps.context(), "TOTAL_GEMS", "40");
        TalkNowFiltersActivity screen = Robolectric.buildActivity(TalkNowFiltersActivity.class).setup().get();
        RecyclerView plans = screen.findViewById(R.id.rv_choose_plan);
        SignedInSession.idleUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        SignedInSession.row(plans, R.id.rb_time, "7 days").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", ((TextView) screen.findViewById(R.id.txt_credit_selected_plan)).getText().toString());

        screen.findViewById(R.id.card_continue).performClick();   // Save
        SignedInSession.idleUntil(() -> server.store().user(2).has("tn_filters_plan"));
        assertEquals(30, server.store().balance(2));
    }
}
