package com.alsanex.dailypicks;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DailyPickActivityTest {

    private static long picks(Store s, int userId, int status) {
        return s.where("daily_picks", p -> p.get("user_id").getAsInt() == userId && p.get("status").getAsInt() == status).size();
    }

    @Test
    public void hiAndByeOnTodaysPicks() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The explore tab keeps the picks summary for this screen.
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());

        DailyPickActivity screen = Robolectric.buildActivity(DailyPickActivity.class).setup().get();
        SignedInSession.idleUntil(() -> screen.getListOfSuggestedUser() != null);
        assertEquals(2, screen.getListOfSuggestedUser().size());  // Ravi and Meera (Tom is blocked)

        screen.findViewById(R.id.fab_hi).performClick();
        SignedInSession.idleUntil(() -> picks(server.store(), 1, 7) == 1);
        int other = server.store().first("daily_picks", p -> p.get("status").getAsInt() == 7).get("recommend_user_id").getAsInt();
        assertEquals(1, picks(server.store(), other, 2));  // the other user received a hi

        screen.findViewById(R.id.fab_bye).performClick();
        SignedInSession.idleUntil(() -> picks(server.store(), 1, 6) == 1);
    }
}
