package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PendingMembersActivityTest {

    @Test
    public void verifyAPendingMember() {
        BackendServer server = CircleTestSupport.signIn(2);
        AppPreferences.setString(AlsaNex.getAppContext(), "group_id", "2");

        PendingMembersActivity screen = Robolectric.buildActivity(PendingMembersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_pending_members);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedInSession.row(list, R.id.tv_name, "Tom Baker").findViewById(R.id.ll_time).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VerificationActivity.class.getName(), opened.intent.getComponent().getClassName());

        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, opened.intent).setup().get();
        assertEquals("Where do you work?", ((TextView) verification.findViewById(R.id.txt_question_text)).getText().toString());
        verification.findViewById(R.id.card_accept).performClick();
        SignedInSession.idleUntil(verification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        assertEquals(1, CircleTestSupport.member(server, 4, 2).get("status").getAsInt());
    }
}
