package com.alsanex.speechanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.gson_models.usa.UserSpeechAnalysis;
import com.alsanex.util.SignedInSession;
import com.google.gson.Gson;
import com.tortavia.BarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechAnalyserAdvanceReportActivityTest {

    @Test
    public void showsAChartPerMetricAndOffersThePaidPlan() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        UserSpeechAnalysis usa = new Gson().fromJson("{\"id\":1,\"user_id\":1,\"plan_id\":1,\"plan_credits\":30,\"status\":0,"
                + "\"max_time_in_min\":60,\"unconfirmed_plans\":1}", UserSpeechAnalysis.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechAnalyserAdvanceReportActivity.class).putExtra("EXTRA_USA", usa);
        SpeechAnalyserAdvanceReportActivity activity = Robolectric.buildActivity(SpeechAnalyserAdvanceReportActivity.class, intent).setup().get();

        RecyclerView metrics = activity.findViewById(R.id.recyeler_view);
        SignedInSession.idleUntil(() -> metrics.getAdapter() != null && metrics.getAdapter().getItemCount() == 2);
        metrics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        metrics.layout(0, 0, 1080, 4000);
        RecyclerView bars = metrics.getChildAt(0).findViewById(R.id.vertical_bar_recyler_view);
        assertTrue(bars.getAdapter() instanceof BarAdapter);
        assertEquals(5, bars.getAdapter().getItemCount());   // two periods, padded to five slots
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_activate_paid_plan).getVisibility());
        assertTrue(activity.findViewById(R.id.card_activate_paid_plan) != null);
    }
}
