package com.alsanex.dailypicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.dailypicks.activities.DailyPickProfileActivity;
import com.alsanex.dailypicks.fragment.MatchBuddyDialogFragment;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.HomeHandlers;
import backend.Store;

/** Today's picks of Asha (Ravi and Meera): a Hi back to one who said Hi first, and a pick's "More details". */
@RunWith(RobolectricTestRunner.class)
public class DailyPickMatchTest {

    private static DailyPickActivity picks() throws Exception {
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());
        DailyPickActivity screen = Robolectric.buildActivity(DailyPickActivity.class).setup().get();
        SignedInSession.idleUntil(() -> screen.getListOfSuggestedUser() != null && !screen.getCardViews().isEmpty());
        return screen;
    }

    private static Fragment match(DailyPickActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MatchBuddyDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void hiBackOpensTheMatchDialog() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Store s = server.store();
        for (JsonObject p : HomeHandlers.todaysPicks(s, s.user(1))) p.addProperty("status", 2);  // both said Hi to her first
        DailyPickActivity screen = picks();

        screen.findViewById(R.id.fab_hi).performClick();
        SignedInSession.idleUntil(() -> match(screen) != null);
        Fragment match = match(screen);
        assertTrue(((TextView) match.getView().findViewById(R.id.txt_send_message_to)).getText().toString().startsWith("Send message to "));
        ImageButton close = match.getView().findViewById(R.id.ib_close);
        close.performClick();
        SignedInSession.idleUntil(() -> match(screen) == null);
    }

    @Test
    public void aNoteToABuddyWithoutChatLeavesNoSpinner() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Store s = server.store();
        for (JsonObject p : HomeHandlers.todaysPicks(s, s.user(1))) p.addProperty("status", 2);
        s.user(2).remove("chat_id");  // neither has set up chat yet
        s.user(3).remove("chat_id");
        DailyPickActivity screen = picks();

        screen.findViewById(R.id.fab_hi).performClick();
        SignedInSession.idleUntil(() -> match(screen) != null);
        match(screen).getView().findViewById(R.id.card_send_note).performClick();
        SignedInSession.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());  // the "Sending..." spinner
    }

    @Test
    public void moreDetailsOpensThePicksProfile() throws Exception {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        shadowOf((Application) AlsaNex.getAppContext()).setComponentNameAndServiceForBindService(
                new ComponentName(AlsaNex.getAppContext(), MediaService.class), new Binder());
        DailyPickActivity screen = picks();

        TextView more = screen.getCardViews().get(0).findViewById(R.id.txt_more_details);  // on the card, room for its words
        SignedInSession.idleUntil(() -> more.getWidth() > 0);
        assertTrue(more.getHeight() > 0 && more.getPaint().measureText("More details") <= more.getWidth() - more.getTotalPaddingLeft() - more.getTotalPaddingRight());
        more.performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(DailyPickProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(screen.getListOfSuggestedUser().get(0).getRecommendUserId(), profile.getExtras().get("extra_user_id"));
    }
}
