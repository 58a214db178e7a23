package com.alsanex.speechanalyzer.tips;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.speechanalyzer.GraphDataItem;
import com.alsanex.util.SignedInSession;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpeechAnalysisPracticeActivityTest {

    @Test
    public void showsThePeriodTipAndTheMetricWords() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ArrayList<GraphDataItem> data = new ArrayList<>();
        data.add(new Gson().fromJson("{\"tip\":\"Replace fillers with a short pause\",\"value\":7.5,\"paid\":true}", GraphDataItem.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechAnalysisPracticeActivity.class)
                .putParcelableArrayListExtra("EXTRA_SPEECH_ANALYSIS_DATA", data).putExtra("POSITION", 0).putExtra("type", 3);
        SpeechAnalysisPracticeActivity activity = Robolectric.buildActivity(SpeechAnalysisPracticeActivity.class, intent).setup().get();

        assertEquals("Replace fillers with a short pause", ((TextView) activity.findViewById(R.id.txt_practice_tip)).getText().toString());
        ListView words = activity.findViewById(R.id.list_practice_words);
        SignedInSession.idleUntil(() -> words.getAdapter().getCount() == 2);
        assertEquals("moreover", words.getAdapter().getItem(0));
        assertEquals("2 words to practise", ((TextView) activity.findViewById(R.id.txt_word_count)).getText().toString());
    }
}
