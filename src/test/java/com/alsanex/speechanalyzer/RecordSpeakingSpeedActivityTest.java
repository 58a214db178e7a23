package com.alsanex.speechanalyzer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.speechanalyzer.tips.ContentItem;
import com.alsanex.util.SignedInSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RecordSpeakingSpeedActivityTest {

    @Test
    public void wordsPerMinuteComeFromTheRecordingTime() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        String passage = "one two three four five six seven eight nine ten one two three four five six seven eight nine ten "
                + "one two three four five six seven eight nine ten";   // 30 words
        ContentItem item = new Gson().fromJson("{\"id\":1,\"wpm\":130,\"practice_content_details\":{\"title\":\"Read aloud\",\"subtitle\":\""
                + passage + "\"}}", ContentItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSpeakingSpeedActivity.class)
                .putExtra("EXTRA_SPEECH_ANALYSIS_DATA", item);
        RecordSpeakingSpeedActivity activity = Robolectric.buildActivity(RecordSpeakingSpeedActivity.class, intent).setup().get();

        activity.findViewById(R.id.ib_record_rec_spk_spd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        activity.findViewById(R.id.card_analyse).performClick();

        // 30 words in the 15 s (and the few ms the first tick took) the timer ran: 119-120 words per minute
        int wpm = Integer.parseInt(((TextView) activity.findViewById(R.id.txt_wpm_rec_spk_spd)).getText().toString().replace(" WPM", ""));
        assertEquals(120, wpm, 1);
        TextView category = activity.findViewById(R.id.txt_smiley_rec_spk_spd);
        SignedInSession.idleUntil(() -> "Good pace".equals(category.getText().toString()));
        JsonObject sent = server.store().lastReceived("speech-practice/attempt").getAsJsonObject("data");
        assertEquals(wpm, sent.get("wpm").getAsInt());
        assertEquals(1, sent.get("id").getAsInt());
    }

    @Test
    public void theAnalysisShowsThePercentileOfUsers() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ContentItem item = new Gson().fromJson("{\"id\":1,\"wpm\":130,\"practice_content_details\":{\"title\":\"Read aloud\",\"subtitle\":\"one two three\"}}",
                ContentItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSpeakingSpeedActivity.class)
                .putExtra("EXTRA_SPEECH_ANALYSIS_DATA", item);
        RecordSpeakingSpeedActivity activity = Robolectric.buildActivity(RecordSpeakingSpeedActivity.class, intent).setup().get();

        activity.findViewById(R.id.ib_record_rec_spk_spd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.card_analyse).performClick();

        TextView result = activity.findViewById(R.id.txt_time_rec_spk_spd);
        SignedInSession.idleUntil(() -> result.getText().toString().startsWith("Better than "));
        assertEquals(View.VISIBLE, result.getVisibility());
    }
}
