package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class EnglishCounsellingActivityTest {

    @Test
    public void theLeadFormRefusesAnEmptyNameAndSavesAFilledOne() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);

        EnglishCounsellingActivity screen = Robolectric.buildActivity(EnglishCounsellingActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.edt_name);
        SignedInSession.idleUntil(() -> "Asha Rao".equals(name.getText().toString()));  // prefilled by the backend
        assertEquals("+919800000001", ((EditText) screen.findViewById(R.id.edt_mob)).getText().toString());

        name.setText("");
        screen.findViewById(R.id.card_book_now).performClick();
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().lastReceived("lead-user/leverage-edu/submit"));

        name.setText("Asha R");
        ((TextView) screen.findViewById(R.id.txt_qualification)).setText("Graduate");  // as the qualification menu sets it
        screen.findViewById(R.id.card_book_now).performClick();
        SignedInSession.idleUntil(() -> server.store().first("leads", l -> l.get("user_id").getAsInt() == 1) != null);
        JsonObject lead = server.store().first("leads", l -> l.get("user_id").getAsInt() == 1);
        assertEquals("Asha R", lead.get("user_name").getAsString());
        assertEquals("9800000001", lead.get("user_phone").getAsString());
        assertEquals("Graduate", lead.get("user_qualification").getAsString());
        SignedInSession.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") != null);  // the thank-you alert
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment"));
    }

    @Test
    public void aSavedLeadShowsItsPhoneWithThePrefix() {
        BackendServer server = SignedInSession.backend();
        server.store().insert("leads", Json.obj("user_id", 1, "user_name", "Asha Rao", "user_phone", "9800000001",
                "user_email", "asha@example.org", "user_qualification", "Graduate", "state", 2));  // saved as submit sends it
        SignedInSession.signIn(1);

        EnglishCounsellingActivity screen = Robolectric.buildActivity(EnglishCounsellingActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.edt_email);
        SignedInSession.idleUntil(() -> "asha@example.org".equals(email.getText().toString()));
        assertEquals("+919800000001", ((EditText) screen.findViewById(R.id.edt_mob)).getText().toString());
        SignedInSession.idleUntilAnswered();
    }
}
