package com.alsanex.dailypicks.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.BackendServer;
import backend.Json;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DailyPickSettingsActivityTest {

    private static DailyPickSettingsActivity open() throws Exception {
        SessionData.getInstance().setDailyPicksSummary(   // Explore's summary, as fetched at home
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());
        return Robolectric.buildActivity(DailyPickSettingsActivity.class).setup().get();
    }

    private static String gender(DailyPickSettingsActivity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.gender_layout)).getChildAt(1)).getText().toString();
    }

    @Test
    public void femaleIsStoredAndShownAgain() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);  // Meera, with a picks plan
        Store s = server.store();
        s.user(3).add("dp_subscribed_plan", Json.obj("plan_type", 1, "user_id", 3, "valid_from", s.now(), "valid_to", s.now() + 7 * Store.DAY_MS));
        DailyPickSettingsActivity screen = open();

        screen.findViewById(R.id.gender_layout).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));  // Female
        screen.findViewById(R.id.save_button).performClick();
        SignedInSession.idleUntil(() -> Json.integer(Json.object(s.user(3), "dp_preferences"), "gender", -1) == 2);

        assertEquals("Female", gender(open()));
    }
}
