package com.alsanex.dailypicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MTCUserSuggestionActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.PurchaseCreditActivity;
import com.alsanex.dailypicks.activities.DailyPickSettingsActivity;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.SuggestedUser;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.dailypicks.activities.DailyPickProfileActivity;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.BackendServer;
import backend.HomeHandlers;
import backend.Json;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DailyPickActivityTest {

    private static long picks(Store s, int userId, int status) {
        return s.where("daily_picks", p -> p.get("user_id").getAsInt() == userId && p.get("status").getAsInt() == status).size();
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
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
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void someoneWhoSentAHiIsPickedOnce() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Store s = server.store();   // Ravi said hi before Asha's picks of today were made
        s.insert("daily_picks", Json.obj("user_id", 1, "recommend_user_id", 2, "effective_date", Store.startOfDay(s.now()), "status", 2, "source", 3));
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());

        DailyPickActivity screen = Robolectric.buildActivity(DailyPickActivity.class).setup().get();
        SignedInSession.idleUntil(() -> screen.getListOfSuggestedUser() != null);
        assertEquals(Arrays.asList("Meera Shah", "Ravi Kumar"),
                screen.getListOfSuggestedUser().stream().map(SuggestedUser::getName).sorted().collect(Collectors.toList()));
    }

    @Test
    public void aPicksProfileThenHi() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Store s = server.store();
        shadowOf((Application) AlsaNex.getAppContext()).setComponentNameAndServiceForBindService(
                new ComponentName(AlsaNex.getAppContext(), MediaService.class), new Binder());
        int pick = HomeHandlers.todaysPicks(s, s.user(1)).stream().filter(p -> p.get("recommend_user_id").getAsInt() == 2)
                .findFirst().get().get("id").getAsInt();
        Intent open = new Intent(AlsaNex.getAppContext(), DailyPickProfileActivity.class)
                .putExtra("extra_user_id", 2).putExtra("feed_id", pick).putExtra("EXTRA_GENDER", "male");
        DailyPickProfileActivity screen = Robolectric.buildActivity(DailyPickProfileActivity.class, open).setup().get();
        SignedInSession.idleUntil(() -> has(screen.getWindow().getDecorView(), "Ravi Kumar"));
        screen.findViewById(R.id.btn_hi).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("hi", shadowOf(screen).getResultIntent().getStringExtra("DAILY_PICK_ACTION_TYPE"));
    }

    @Test
    public void unpaidPreferencesKeepThePlanGate() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());

        DailyPickSettingsActivity screen = Robolectric.buildActivity(DailyPickSettingsActivity.class).setup().get();
        screen.findViewById(R.id.gender_layout).performClick();  // no plan: the plan offer instead of the gender menu
        SignedInSession.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("DailyPic Fragment") != null);
        DailyPicksPlanDialogFragment offer = (DailyPicksPlanDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DailyPic Fragment");
        offer.getView().findViewById(R.id.card_continue).performClick();  // 0 credits: off to buy credits, nothing subscribed
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseCreditActivity.class.getName(), buy.getComponent().getClassName());
        assertFalse(server.store().user(1).has("dp_subscribed_plan"));
    }

    @Test
    public void aPlanBoughtWithCreditsOpensThePreferences() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppPreferences.setString(AlsaNex.getAppContext(), "TOTAL_GEMS", "120");
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());

        DailyPickSettingsActivity screen = Robolectric.buildActivity(DailyPickSettingsActivity.class).setup().get();
        screen.findViewById(R.id.gender_layout).performClick();
        SignedInSession.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("DailyPic Fragment") != null);
        View offer = screen.getSupportFragmentManager().findFragmentByTag("DailyPic Fragment").getView();
        View week = offer.findViewById(R.id.ll_plan_layout).findViewById(0);  // the first plan card: 7 days
        SignedInSession.idleUntil(() -> week.getWidth() > 0);
        assertTrue(week.findViewById(R.id.ll_plan_layout).getWidth() >= 88 * week.getResources().getDisplayMetrics().density);  // not a sliver
        assertEquals(255, ((ColorDrawable) offer.getBackground()).getAlpha());  // opaque: the screen below not seen through it
        ArrayList<View> refine = new ArrayList<>();  // the benefit the preferences ask for: the pager's current page
        offer.findViewById(R.id.view_pager_plan).findViewsWithText(refine, "Refine your Daily Picks", View.FIND_VIEWS_WITH_TEXT);
        View page = (View) refine.get(0).getParent();
        assertTrue(refine.get(0).isShown() && refine.get(0).getHeight() > 0 && page.findViewById(R.id.txt_plan_description).getBottom() <= page.getHeight());
        assertEquals("49", ((TextView) week.findViewById(R.id.txt_credit)).getText().toString());
        assertEquals(View.GONE, week.findViewById(R.id.txt_off).getVisibility());
        week.performClick();
        offer.findViewById(R.id.card_continue).performClick();
        SignedInSession.idleUntil(() -> server.store().user(1).has("dp_subscribed_plan"));
        assertEquals(71, server.store().balance(1));
        SignedInSession.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SessionData.getInstance().setDailyPicksSummary(   // Explore's summary, fetched again at home
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());
        DailyPickSettingsActivity again = Robolectric.buildActivity(DailyPickSettingsActivity.class).setup().get();
        again.findViewById(R.id.gender_layout).performClick();
        assertEquals(3, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());  // Any, Male, Female
    }

    @Test
    public void hiToAMostTalkedContact() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        SessionData.getInstance().setDailyPicksSummary(
                ApiClient.createApi().getDailyPicksAndHomePageSummary().execute().body().getData().getDpSummary());

        MTCUserSuggestionActivity screen = Robolectric.buildActivity(MTCUserSuggestionActivity.class).setup().get();
        SignedInSession.idleUntil(() -> screen.getCardViews().size() == 1 && screen.getListOfSuggestedUser() != null);  // Meera (the list's getter throws until its answer)
        screen.findViewById(R.id.fab_hi).performClick();
        SignedInSession.idleUntil(() -> server.store().all("mtc_suggestions").isEmpty());
        assertEquals(1, server.store().where("daily_picks", p -> p.get("user_id").getAsInt() == 1
                && p.get("recommend_user_id").getAsInt() == 3 && p.get("status").getAsInt() == 7).size());
        SignedInSession.idleUntilAnswered();
    }
}
