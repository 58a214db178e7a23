package com.alsanex.speechanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.fragments.LowCreditBalanceDialogFragment;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.usa.UserSpeechAnalysis;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.SignedInSession;
import com.android.vending.billing.InAppBillingService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tortavia.BarAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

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

    @Test
    public void theTrialReportOpensAndChartsTheFirstMetric() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        SpeechAnalyserAdvanceReportActivityTrial activity = Robolectric.buildActivity(SpeechAnalyserAdvanceReportActivityTrial.class).setup().get();

        RecyclerView bars = activity.findViewById(R.id.vertical_bar_recyler_view);
        SignedInSession.idleUntil(() -> bars.getAdapter() != null);
        assertEquals(5, bars.getAdapter().getItemCount());   // two periods, padded to five slots
    }

    @Test
    public void buyingCreditsForALockedPeriodUnlocksTheReportsAndReloadsTheSummary() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingService play = new InAppBillingService(app).addProduct("credits_10", "US$0.99", "10 credits");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppBillingService"), play);
        CacheDatabase.getInstance(app).saveList("gems_list", Arrays.asList(new Gson().fromJson(
                "[{gems_key:credits_10,gems:'10',price:'₹ 49'}]", GemsModel[].class)));
        server.store().insert("speech_analyses", Json.obj("user_id", 1, "status", 1, "plan_id", 1, "total_seconds", 3600, "self_deactivated", false));
        UserSpeechAnalysis usa = new Gson().fromJson("{\"id\":1,\"user_id\":1,\"plan_id\":1,\"plan_credits\":30,\"status\":1,"
                + "\"max_time_in_min\":60,\"unpaid_reports\":2}", UserSpeechAnalysis.class);
        Intent intent = new Intent(app, SpeechAnalyserAdvanceReportActivity.class).putExtra("EXTRA_USA", usa);
        SpeechAnalyserAdvanceReportActivity activity = Robolectric.buildActivity(SpeechAnalyserAdvanceReportActivity.class, intent).setup().get();
        RecyclerView metrics = activity.findViewById(R.id.recyeler_view);
        SignedInSession.idleUntil(() -> metrics.getAdapter() != null && metrics.getAdapter().getItemCount() == 2);
        metrics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        metrics.layout(0, 0, 1080, 4000);

        RecyclerView bars = metrics.getChildAt(0).findViewById(R.id.vertical_bar_recyler_view);
        bars.getChildAt(0).performClick();   // a locked period
        TextView check = metrics.getChildAt(0).findViewById(R.id.active_plan_tv);
        assertEquals("Check your analysis", check.getText().toString());
        check.performClick();
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof LowCreditBalanceDialogFragment);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        dialog.getView().findViewById(R.id.card_buy_10_credits).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.gpay).performClick();   // the payment options sheet
        SignedInSession.idleUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, play.pay("credits_10"));

        SignedInSession.idleUntil(() -> activity.getUserSpeechAnalysis() != null && activity.getUserSpeechAnalysis().getUnpaidReports() == 0);
        assertEquals(1, activity.getUserSpeechAnalysis().getStatus());
        SignedInSession.idleUntil(() -> server.store().received().stream().filter(r -> "speech-analyzer/report".equals(Json.str(r, "path"))).count() == 2
                && activity.getProgressBar().getVisibility() == View.GONE);   // the report again, from its first page
        assertEquals(2, metrics.getAdapter().getItemCount());
    }
}
