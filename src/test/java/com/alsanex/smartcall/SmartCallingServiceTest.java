package com.alsanex.smartcall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.fragments.TalkBuddiesFragment;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class SmartCallingServiceTest {

    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void smartConnectDialsTheAvailableBuddy() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        AppPreferences.setBooleanPref("INTRO_TYPE_SMART_CONNECT", true);
        SessionData.getInstance().setSmartCallItems(new java.util.ArrayList<>());
        // Asha set her availability (as in the talk buddies test) and Ravi, a buddy, is free to talk now.
        server.store().insert("talk_statuses", Json.obj("user_from", 1, "group_id", -2, "status", "active"));
        JsonObject status = server.store().insert("talk_statuses", Json.obj("user_from", 2, "group_id", 0, "status", "active", "message", "Free to talk"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TalkBuddiesFragment && f.getView() != null));
        View buddies = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TalkBuddiesFragment).findFirst().get().getView();
        ViewPager pager = buddies.findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> {
            if (pager.getAdapter() != null) pager.setCurrentItem(1, false);  // availability, smart connect, about me
            return page(pager, "Smart Connect") != null;
        });
        page(pager, "Smart Connect").findViewById(R.id.main_bg).performClick();
        SignedInSession.idleUntil(() -> !SessionData.getInstance().getSmartCallItems().isEmpty());

        // MainActivity binds the service; the system creates it, and it dials the first buddy.
        ServiceController<SmartCallingService> service = Robolectric.buildService(SmartCallingService.class).create();
        SignedInSession.idleUntil(() -> server.store().lastReceived("reconnect/connect") != null);
        assertEquals(status.get("id").getAsInt(), server.store().lastReceived("reconnect/connect").getAsJsonObject("data").get("id").getAsInt());
        service.destroy();  // back to rest, as when the user stops smart connect
        SignedInSession.idleUntilAnswered();
    }
}
