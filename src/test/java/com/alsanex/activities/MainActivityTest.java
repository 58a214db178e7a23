package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.fragments.AlertsNewDialogFragment;
import com.alsanex.fragments.TalkBuddiesFragment;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppConstants;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String badge(AHBottomNavigation tabs, int tab) {
        ViewGroup icon = (ViewGroup) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(0);
        return ((TextView) icon.getChildAt(1)).getText().toString();
    }

    private static boolean started(MainActivity screen, Class<?> target) {
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity())
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    @Test
    public void tabsBadgesAndScreenRouting() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        int unseen = server.store().where("notifications", n -> n.get("user_to").getAsInt() == 1 && !n.get("seen").getAsBoolean()).size();

        Intent intent = new Intent(app, MainActivity.class).putExtra("SCREEN_TYPE", AppConstants.ScreenCode.DAILY_PICK_SCREEN.getScreenCode());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AHBottomNavigation tabs = screen.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getChildCount());  // explore, talk buddies, profile, notifications
        SignedInSession.idleUntil(() -> String.valueOf(unseen).equals(badge(tabs, 3)));  // unseen notifications
        assertTrue(started(screen, DailyPickActivity.class));  // SCREEN_TYPE routing

        tabs.getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TalkBuddiesFragment && f.isVisible()));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void serverAlertShowsAtTheNextStart() {
        SignedInSession.backend();
        SignedInSession.signIn(2);  // Ravi has a server alert waiting
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        Robolectric.buildActivity(MainActivity.class).setup();  // asks for the balance, whose answer brings the alert
        SignedInSession.idleUntil(() -> !CacheDatabase.getInstance(app).getAlerts().isEmpty());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInSession.idleUntil(() -> CallParty.fragment(next, AlertsNewDialogFragment.class) != null
                && CallParty.fragment(next, AlertsNewDialogFragment.class).getDialog().isShowing());
        TextView text = CallParty.fragment(next, AlertsNewDialogFragment.class).getView().findViewById(R.id.txt_desc);
        assertEquals("Buy any credit pack this weekend and get the same again free", text.getText().toString());
        SignedInSession.idleUntilAnswered();
    }
}
