package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountActivityTest {

    @Test
    public void confirmThenAReasonDeactivatesAndSignsOut() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);

        DeactivateAccountActivity confirm = Robolectric.buildActivity(DeactivateAccountActivity.class).setup().get();
        confirm.findViewById(R.id.txt_contiue).performClick();
        Intent reasonIntent = shadowOf(confirm).getNextStartedActivity();
        assertTrue(reasonIntent.getBooleanExtra("type", false));

        DeactivateAccountActivity reasonScreen = Robolectric.buildActivity(DeactivateAccountActivity.class, reasonIntent).setup().get();
        reasonScreen.findViewById(R.id.rb_other).performClick();
        assertEquals(View.VISIBLE, reasonScreen.findViewById(R.id.et_reason).getVisibility());
        reasonScreen.findViewById(R.id.txt_contiue).performClick();
        assertEquals("Please write your reason", ShadowToast.getTextOfLatestToast());

        ((EditText) reasonScreen.findViewById(R.id.et_reason)).setText("Moving abroad");
        reasonScreen.findViewById(R.id.txt_contiue).performClick();
        JsonObject user = server.store().user(1);
        SignedInSession.idleUntil(() -> user.get("account_status").getAsInt() == 0);
        assertEquals("Moving abroad", user.get("deactivate_reason").getAsString());
        SignedInSession.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
