package com.alsanex.activities;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TalentFeedAdapter;
import com.alsanex.audioplayer.services.MediaService;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.talent.ui.TalentFilterActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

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

    @Test
    public void languageFilterNarrowsTheFeed() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        server.store().insert("audios", new JsonParser().parse("{id: 103, user_id: 2, type: 'talent', audio_url: 'http://127.0.0.1/none/t.mp3', like_count: 0}").getAsJsonObject());
        server.store().insert("talents", new JsonParser().parse("{id: 3, user_id: 2, category: 1, language: 2, title: 'Bhajan', audio_id: 103, status: 1, created_at: 1700000900000}").getAsJsonObject());
        Application app = (Application) AlsaNex.getAppContext();
        AppPreferences.setBoolean(app, "IS_TALENT_LANGUAGE_SELECTED_ALL", true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        TalentsActivity screen = Robolectric.buildActivity(TalentsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 3);

        screen.findViewById(R.id.ctv_talent_filter).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        ActivityController<TalentFilterActivity> filter = Robolectric.buildActivity(TalentFilterActivity.class, asked).setup();
        RecyclerView languages = filter.get().findViewById(R.id.rv_language);
        SignedInSession.idleUntil(() -> SignedInSession.row(languages, R.id.txt_language, "Hindi") != null);
        SignedInSession.row(languages, R.id.txt_language, "Hindi").performClick();
        filter.get().findViewById(R.id.btn_apply).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());

        SignedInSession.idleUntil(() -> ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 1);
        assertEquals("Bhajan", ((TalentFeedAdapter) list.getAdapter()).getFeeds().get(0).getTitle());
    }

    @Test
    public void mostPlayedSortReordersTheEnglishFeed() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        server.store().insert("audios", new JsonParser().parse("{id: 103, user_id: 2, type: 'talent', audio_url: 'http://127.0.0.1/none/t.mp3', like_count: 0, listen_count: 50}").getAsJsonObject());
        server.store().insert("talents", new JsonParser().parse("{id: 3, user_id: 2, category: 1, language: 29, title: 'Old hit', audio_id: 103, status: 1, created_at: 1700000100000}").getAsJsonObject());
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        TalentsActivity screen = Robolectric.buildActivity(TalentsActivity.class).setup().get();  // English by default
        RecyclerView list = screen.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 3);
        assertEquals("Rain", ((TalentFeedAdapter) list.getAdapter()).getFeeds().get(0).getTitle());

        screen.findViewById(R.id.ctv_talent_filter).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        ActivityController<TalentFilterActivity> filter = Robolectric.buildActivity(TalentFilterActivity.class, asked).setup();
        filter.get().findViewById(R.id.iv_most_played).performClick();
        filter.get().findViewById(R.id.btn_apply).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());

        SignedInSession.idleUntil(() -> ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 3
                && "Old hit".equals(((TalentFeedAdapter) list.getAdapter()).getFeeds().get(0).getTitle()));
    }

    @Test
    public void shortcutsToAddATalentAndToOnesOwnTalents() {
        SignedInSession.backend();
        SignedInSession.signIn(3);  // Meera, whose talent is "Rain"
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        TalentsActivity screen = Robolectric.buildActivity(TalentsActivity.class).setup().get();
        screen.findViewById(R.id.txt_add_talent).performClick();
        assertEquals(AddTalentLanguageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.txt_my_talents).performClick();
        Intent mine = shadowOf(screen).getNextStartedActivity();
        RecyclerView talents = Robolectric.buildActivity(MyTalentsActivity.class, mine).setup().get().findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> SignedInSession.row(talents, R.id.txt_title, "Rain #Poetry #English") != null);
        SignedInSession.idleUntilAnswered();
    }

    /** The feed screen is recreated (a rotation): one feed shows, not a new one over the restored one. */
    @Test
    public void recreatedScreenShowsOneFeed() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        ActivityController<TalentsActivity> screen = Robolectric.buildActivity(TalentsActivity.class).setup();
        SignedInSession.idleUntilAnswered();
        screen.recreate();
        SignedInSession.idleUntilAnswered();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.frame_container)).getChildCount());
    }
}
