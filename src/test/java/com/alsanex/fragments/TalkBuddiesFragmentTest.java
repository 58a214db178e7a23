package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class TalkBuddiesFragmentTest {

    private static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return has(list, text);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static TalkBuddiesFragment tab(MainActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof TalkBuddiesFragment) return (TalkBuddiesFragment) f;
        return null;
    }

    @Test
    public void buddiesListThenSetAvailability() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();  // Talk Buddies tab
        SignedInSession.idleUntil(() -> tab(home) != null && tab(home).getView() != null);
        View buddies = tab(home).getView();
        RecyclerView list = buddies.findViewById(R.id.rv_talking_buddies);
        SignedInSession.idleUntil(() -> shows(list, "Ravi Kumar"));

        buddies.findViewById(R.id.ib_set_availability).performClick();
        SignedInSession.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SetAvailabilityDialogFragment));
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SetAvailabilityDialogFragment).findFirst().get();
        dialog.getDialog().findViewById(R.id.card_next).performClick();
        SignedInSession.idleUntil(() -> server.store().lastReceived("talk_status") != null);
        JsonObject sent = server.store().lastReceived("talk_status").getAsJsonObject("data");
        assertEquals("-2", sent.get("group_id").getAsString());  // the availability window
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void askABuddyToCallBack() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        int second = (int) (server.store().now() % 86_400_000L / 1000);  // Ravi is available an hour from now, not now
        server.store().insert("talk_statuses", Json.obj("user_from", 2, "group_id", -2, "status", "active",
                "time_from", (second + 3600) % 86400, "time_to", (second + 7200) % 86400, "created_at", 1, "updated_at", 1));

        MainActivity home = callRaviFromTheBuddiesTab();
        SignedInSession.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RequestCallBackDialogFragment));
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RequestCallBackDialogFragment).findFirst().get();
        dialog.getDialog().findViewById(R.id.card_next).performClick();
        SignedInSession.idleUntil(() -> server.store().first("talk_statuses", t -> t.has("user_to") && t.get("user_to").getAsInt() == 2) != null);
        assertEquals(1, server.store().first("talk_statuses", t -> t.has("user_to")).get("user_from").getAsInt());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void callingABuddyRingsTheOwnerOfTheirTalkStatus() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        // Ravi is free to talk; his status row's id (3) is Meera's user id.
        server.store().insert("talk_statuses", Json.obj("id", 3, "user_from", 2, "group_id", 0, "status", "active", "message", "Free to talk"));

        MainActivity home = callRaviFromTheBuddiesTab();
        Intent connecting = shadowOf(home).getNextStartedActivity();
        assertEquals(ConnectingActivity.class.getName(), connecting.getComponent().getClassName());
        Robolectric.buildActivity(ConnectingActivity.class, connecting).setup();
        SignedInSession.idleUntil(() -> server.store().first("calls", c -> c.get("caller_user_id").getAsInt() == 1) != null);
        assertEquals(2, server.store().first("calls", c -> c.get("caller_user_id").getAsInt() == 1).get("receiver_user_id").getAsInt());
    }

    /** Home, the Talk Buddies tab, and the call button on Ravi's row. */
    private static MainActivity callRaviFromTheBuddiesTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> tab(home) != null && tab(home).getView() != null);
        RecyclerView list = tab(home).getView().findViewById(R.id.rv_talking_buddies);
        SignedInSession.idleUntil(() -> SignedInSession.row(list, R.id.txt_name, "Ravi Kumar") != null);
        SignedInSession.row(list, R.id.txt_name, "Ravi Kumar").findViewById(R.id.ib_call).performClick();
        return home;
    }

    private static String firstName(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView name = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.txt_name);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void sortAndFilterChangeTheList() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        // Meera became a buddy after Ravi and asks for a call back; Ravi has talked longer.
        server.store().insert("buddies", Json.obj("user_id", 3, "buddy_id", 1, "created_at", 1800000000000L));
        long twoHoursAgo = server.store().now() - 2 * 3_600_000L;
        server.store().insert("talk_statuses", Json.obj("user_from", 3, "user_to", 1, "status", "active", "created_at", twoHoursAgo, "updated_at", twoHoursAgo));
        server.store().insert("calls", Json.obj("caller_user_id", 1, "receiver_user_id", 2, "state", "finished", "duration", 900, "created_at", 1));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> tab(home) != null && tab(home).getView() != null);
        View buddies = tab(home).getView();
        RecyclerView list = buddies.findViewById(R.id.rv_talking_buddies);
        SignedInSession.idleUntil(() -> "Meera Shah".equals(firstName(list)) && shows(list, "Ravi Kumar"));  // recently added first
        View meera = SignedInSession.row(list, R.id.txt_name, "Meera Shah");
        assertEquals("Call back requested | 2 hours ago", ((TextView) meera.findViewById(R.id.txt_call_back_requested_time)).getText().toString());
        assertEquals("Asked you to call back", ((TextView) meera.findViewById(R.id.txt_call_back)).getText().toString());
        assertEquals("", ((TextView) meera.findViewById(R.id.txt_last_talked)).getText().toString());  // never talked: no 1970 date

        buddies.findViewById(R.id.ll_sort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        SignedInSession.idleUntil(() -> has(sort.getWindow().getDecorView(), "Most talked"));
        clickText(sort.getWindow().getDecorView(), "Most talked");
        sort.findViewById(R.id.cv_apply).performClick();
        SignedInSession.idleUntil(() -> "Ravi Kumar".equals(firstName(list)) && shows(list, "Meera Shah"));

        buddies.findViewById(R.id.ll_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        clickText(filter.getWindow().getDecorView(), "Call Requested");
        filter.findViewById(R.id.cv_apply).performClick();
        SignedInSession.idleUntil(() -> "Meera Shah".equals(firstName(list)) && !shows(list, "Ravi Kumar"));
    }

    @Test
    public void aThreeLetterSearchWithoutMatchesSaysSo() {
        View buddies = buddiesTabListingRavi();
        RecyclerView list = buddies.findViewById(R.id.rv_talking_buddies);

        buddies.findViewById(R.id.ll_search).performClick();
        ((TextView) buddies.findViewById(R.id.edt_search_talk_buddies)).setText("xyz");  // search starts at 3 letters
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView none = buddies.findViewById(R.id.txt_no_talking_buddies);
        SignedInSession.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No Talk Buddies found matching this Search / Filter criteria", none.getText().toString());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aFilterClosedWithoutApplyIsNotUsed() {
        View buddies = buddiesTabListingRavi();
        RecyclerView list = buddies.findViewById(R.id.rv_talking_buddies);

        buddies.findViewById(R.id.ll_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        clickText(filter.getWindow().getDecorView(), "Call Requested");
        filter.findViewById(R.id.iv_close).performClick();  // closed without Apply
        buddies.findViewById(R.id.ll_sort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        SignedInSession.idleUntil(() -> has(sort.getWindow().getDecorView(), "Most talked"));
        clickText(sort.getWindow().getDecorView(), "Most talked");
        sort.findViewById(R.id.cv_apply).performClick();
        SignedInSession.idleUntilAnswered();
        assertEquals(View.VISIBLE, list.getVisibility());  // not the empty "Call Requested" list
        assertEquals("Ravi Kumar", firstName(list));
    }

    /** Asha signed in, home opened on the Talk Buddies tab, once it lists Ravi. */
    private static View buddiesTabListingRavi() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> tab(home) != null && tab(home).getView() != null);
        View buddies = tab(home).getView();
        SignedInSession.idleUntil(() -> shows(buddies.findViewById(R.id.rv_talking_buddies), "Ravi Kumar"));
        return buddies;
    }

    /** Taps the view showing {@code text}, or the nearest clickable parent of it. */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
