package com.alsanex.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SessionSteps;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.adapter.TalentFeedAdapter;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioDialogFragmentTest {

    /** Meera's "Rain" (the newest) opened from the talent feed as a signed-in Asha taps it. */
    private static PlayAudioDialogFragment openPlayer() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AppPreferences.setBoolean(app, "IS_TALENT_LANGUAGE_SELECTED_ALL", true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        TalentsActivity feed = Robolectric.buildActivity(TalentsActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.rowFG).performClick();  // the newest: Meera's "Rain"
        SignedInSession.idleUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("playDialog") != null
                && feed.getSupportFragmentManager().findFragmentByTag("playDialog").getView() != null);
        return (PlayAudioDialogFragment) feed.getSupportFragmentManager().findFragmentByTag("playDialog");
    }

    @Test
    public void playATalentAndLikeIt() {
        PlayAudioDialogFragment player = openPlayer();
        BackendServer server = BackendServer.shared();
        assertTrue(((TextView) player.getView().findViewById(R.id.txt_location)).getText().toString().endsWith("1 Followers"));  // Asha follows Meera
        player.getView().findViewById(R.id.txt_likes_count).performClick();
        SignedInSession.idleUntil(() -> server.store().lastReceived("audio/like") != null);
        assertEquals(1, server.store().where("audio_likes", l -> l.get("audio_id").getAsInt() == 102 && l.get("user_id").getAsInt() == 1).size());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void blockTheTalentsOwner() {
        PlayAudioDialogFragment player = openPlayer();
        BackendServer server = BackendServer.shared();
        player.getView().findViewById(R.id.txt_block).performClick();  // "Block Meera Shah" of the report options
        ((RadioButton) player.getView().findViewById(R.id.txt_annoying)).setChecked(true);
        player.getView().findViewById(R.id.txt_back_block).performClick();
        SignedInSession.idleUntil(() -> server.store().lastReceived("user/block-user") != null);
        assertEquals(1, server.store().where("blocks", b -> b.get("user_id").getAsInt() == 1 && b.get("blocked_user_id").getAsInt() == 3).size());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void viewProfileOpensTheOwnersProfile() {
        PlayAudioDialogFragment player = openPlayer();
        player.getView().findViewById(R.id.llProfile).performClick();  // the "View profile" row
        Intent profile = SessionSteps.started(player.getActivity(), UserProfileActivity.class);
        assertEquals("3", profile.getStringExtra("extra_user_id"));  // Meera's
        SignedInSession.idleUntilAnswered();  // the play dialog's loads
    }

    /** Asha's home synced her data at launch (120 credits; the gifts Clap and Rose): she sends Meera's "Rain" a Rose (5 credits). */
    @Test
    public void sendAGiftFromThePlayDialog() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = (Application) AlsaNex.getAppContext();
        AppPreferences.setBoolean(app, "IS_TALENT_LANGUAGE_SELECTED_ALL", true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInSession.idleUntil(() -> "120".equals(AppPreferences.getString(app, "TOTAL_GEMS", "")));
        home.findViewById(R.id.frame_talents).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(TalentsActivity.class.getName())) opened = shadowOf(home).getNextStartedActivity();
        TalentsActivity feed = Robolectric.buildActivity(TalentsActivity.class, opened).setup().get();
        RecyclerView list = feed.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.rowFG).performClick();  // Meera's "Rain"
        SignedInSession.idleUntil(() -> feed.getSupportFragmentManager().findFragmentByTag("playDialog") != null
                && feed.getSupportFragmentManager().findFragmentByTag("playDialog").getView() != null);
        View player = feed.getSupportFragmentManager().findFragmentByTag("playDialog").getView();

        OkHttpClient.Builder api = ReflectionHelpers.getStaticField(ApiClient.class, "defaultClientBuilder");
        SignedInSession.idleUntil(() -> server.store().received().stream().anyMatch(r -> "talent/activity".equals(r.get("path").getAsString()))
                && api.build().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();  // the talent's compliments are in (their answer closes the compliment pane)
        player.findViewById(R.id.iv_compliment).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView gifts = player.findViewById(R.id.recycler_view_talent_compliment);
        assertTrue(gifts.isShown());
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        gifts.layout(0, 0, 1080, gifts.getMeasuredHeight());
        assertEquals(2, gifts.getChildCount());
        gifts.getChildAt(1).findViewById(R.id.send_button).performClick();  // the Rose
        SignedInSession.idleUntil(() -> server.store().lastReceived("talent/compliment") != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(115, server.store().balance(1));
        assertEquals("115", ((TextView) player.findViewById(R.id.txt_credit)).getText().toString());
        SignedInSession.idleUntilAnswered();
    }

    /** Next from "Rain" to the last talent, then Previous: "Rain" again. */
    @Test
    public void nextToTheLastTalentAndBack() {
        PlayAudioDialogFragment player = openPlayer();
        player.getView().findViewById(R.id.txt_next).performClick();
        shadowOf(getMainLooper()).idle();
        player.getView().findViewById(R.id.txt_previous).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(((TextView) player.getView().findViewById(R.id.txt_title)).getText().toString().startsWith("Rain"));
        SignedInSession.idleUntilAnswered();
        EventBus.getDefault().removeAllStickyEvents();  // the dialog's "checkLoadMore"
    }
}
