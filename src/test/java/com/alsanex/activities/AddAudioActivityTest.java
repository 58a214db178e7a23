package com.alsanex.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TalentFeedAdapter;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.talent.Category;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;
import backend.Json;

/** Records a voice intro (as the profile opens the recorder) and a talent (as a category row opens it), and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class AddAudioActivityTest {
    private static final byte[] TAKE = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};

    /** Record 25 s (the device's recorder fills the file), stop, and press Save; returns the screen. */
    private static AddAudioActivity recordAndSave(Intent intent, String talentTitle) throws Exception {
        AddAudioActivity screen = Robolectric.buildActivity(AddAudioActivity.class, intent).setup().get();
        screen.findViewById(R.id.ib_record_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File take = new File(Environment.getExternalStorageDirectory(), AlsaNex.getAppContext().getString(R.string.app_name) + "/record.mp3");
        Files.write(take.toPath(), TAKE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals("00:25", ((TextView) screen.findViewById(R.id.txt_timer)).getText().toString());
        screen.findViewById(R.id.ib_record_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Save", ((TextView) screen.findViewById(R.id.txt_next)).getText().toString());
        if (talentTitle != null) ((EditText) screen.findViewById(R.id.edt_talent_title)).setText(talentTitle);
        screen.findViewById(R.id.card_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void recordsAndUploadsAVoiceIntroAndATalent() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int audios = server.store().all("audios").size();
        recordAndSave(new Intent(AlsaNex.getAppContext(), AddAudioActivity.class), null);
        SignedInSession.idleUntil(() -> server.store().all("audios").size() == audios + 1);
        JsonObject intro = server.store().all("audios").get(audios);
        assertEquals("intro", Json.str(intro, "type"));
        String url = Json.str(intro, "audio_url");
        assertArrayEquals(TAKE, server.store().file(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(25, (int) Json.integer(intro, "length_in_sec", 0));
        assertEquals(url, ApiClient.createApi().getUserIntroAudio("1", "1").execute().body().getData().getIntroAudioUrl());

        Category poetry = ApiClient.createApi().getCategories(1).execute().body().getData().getCategories().get(1);
        Intent talent = new Intent(AlsaNex.getAppContext(), AddAudioActivity.class).putExtra("EXTRA_UPLOAD_AUDIO_TYPE", 3)
                .putExtra("CATEGORY_TALENT", poetry).putExtra("LANGUAGE", new Language("29", "English"));
        AddAudioActivity screen = recordAndSave(talent, "Monsoon verses");
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SignedInSession.idleUntil(() -> server.store().first("talents", t -> "Monsoon verses".equals(Json.str(t, "title"))) != null);

        Application app = (Application) AlsaNex.getAppContext();  // My Talents lists it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        MyTalentsActivity myTalents = Robolectric.buildActivity(MyTalentsActivity.class, new Intent(app, MyTalentsActivity.class)
                .putExtra("extra_user_id", 1).putExtra("extra_name", "Asha Rao")).setup().get();
        RecyclerView list = myTalents.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && ((TalentFeedAdapter) list.getAdapter()).getFeeds().size() == 1);
        TalentFeed mine = ((TalentFeedAdapter) list.getAdapter()).getFeeds().get(0);
        assertEquals("Monsoon verses", mine.getTitle());
        assertEquals("Poetry", mine.getCategoryName());
    }

    /** A talent screen (Poetry: 10 to 180 s) opened and left, then a voice intro: the intro still stops at 60 s. */
    @Test
    public void aVoiceIntroAfterATalentScreenStopsAtOneMinute() throws Exception {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Category poetry = ApiClient.createApi().getCategories(1).execute().body().getData().getCategories().get(1);
        Robolectric.buildActivity(AddAudioActivity.class, new Intent(AlsaNex.getAppContext(), AddAudioActivity.class).putExtra("EXTRA_UPLOAD_AUDIO_TYPE", 3)
                .putExtra("CATEGORY_TALENT", poetry).putExtra("LANGUAGE", new Language("29", "English"))).setup().pause().stop().destroy();

        AddAudioActivity intro = Robolectric.buildActivity(AddAudioActivity.class, new Intent(AlsaNex.getAppContext(), AddAudioActivity.class)).setup().get();
        intro.findViewById(R.id.ib_record_audio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.card_next).getVisibility());  // stopped: the take is offered for saving
    }
}
