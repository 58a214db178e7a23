package com.alsanex.activities;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TalentFeedAdapter;
import com.alsanex.audioplayer.services.MediaService;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentsActivityTest {

    @Test
    public void feedByCategoryTab() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        Application app = (Application) AlsaNex.getAppContext();
        AppPreferences.setBoolean(app, "IS_TALENT_LANGUAGE_SELECTED_ALL", true);  // the filter's "all languages"
        // The playback service is bound but never answers (background playback has its own test).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        TalentsActivity screen = Robolectric.buildActivity(TalentsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talent_feed);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        SignedInSession.idleUntil(() -> tabs.getTabCount() == 5 && list.getAdapter() != null
                && ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 2);

        tabs.getTabAt(3).select();  // Featured, Following, Singing, Poetry, Stand-up
        SignedInSession.idleUntil(() -> ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 1);
        assertEquals("Rain", ((TalentFeedAdapter) list.getAdapter()).getFeeds().get(0).getTitle());
    }
}
