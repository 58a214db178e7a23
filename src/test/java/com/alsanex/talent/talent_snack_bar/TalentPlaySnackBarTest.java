package com.alsanex.talent.talent_snack_bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alsanex.R;
import com.alsanex.audioplayer.events.PlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
