package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.alsanex.R;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.time.Duration;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class ReIncomingCallActivityTest {

    private BackendServer server;
    private CallParty ravi;
    private ActivityController<ReIncomingCallActivity> controller;

    /** Ravi calls Asha's sleeping phone: the ringing screen opens from the get_connect entry. */
    private ReIncomingCallActivity ring() {
        server = CallParty.signInOnThisPhone(1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);  // the phone sleeps
        ravi = new CallParty(2);
        int status = server.store().insert("talk_statuses", Json.obj("user_from", 1, "status", "active", "message", "Free")).get("id").getAsInt();
        ravi.post("reconnect/connect", "{\"id\":\"" + status + "\",\"type\":\"talk_status\",\"talk_id\":\"21\"}");  // Asha's status
        CallParty.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReIncomingCallActivity.class.getName(), ring.getComponent().getClassName());
        controller = Robolectric.buildActivity(ReIncomingCallActivity.class, ring).setup();
        return controller.get();
    }

    @Test
    public void aBuddysCallRingsAndDecliningTellsTheBackend() {
        ReIncomingCallActivity screen = ring();
        screen.findViewById(R.id.ll_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallParty.runUntil(() -> server.store().lastReceived("call/call-missed") != null);
        assertEquals("DECLINED", server.store().lastReceived("call/call-missed").getAsJsonObject("data").get("reason_keyword").getAsString());
        JsonObject call = ravi.lastCall();
        assertEquals("missed", call.get("state").getAsString());
        Intent inbox = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SCREEN_TYPE", 5);  // Asha's notifications
        MainActivity main = Robolectric.buildActivity(MainActivity.class, inbox).setup().get();
        SignedInSession.idleUntil(() -> main.notificationFragment != null && main.notificationFragment.getView() != null && SignedInSession.row(
                main.notificationFragment.getView().findViewById(R.id.rv_activity_log), R.id.txt_activity, "Ravi Kumar asked you to call back") != null);
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theLockScreenComesBackWhenTheDeclinedScreenCloses() {
        ReIncomingCallActivity screen = ring();
        KeyguardManager keyguard = (KeyguardManager) screen.getSystemService(Context.KEYGUARD_SERVICE);
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(keyguard.newKeyguardLock("check"));
        assertFalse(lock.isEnabled());  // the ringing screen shows over the lock screen
        screen.findViewById(R.id.ll_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallParty.runUntil(() -> server.store().lastReceived("call/call-missed") != null);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();  // Android closes the finished screen
        assertTrue(lock.isEnabled());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void acceptingConnectsAndOpensTheCallScreen() {
        ReIncomingCallActivity screen = ring();
        screen.findViewById(R.id.ll_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent connecting = CallParty.started(screen, ConnectingActivity.class);
        assertEquals(true, connecting.getBooleanExtra("EXTRA_IS_FROM_ACCEPT_REJECT", false));
        ConnectingActivity next = Robolectric.buildActivity(ConnectingActivity.class, connecting).setup().get();
        ravi.joinMedia(ravi.lastCall());
        shadowOf(Looper.getMainLooper()).idle();
        ravi.signal();
        ravi.session.sendSignal("ready", "Ready. Subscribed to streams.");
        Intent[] handOff = new Intent[1];
        CallParty.runUntil(() -> (handOff[0] = CallParty.started(next, CallActivity.class)) != null);
        assertNotNull(handOff[0].getSerializableExtra("MODEL_CONNECTED_USERS"));
        OpentokSessionManager.getInstance().disconnectSession();  // both hang up: the media session is left empty
        ravi.session.disconnect();
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void noAnswerTimesOutToAMissedCall() {
        ring();
        server.store().insert("talk_statuses", Json.obj("user_from", 2, "user_to", 1, "status", "active"));  // Ravi already asked Asha to call back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));  // the 40 s ring window passes
        CallParty.runUntil(() -> server.store().lastReceived("call/call-missed") != null);
        assertEquals("NO_ANSWER", server.store().lastReceived("call/call-missed").getAsJsonObject("data").get("reason_keyword").getAsString());
        assertEquals("missed", ravi.lastCall().get("state").getAsString());
        assertEquals(1, server.store().where("talk_statuses", s -> s.has("user_to")).size());  // no second call-back request
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aMissedCallLeavesANoticeOnAChannel() {
        ring();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));  // the 40 s ring window passes
        CallParty.runUntil(() -> server.store().lastReceived("call/call-missed") != null);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification missed = shadowOf(notices).getNotification(2121);
        assertEquals("Missed Call", missed.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(missed.getChannelId());  // Android 8 and later drop a notice without a channel
        assertNotNull(notices.getNotificationChannel(missed.getChannelId()));
        SignedInSession.idleUntilAnswered();
    }
}
