package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TalkRequestFragmentTest {

    /** Opened on the Sent tab, the screen is rotated: the rebuilt screen loads the sent requests again. */
    @Test
    public void theSentTabLoadsAgainAfterARotation() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TalkRequestFragment(1)).commitNow();
        SignedInSession.idleUntil(() -> sentAsked(server) == 1);
        SignedInSession.idleUntilAnswered();

        host.recreate();
        SignedInSession.idleUntilAnswered();
        assertEquals(2, sentAsked(server));
    }

    private static long sentAsked(BackendServer server) {
        return server.store().received().stream().filter(r -> r.get("path").getAsString().equals("requests/sent")).count();
    }
}
