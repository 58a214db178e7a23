package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.SessionData;
import com.alsanex.opentok.OpenTokService;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Json;

/** The older accept/decline and reconnect screens and the response-rate tips, opened from their own intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCallScreensTest {

    @Test
    public void theLegacyIncomingScreenShowsTheCallerAndGetsTheMediaReady() {
        BackendServer server = CallParty.signInOnThisPhone(1, false);
        CallParty ravi = new CallParty(2);
        int asha = server.store().insert("talk_statuses", Json.obj("user_from", 1, "status", "active", "message", "Free")).get("id").getAsInt();
        ravi.post("reconnect/connect", "{\"id\":\"" + asha + "\",\"type\":\"talk_status\",\"talk_id\":\"21\"}");
        SessionData.getInstance().setConnectedUsers(CallParty.entryOnThisPhone(ravi.lastCall(), "sinch-1"));
        CallStateManager.isCaller = false;
        CallStateManager.currentState = CallStateManager.CallState.CALL_WAITING_FOR_CALL;

        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class,
                new Intent(AlsaNex.getAppContext(), IncomingCallActivity.class)).setup().get();
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        Intent media = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OpenTokService.class.getName(), media.getComponent().getClassName());
        assertEquals("com.alsanex.action.incoming_call", media.getAction());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theLegacyReconnectScreenCallsTheRequesterBack() {
        BackendServer server = CallParty.signInOnThisPhone(1, false);
        server.store().insert("talk_statuses", Json.obj("id", 7, "user_from", 3, "status", "active", "message", "Free after six"));  // Meera's
        TalkRequest status = new TalkRequest();
        status.setId(7);
        status.setMessage("Free after six");

        ReConnectingActivity screen = Robolectric.buildActivity(ReConnectingActivity.class,
                new Intent(AlsaNex.getAppContext(), ReConnectingActivity.class).putExtra("MODEL_TALK_STATUS", status)).setup().get();
        CallParty.runUntil(() -> server.store().first("calls", c -> c.get("receiver_user_id").getAsInt() == 3) != null);
        JsonObject call = server.store().first("calls", c -> c.get("receiver_user_id").getAsInt() == 3);
        assertEquals(1, call.get("caller_user_id").getAsInt());
        assertEquals("talk_status", call.get("call_type").getAsString());

        screen.findViewById(R.id.iv_stop_connecting_a).performClick();   // Stop
        CallParty.runUntil(() -> "ABORTED".equals(call.has("miss_reason") ? call.get("miss_reason").getAsString() : null));
        assertTrue(screen.isFinishing());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theResponseRateScreenExplainsTheRate() {
        CallResponseRateActivity screen = Robolectric.buildActivity(CallResponseRateActivity.class,
                new Intent(AlsaNex.getAppContext(), CallResponseRateActivity.class).putExtra("EXTRA_CALL_RATE_INTEGER", 25)).setup().get();
        assertEquals("25%", ((TextView) screen.findViewById(R.id.txt_percentage)).getText().toString());
        String explanation = ((TextView) screen.findViewById(R.id.txt_percentage_explanation)).getText().toString();
        assertTrue(explanation.contains("only 1 out of 4 times"));
    }
}
