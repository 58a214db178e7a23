package com.alsanex.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {

    @Test
    public void dailyPicksChallengesAndTheirScreens() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Today's picks (Ravi and Meera; Tom is blocked) and the active challenge count, as the tab binds them.
        ExploreFragment tab = (ExploreFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExploreFragment).findFirst().get();
        SignedInSession.idleUntil(() -> tab.userSuggestionRecyclerView.getAdapter() != null
                && tab.userSuggestionRecyclerView.getAdapter().getItemCount() == 2 && tab.txtActiveChallenge.getText().toString().equals("0 active"));
        RecyclerView row = tab.userSuggestionRecyclerView;  // both picks drawn in the row
        SignedInSession.idleUntil(() -> row.getChildCount() == 2 && row.getChildAt(1).getWidth() > 0 && row.getChildAt(1).getHeight() > 0);
        View explore = tab.getView();
        explore.findViewById(R.id.ll_challenges).performClick();
        Intent opened = null;
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ChallengeActivity.class.getName())) opened = i;
        assertNotNull(opened);

        // The challenge list it opens: accept the first challenge.
        ChallengeActivity list = Robolectric.buildActivity(ChallengeActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        SignedInSession.idleUntil(() -> SignedInSession.row(rows, R.id.txt_name, "Talk 10 minutes a day") != null);
        TextView accept = SignedInSession.row(rows, R.id.txt_name, "Talk 10 minutes a day").findViewById(R.id.btn_accept);
        assertEquals("Accept", accept.getText().toString());
        assertTrue(accept.getWidth() > 0 && accept.getHeight() > 0);
        accept.performClick();
        SignedInSession.idleUntil(() -> list.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") != null);
        View dialog = list.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView();
        assertEquals("You are adventurous", ((TextView) dialog.findViewById(R.id.txt_challenge_title)).getText().toString());
        assertNotNull(server.store().first("user_challenges", c -> c.get("user_id").getAsInt() == 1
                && c.get("challenge_id").getAsInt() == 1 && "ongoing".equals(c.get("state").getAsString())));
    }

    @Test
    public void fortuneCookieRedeemThenCountdown() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExploreFragment tab = (ExploreFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExploreFragment).findFirst().get();
        SignedInSession.idleUntil(() -> tab.txtTimeLeft.getText().toString().equals("Ready"));  // the first cookie is ready at once
        tab.txtReward.performClick();
        SignedInSession.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof FortuneCookieDialog);
        FortuneCookieDialog dialog = (FortuneCookieDialog) home.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        SignedInSession.idleUntil(() -> dialog.getTimeLeft() > 0);
        View gotIt = dialog.findView(R.id.card_got_it);  // Got it: a button across the dialog
        SignedInSession.idleUntil(() -> gotIt.getWidth() > 0);
        assertEquals(dialog.getView().getWidth(), gotIt.getWidth());
        assertEquals(255, ((ColorDrawable) dialog.getView().getBackground()).getAlpha());  // opaque: the screen below not seen through it
        gotIt.performClick();
        SignedInSession.idleUntil(() -> server.store().first("cookies", c -> "redeemed".equals(c.get("state").getAsString())) != null
                && dialog.findView(R.id.txt_credit_value).getVisibility() == View.VISIBLE);
        String value = server.store().first("cookies", c -> "redeemed".equals(c.get("state").getAsString())).get("value").getAsString();
        assertEquals(value, ((TextView) dialog.findView(R.id.txt_credit_value)).getText().toString());
        // the next cookie counts down on the tab
        SignedInSession.idleUntil(() -> tab.txtTimeLeft.getText().toString().matches("0[56]:\\d\\d:\\d\\d"));
    }
}
