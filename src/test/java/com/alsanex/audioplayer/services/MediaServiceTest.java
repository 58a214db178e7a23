package com.alsanex.audioplayer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.alsanex.AlsaNex;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @Test
    public void playsAPlaylistItemAndReportsTheListen() throws Exception {
        BackendServer server = SignedInSession.backend();
        List<TalentFeed> feeds = talentsInThePlaylist();

        ServiceController<MediaService> running = Robolectric.buildService(MediaService.class).create();
        MediaService service = running.get();
        Bundle extras = new Bundle();
        extras.putBoolean("QUEUE_NEW_PLAYLIST", true);
        // A controller's playFromMediaId, delivered to the session callback (no cross-process session dispatch here).
        MediaService.SessionCallback controls = service.new SessionCallback();
        controls.onPlayFromMediaId(String.valueOf(feeds.get(0).getId()), extras);
        SignedInSession.idleUntil(() -> server.store().lastReceived("audio/listen") != null);
        assertEquals(feeds.get(0).getAudioDetails().getId(), server.store().lastReceived("audio/listen").getAsJsonObject("data").get("id").getAsInt());
        assertNotNull(shadowOf(service).getLastForegroundNotification());  // the now-playing notification

        controls.onPause();
        controls.onPlay();  // resumes, and plays to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent progress = shadowOf(service.getApplication()).getBroadcastIntents().get(shadowOf(service.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(60000, progress.getLongExtra("SEEK_BAR_PROGRESS", 0));
        controls.onSkipToNext();  // what the end asks the session for
        SignedInSession.idleUntil(() -> feeds.get(1).getAudioDetails().getId() == server.store().lastReceived("audio/listen").getAsJsonObject("data").get("id").getAsInt());
        SignedInSession.idleUntilAnswered();  // the second listen's answer, before the service goes
        running.destroy();
    }

    /** The feed's last talent plays to its end: the service stops itself. */
    @Test
    public void stopsAfterTheLastItemEnds() throws Exception {
        SignedInSession.backend();
        List<TalentFeed> feeds = talentsInThePlaylist();

        ServiceController<MediaService> running = Robolectric.buildService(MediaService.class).create();
        Bundle extras = new Bundle();
        extras.putBoolean("QUEUE_NEW_PLAYLIST", true);
        extras.putInt("MEDIA_QUEUE_POSITION", feeds.size() - 1);  // as the feed's play event gives it
        running.get().new SessionCallback().onPlayFromMediaId(String.valueOf(feeds.get(feeds.size() - 1).getId()), extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shadowOf(running.get()).isStoppedBySelf());
        SignedInSession.idleUntilAnswered();
        running.destroy();
    }

    /** Asha signed in; the feed's talents in the playlist, 60 s each. */
    private static List<TalentFeed> talentsInThePlaylist() throws Exception {
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The talent feed hands its talents to the playlist, as TalentFeedsFragment does.
        List<TalentFeed> feeds = ApiClient.createApi().getTalentFeeds(1, 0, "", "", "createdAt", 2).execute().body().getData().getTalentFeeds();
        AudioPlaylistProvider.getInstance().setMediaItems(AudioPlaylistProvider.getInstance().buildMetadataList(feeds));
        for (TalentFeed feed : feeds)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(feed.getAudioDetails().getAudioUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return feeds;
    }
}
