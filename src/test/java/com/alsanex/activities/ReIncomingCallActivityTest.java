package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.alsanex.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReIncomingCallActivityTest {

    @Test
    public void aBuddysCallRingsAndDecliningTellsTheBackend() {
        BackendServer server = CallParty.signInOnThisPhone(1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);  // the phone sleeps

        CallParty ravi = new CallParty(2);
        ravi.post("reconnect/connect", "{\"id\":\"1\",\"type\":\"talk_status\",\"talk_id\":\"21\"}");
        CallParty.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReIncomingCallActivity.class.getName(), ring.getComponent().getClassName());

        ReIncomingCallActivity screen = Robolectric.buildActivity(ReIncomingCallActivity.class, ring).setup().get();
        screen.findViewById(R.id.ll_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallParty.runUntil(() -> server.store().lastReceived("call/call-missed") != null);
        assertEquals("DECLINED", server.store().lastReceived("call/call-missed").getAsJsonObject("data").get("reason_keyword").getAsString());
        JsonObject call = ravi.lastCall();
        assertEquals("missed", call.get("state").getAsString());
    }
}
