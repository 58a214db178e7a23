package com.alsanex.talent.talent_snack_bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.audioplayer.events.PlayEvent;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * The mini player: shown over a screen for the talent now playing, its play button pauses playback
 * through the media-state broadcast MediaService listens to, and its close button stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentPlaySnackBarTest {

    @Test
    public void showsNowPlayingAndSendsPlayStateBroadcasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        coordinator.setId(R.id.coordinator);
        activity.setContentView(coordinator, new FrameLayout.LayoutParams(-1, -1));
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId("7").setTitle("Morning raga").setSubtitle("Asha").build();

        TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), description).show();
        shadowOf(Looper.getMainLooper()).idle();

        TalentPlaySnackBarView bar = TalentPlaySnackBar.Companion.getContentView();
        assertTrue(TalentPlaySnackBar.Companion.getInstance().isShown());
        assertEquals("Asha", bar.getTitleTextView().getText().toString());
        assertEquals("Morning raga", bar.getSubTitleTextView().getText().toString());

        bar.getPlayFrame().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.isPlaying());
        assertFalse(EventBus.getDefault().getStickyEvent(PlayEvent.class).isPlaying());
        String action = activity.getString(R.string.broadcast_new_media_play_state);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(action, sent.get(sent.size() - 1).getAction());
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra(action, 0));

        bar.getIc_close().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra(action, 0));
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A talent plays (as in MediaServiceTest) when Meera opens My Talents: her screen shows the player bar. */
    @Test
    public void myTalentsOpensWhileATalentPlays() throws Exception {
        SignedInSession.backend();
        SignedInSession.signIn(3);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        List<TalentFeed> feeds = ApiClient.createApi().getTalentFeeds(3, 0, "", "", "createdAt", 2).execute().body().getData().getTalentFeeds();
        AudioPlaylistProvider.getInstance().setMediaItems(AudioPlaylistProvider.getInstance().buildMetadataList(feeds));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(feeds.get(0).getAudioDetails().getAudioUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MediaService> running = Robolectric.buildService(MediaService.class).create();
        Bundle extras = new Bundle();
        extras.putBoolean("QUEUE_NEW_PLAYLIST", true);
        running.get().new SessionCallback().onPlayFromMediaId(String.valueOf(feeds.get(0).getId()), extras);

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", AppPreferences.getUserIdInt()).putExtra("extra_name", "");  // as TalentsActivity.onMyTalentClick
        MyTalentsActivity screen = Robolectric.buildActivity(MyTalentsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the player's progress reaches the screen

        assertTrue(TalentPlaySnackBar.Companion.getInstance().isShown());
        assertEquals(screen.findViewById(R.id.coordinator), TalentPlaySnackBar.Companion.getInstance().getView().getParent());
        assertEquals(feeds.get(0).getTitle(), TalentPlaySnackBar.Companion.getContentView().getSubTitleTextView().getText().toString());
        running.destroy();
    }
}
