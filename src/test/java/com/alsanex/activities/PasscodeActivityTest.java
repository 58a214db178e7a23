package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PasscodeActivityTest {

    @Test
    public void joinWithAPasscodeThenChooseTags() {
        BackendServer server = CircleTestSupport.signIn(4);

        PasscodeActivity screen = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_passcode)).setText("bookclub");
        screen.findViewById(R.id.card_continue).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(1, CircleTestSupport.member(server, 4, 1).get("status").getAsInt());
        assertEquals("1", AppPreferences.getString(AlsaNex.getAppContext(), "group_id", ""));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagsActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TagsActivity.class, next).setup();
        SignedInSession.idleUntil(() -> server.store().lastReceived("tag/tags") != null);
        assertEquals("1", server.store().lastReceived("tag/tags").getAsJsonObject("data").get("group_id").getAsString());
        SignedInSession.idleUntilAnswered();
    }
}
