package com.alsanex.talkingpoints;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.fragments.RewardFragment;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardDialogTest {

    @Test
    public void scratchingACreditRewardCreditsItOnce() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("type", 0).putExtra("SCREEN_TYPE", 12);
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RewardFragment && f.getView() != null));
        RecyclerView rewards = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewardFragment).findFirst().get().getView().findViewById(R.id.rvCredit);
        SignedInSession.idleUntil(() -> SignedInSession.row(rewards, R.id.txt_title_scratch, "Scratch & Earn Credits") != null);
        SignedInSession.row(rewards, R.id.txt_title_scratch, "Scratch & Earn Credits").findViewById(R.id.scratch_view).performClick();

        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof ScratchCardDialog);
        View card = activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView().findViewById(R.id.scratch_view_credit);
        card.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        for (int x = 0; x < 400; x += 60) {
            for (int y = 0; y < 400; y += 60) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        SignedInSession.idleUntil(() -> server.store().balance(1) == 135);
        assertEquals("activated", server.store().get("rewards", 1).get("status").getAsString());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void pointsScratchedAndClosedAtOnceStillJoinTheStoredBalance() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppPreferences.setInt(RuntimeEnvironment.getApplication(), "TALKING_POINTS", 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkingPointsVouchersActivity.class).putExtra("TP_TYPE", 2);
        TalkingPointsVouchersActivity activity = Robolectric.buildActivity(TalkingPointsVouchersActivity.class, intent).setup().get();
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EarnedVouchersFragment && f.getView() != null));
        RecyclerView earned = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EarnedVouchersFragment).findFirst().get().getView().findViewById(R.id.rvVoucher);
        SignedInSession.idleUntil(() -> SignedInSession.row(earned, R.id.txt_talking_points, "30") != null);
        SignedInSession.row(earned, R.id.txt_talking_points, "30").performClick();

        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof ScratchCardDialog);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView();
        View card = dialog.findViewById(R.id.scratch_view);
        Button ok = dialog.findViewById(R.id.btn_get_this);
        card.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        for (int x = 0; x < 400 && !"OK".contentEquals(ok.getText()); x += 60) {
            for (int y = 0; y < 400 && !"OK".contentEquals(ok.getText()); y += 60) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        ok.performClick();  // OK as soon as the points show, before the activation is answered

        SignedInSession.idleUntil(() -> server.store().user(1).get("talking_points").getAsInt() == 180);
        SignedInSession.idleUntilAnswered();
        assertEquals(180, AppPreferences.getInt(RuntimeEnvironment.getApplication(), "TALKING_POINTS", 0));
    }
}
