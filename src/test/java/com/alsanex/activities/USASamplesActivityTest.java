package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.fragments.LowCreditBalanceDialogFragment;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class USASamplesActivityTest {

    private USASamplesActivity openAndActivate(int userId, int credits) {
        SignedInSession.signIn(userId);
        AppPreferences.setString(RuntimeEnvironment.getApplication(), "TOTAL_GEMS", String.valueOf(credits));
        USASamplesActivity activity = Robolectric.buildActivity(USASamplesActivity.class).setup().get();
        TextView offer = activity.findViewById(R.id.txt_max_usa_time);
        SignedInSession.idleUntil(() -> offer.getText().toString().endsWith("for 30 credits"));
        activity.findViewById(R.id.card_active_plan).performClick();
        return activity;
    }

    @Test
    public void withoutTheCreditsTheAnalyzerStaysLocked() {
        BackendServer server = SignedInSession.backend();
        USASamplesActivity activity = openAndActivate(3, 10);
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof LowCreditBalanceDialogFragment);
        assertEquals(0, server.store().where("speech_analyses", a -> a.get("user_id").getAsInt() == 3 && a.get("status").getAsInt() == 1).size());
        assertEquals(10, server.store().balance(3));
    }

    @Test
    public void activationSpendsThePlanCreditsAndConfirms() {
        BackendServer server = SignedInSession.backend();
        USASamplesActivity activity = openAndActivate(1, 120);
        SignedInSession.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(90, server.store().balance(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(USAActivatedActivity.class.getName(), next.getComponent().getClassName());
    }
}
