package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import com.alsanex.activities.ActivityLogsActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.StaticPagesActivity;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.freshchat.consumer.sdk.FreshchatPlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreOptionsFragmentTest {

    private static Intent tap(View menu, int id) {
        SignedInSession.idleUntil(() -> true);
        menu.findViewById(id).performClick();
        Intent[] opened = new Intent[1];
        SignedInSession.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return opened[0];
    }

    /** Home for the signed-in user 1: the Profile tab, once the profile shows, then its more button. */
    static View openMoreMenu(MainActivity main) {
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(2).performClick();
        SignedInSession.idleUntil(() -> main.profileFragment.getView() != null
                && "Asha Rao".contentEquals(((TextView) main.profileFragment.getView().findViewById(R.id.tv_name)).getText()));
        main.profileFragment.getView().findViewById(R.id.ib_more).performClick();
        SignedInSession.idleUntil(() -> main.moreOptionsFragment != null && main.moreOptionsFragment.getView() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return main.moreOptionsFragment.getView();
    }

    @Test
    public void theMoreMenuOpensItsScreens() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = openMoreMenu(main);

        assertEquals(ActivityLogsActivity.class.getName(), tap(menu, R.id.ll_activity_log).getComponent().getClassName());
        Intent blog = tap(menu, R.id.ll_practice_content);
        assertEquals(StaticPagesActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://chatsite.example/blog/", blog.getStringExtra("extra_url"));
        assertEquals(FreshchatPlaceholderActivity.class.getName(), tap(menu, R.id.ll_chat).getComponent().getClassName());

        menu.findViewById(R.id.ll_setting).performClick();
        SignedInSession.idleUntil(() -> main.settingsFragment != null && main.settingsFragment.isVisible());
        assertTrue(main.settingsFragment.isAdded());
        SignedInSession.idleUntilAnswered();  // the home's and the profile's loads
    }

    /** More, added over the Profile tab, hides it and takes the taps on its area. */
    @Test
    public void moreCoversTheProfileTab() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = openMoreMenu(main);
        assertEquals(PixelFormat.OPAQUE, menu.getBackground().getOpacity());
        assertTrue(menu.isClickable());
        SignedInSession.idleUntilAnswered();  // the profile's other loads
    }
}
