package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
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
import org.robolectric.shadows.ShadowPopupMenu;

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
    public void aPromoPlanCostsThePriceTheScreenShowsAndOnceBoughtThePickersTakeThePlansPlace() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(2);   // Ravi has 40 credits
        AppPreferences.setString(SessionSteps.context(), "TOTAL_GEMS", "40");
        TalkNowFiltersActivity screen = Robolectric.buildActivity(TalkNowFiltersActivity.class).setup().get();
        RecyclerView plans = screen.findViewById(R.id.rv_choose_plan);
        SignedInSession.idleUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        View radio = SignedInSession.row(plans, R.id.rb_time, "7 days").findViewById(R.id.rb_time);
        int[] list = new int[2], at = new int[2];
        plans.getLocationOnScreen(list);
        radio.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {   // a finger on the "7 days" radio
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] - list[0] + radio.getWidth() / 2f, at[1] - list[1] + radio.getHeight() / 2f, 0);
            plans.dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Selected Plan (7 days)", ((TextView) screen.findViewById(R.id.txt_selected_plan)).getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.txt_credit_selected_plan)).getText().toString());

        screen.findViewById(R.id.card_continue).performClick();   // Save
        SignedInSession.idleUntil(() -> server.store().user(2).has("tn_filters_plan"));
        assertEquals(30, server.store().balance(2));

        // bought: the reloaded summary puts the pickers where the plan list was
        TextView level = screen.findViewById(R.id.text_level_selection);
        SignedInSession.idleUntil(() -> level.isShown() && level.getHeight() > 0);
        assertFalse(screen.findViewById(R.id.rv_choose_plan).isShown());
        level.performClick();
        PopupMenu levels = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(levels).getOnMenuItemClickListener().onMenuItemClick(levels.getMenu().getItem(1));   // 3 & Above
        shadowOf(Looper.getMainLooper()).idle();   // the click debounce lets the next click through
        screen.findViewById(R.id.card_continue).performClick();   // Save
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(1, server.store().user(2).getAsJsonObject("tn_preferences").get("level").getAsInt());
    }
}
