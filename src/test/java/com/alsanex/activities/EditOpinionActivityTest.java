package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import com.alsanex.R;
import com.alsanex.fragments.ProfileFragment;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;
import backend.Json;

/** The profile's intro transcript opens the editor (UserProfileFragment builds the Opinion the same way). */
@RunWith(RobolectricTestRunner.class)
public class EditOpinionActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void theProfileTabShowsTheEditedTranscript() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ActivityController<MainActivity> home;
        synchronized (BackendServer.shared().store()) {  // Profile is tapped while home's own-profile answer is still on its way
            home = Robolectric.buildActivity(MainActivity.class).setup();
            ((AHBottomNavigation) home.get().findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();  // Profile tab
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity main = home.get();
        idleUntil("the intro transcript", () -> transcript(main).getText().toString().startsWith("Hello, Asha here"));
        transcript(main).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        home.pause();
        EditOpinionActivity activity = Robolectric.buildActivity(EditOpinionActivity.class, edit.intent).setup().get();
        home.stop();

        EditText text = activity.findViewById(R.id.edt_text);
        assertEquals("Hello, Asha here", text.getText().toString());
        text.setText("Hello, Asha here from Bengaluru");
        activity.findViewById(R.id.fab_done).performClick();
        idleUntil("the save", activity::isFinishing);
        assertEquals("Hello, Asha here from Bengaluru", Json.str(BackendServer.shared().store().get("audios", 2), "transcribed_text"));
        home.restart();
        shadowOf(main).receiveResult(edit.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        home.resume();
        idleUntil("the edited transcript on the tab", () -> transcript(main).getText().toString().startsWith("Hello, Asha here from Bengaluru"));
    }

    /** The transcript on the Profile tab shown (an empty view until the tab has its layout). */
    private static TextView transcript(MainActivity main) {
        ProfileFragment tab = CallParty.fragment(main, ProfileFragment.class);
        return tab == null || tab.getView() == null ? new TextView(main) : tab.getView().findViewById(R.id.txt_transcribed_text);
    }

    @Test
    public void playsTheOpinionInline() throws Exception {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        Opinion opinion = new Opinion();
        opinion.setAudioDetails(ApiClient.createApi().getUserIntroAudio("1", "1").execute().body().getData().getAudioDetails());
        opinion.setHotTopicTitle("My Voice Opinion");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(opinion.getAudioDetails().getAudioUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(SessionSteps.context(), EditOpinionActivity.class).putExtra("EXTRA_OPINION", opinion);
        EditOpinionActivity activity = Robolectric.buildActivity(EditOpinionActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // the play button shows after 200 ms (no auto-play here)
        activity.findViewById(R.id.ib_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.txt_file_length)).getText().toString());
        assertTrue(((SeekBar) activity.findViewById(R.id.seekbar)).getProgress() >= 2000);
        SignedInSession.idleUntilAnswered();  // the listen reported on play
    }
}
