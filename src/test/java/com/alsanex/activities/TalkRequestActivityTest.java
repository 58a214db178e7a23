package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TalkRequestActivityTest {

    private static TalkRequestActivity open() {
        Intent intent = new Intent(AlsaNex.getAppContext(), TalkRequestActivity.class)
                .putExtra("extra_user_id", "3").putExtra("extra_name", "Meera Shah").putExtra("EXTRA_GROUP_ID", "0");
        return Robolectric.buildActivity(TalkRequestActivity.class, intent).setup().get();
    }

    @Test
    public void createThenEditARequestToTalk() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        TalkRequestActivity screen = open();
        SignedInSession.idleUntil(() -> server.store().lastReceived("talk_request/active") != null);
        assertTrue(((TextView) screen.findViewById(R.id.tv_open_to_talk)).getText().toString().endsWith("Meera Shah"));
        ((EditText) screen.findViewById(R.id.edt_note)).setText("Books we loved");
        screen.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        List<JsonObject> sent = server.store().where("talk_requests", t -> t.get("user_from").getAsInt() == 1);
        assertEquals(1, sent.size());
        assertEquals(3, sent.get(0).get("user_to").getAsInt());
        assertEquals("Books we loved", sent.get(0).get("note").getAsString());

        TalkRequestActivity again = open();
        Button action = again.findViewById(R.id.action_button);
        SignedInSession.idleUntil(() -> action.getText().toString().equals(again.getString(R.string.update)));
        EditText note = again.findViewById(R.id.edt_note);
        assertEquals("Books we loved", note.getText().toString());
        note.setText("Books and films");
        action.performClick();
        SignedInSession.idleUntil(again::isFinishing);
        assertEquals("Books and films", sent.get(0).get("note").getAsString());
        assertEquals(1, server.store().where("talk_requests", t -> t.get("user_from").getAsInt() == 1).size());
    }
}
