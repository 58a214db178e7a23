package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallRouter;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.SessionData;
import com.alsanex.opentok.CallService;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import calvofen.com.sdk.core.CalvofenSdk;
import conferenceserver.ConferenceServer;
import conferenceserver.RemoteParticipant;

@RunWith(RobolectricTestRunner.class)
public class ConnectingActivityTest {
    private BackendServer server;

    @Before
    public void signedInAndListening() {
        server = CallParty.signInOnThisPhone(1);
    }

    @Test
    public void talkNowMatchesAWaitingUserAndHandsTheCallToCallActivity() {
        CallParty ravi = new CallParty(2);
        ravi.goLiveForTalkNow();

        Intent intent = new Intent(AlsaNex.getAppContext(), ConnectingActivity.class).putExtra("is_talk_now", true);
        ConnectingActivity screen = Robolectric.buildActivity(ConnectingActivity.class, intent).setup().get();
        CallParty.runUntil(() -> ravi.lastCall() != null);
        JsonObject call = ravi.lastCall();
        assertEquals(1, call.get("caller_user_id").getAsInt());
        assertEquals("talk_now", call.get("call_type").getAsString());
        TextView status = screen.findViewById(R.id.txt_finding_partner);
        CallParty.runUntil(() -> status.getText().toString().startsWith("We have found a match"));
        ravi.post("call/call-missed", "{\"call_id\":\"" + call.get("unique_id").getAsString() + "\",\"reason_keyword\":\"DECLINED\"}");  // Ravi's phone declines
        assertEquals(0, server.store().where("talk_statuses", s -> s.has("user_to")).size());  // a Talk Now match asks no call back
        ravi.goLiveForTalkNow();  // and both search again
        CallParty.runUntil(() -> "ringing".equals(ravi.lastCall().get("state").getAsString()));
        call = ravi.lastCall();

        ravi.joinMedia(call);
        shadowOf(Looper.getMainLooper()).idle();
        ravi.signal();
        ravi.session.sendSignal("ready", "Ready. Subscribed to streams.");
        Intent[] handOff = new Intent[1];
        CallParty.runUntil(() -> (handOff[0] = CallParty.started(screen, CallActivity.class)) != null);
        assertEquals(true, handOff[0].getBooleanExtra("IS_GO_LIVE", false));
        assertNotNull(handOff[0].getSerializableExtra("MODEL_CONNECTED_USERS"));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void talkNowTakesTheConferencePathWhenTheServerSaysSo() throws Exception {
        ConferenceServer conferences = ConferenceServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();  // the phone's front camera, as on the other calls' phones: the SDK reads it once, when this call builds it
        ((ShadowCameraCharacteristics) Shadow.extract(front)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        server.store().config().addProperty("call_server", "calvofen");
        CallParty ravi = new CallParty(2);
        ravi.goLiveForTalkNow();

        Intent intent = new Intent(app, ConnectingActivity.class).putExtra("is_talk_now", true);
        org.robolectric.android.controller.ActivityController<ConnectingActivity> screen = Robolectric.buildActivity(ConnectingActivity.class, intent).setup();
        CallParty.runUntil(() -> ravi.lastCall() != null);
        String alias = ravi.lastCall().get("session_id").getAsString();
        RemoteParticipant ravisPhone = new RemoteParticipant(conferences.url(), "sinch-2", "Ravi").signIn();
        try {
            CallParty.runUntil(() -> conferences.conferenceByAlias(alias) != null && conferences.user("sinch-1") != null
                    && conferences.conferenceByAlias(alias).participants.containsKey(conferences.user("sinch-1").id));
            assertEquals(false, CallDataManager.useOpenTok);
            ravisPhone.join(alias);
            CallParty.runUntil(() -> CallParty.started(screen.get(), CallActivity.class) != null);
        } finally {
            CallRouter.getInstance().endCall();
            CallParty.runUntil(() -> !CalvofenSdk.getInstance().getConferenceService().isLive());
            ravisPhone.close();
        }
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void callingABuddyOnAnotherCallShowsThemBusy() {
        int status = server.store().insert("talk_statuses", Json.obj("user_from", 3, "status", "active", "message", "Free")).get("id").getAsInt();  // Meera's status
        new CallParty(4).post("reconnect/connect", "{\"id\":\"" + status + "\",\"type\":\"talk_status\",\"talk_id\":\"44\"}");  // Meera's phone rings
        TalkRequest buddy = new TalkRequest();
        buddy.setId(status);

        Intent intent = new Intent(AlsaNex.getAppContext(), ConnectingActivity.class).putExtra("MODEL_TALK_STATUS", buddy);
        Robolectric.buildActivity(ConnectingActivity.class, intent).setup();
        CallParty.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Meera Shah is on another call. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(CallStateManager.CallState.CALL_REST, CallStateManager.currentState);
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aBuddyWhoDeclinesIsShownAsDeclined() {
        CallParty ravi = new CallParty(2);
        TalkRequest buddy = new TalkRequest();
        buddy.setId(server.store().insert("talk_statuses", Json.obj("user_from", 2, "status", "active", "message", "Free")).get("id").getAsInt());  // Ravi's status
        Intent intent = new Intent(AlsaNex.getAppContext(), ConnectingActivity.class)
                .putExtra("MODEL_TALK_STATUS", buddy);
        Robolectric.buildActivity(ConnectingActivity.class, intent).setup();
        Intent[] ringing = new Intent[1];  // the call entry reopens the connecting screen with the call
        CallParty.runUntil(() -> (ringing[0] = CallParty.started(RuntimeEnvironment.getApplication(), ConnectingActivity.class)) != null);
        ConnectingActivity screen = Robolectric.buildActivity(ConnectingActivity.class, ringing[0]).setup().get();
        String uid = ravi.lastCall().get("unique_id").getAsString();

        // Ravi's phone declines: it marks the entry and reports the missed call
        FirebaseDatabase.getInstance().getReference("get_connect/sinch-1/" + uid + "/miss_call_reason").setValue("DECLINED");
        ravi.post("call/call-missed", "{\"call_id\":\"" + uid + "\",\"reason_keyword\":\"DECLINED\"}");
        CallParty.runUntil(screen::isFinishing);
        assertEquals("The person declined your call.", SessionData.getInstance().getUser().getReason());
        assertEquals("missed", ravi.lastCall().get("state").getAsString());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aSecondTalkNowCallHasItsOwnTimerAndEnd() {
        JsonObject settings = server.store().config().getAsJsonObject("settings");  // hang-up after 1 s, 1 s before the next search
        settings.addProperty("disconnect_disable_time", "1");
        settings.addProperty("connection_wait_time", "1");
        AppPreferences.setString(AlsaNex.getAppContext(), "settings_disconnect_disable_time", "1");  // as the app kept them at its start
        AppPreferences.setString(AlsaNex.getAppContext(), "settings_connection_wait_time", "1");
        CallParty ravi = new CallParty(2);
        CallThumbsActivity thumbs = endCall(talkNowCall(ravi, new Intent(AlsaNex.getAppContext(), ConnectingActivity.class).putExtra("is_talk_now", true)));
        ravi.session.disconnect();  // Ravi's phone left the call too

        thumbs.findViewById(R.id.tv_skip_rating).performClick();  // the post-call screen dials Talk Now again
        endCall(talkNowCall(ravi, CallParty.started(thumbs, ConnectingActivity.class)));
    }

    @Test
    public void aTalkNowCallWhoseServiceStartedFirstIsExtendedAndCounted() {
        server.store().config().getAsJsonObject("settings").addProperty("disconnect_disable_time", "1");  // hang-up after 1 s
        AppPreferences.setString(AlsaNex.getAppContext(), "settings_disconnect_disable_time", "1");
        CallParty ravi = new CallParty(2);
        new CallParty(1).post("challenge/activate", "{\"id\":2}");  // "Three talks a day" (metric calls)
        CallActivity call = talkNowCall(ravi, new Intent(AlsaNex.getAppContext(), ConnectingActivity.class).putExtra("is_talk_now", true));
        assertEquals(null, server.store().lastReceived("call/call-connected"));  // CallService took the call as connected first

        call.findViewById(R.id.card_extend_call).performClick();
        CallParty.runUntil(() -> ravi.lastCall().get("extensions").getAsInt() == 1);
        assertEquals(115, server.store().balance(1));  // 120 credits less the 5 of an extension
        endCall(call);
        assertEquals(43, server.store().user(1).get("total_call").getAsInt());
        assertEquals(1, server.store().first("user_challenges", r -> r.get("user_id").getAsInt() == 1).get("day_value").getAsInt());  // the call counts
    }

    @Test
    public void aPartnerWhoRepeatsItsSignalConnectsTheCallOnce() {
        server.store().config().getAsJsonObject("settings").addProperty("disconnect_disable_time", "1");  // hang-up after 1 s
        AppPreferences.setString(AlsaNex.getAppContext(), "settings_disconnect_disable_time", "1");
        CallParty ravi = new CallParty(2);
        CallActivity call = talkNowCall(ravi, new Intent(AlsaNex.getAppContext(), ConnectingActivity.class).putExtra("is_talk_now", true));

        ravi.signal();  // Ravi's phone repeats its id each second until it has seen both
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(s -> "com.alsanex.ACTION_CALL_CONNECTED".equals(s.getAction())).count());  // the call service is not started as connected again
        endCall(call);
    }

    private ServiceController<CallService> callService;

    /** Ravi waits for Talk Now, this phone's connecting screen matches him into the call screen; its timer runs and End opens. */
    private CallActivity talkNowCall(CallParty ravi, Intent connecting) {
        JsonObject before = ravi.lastCall();
        ravi.goLiveForTalkNow();
        ConnectingActivity screen = Robolectric.buildActivity(ConnectingActivity.class, connecting).setup().get();
        SessionSteps.idleUntil("the match", () -> ravi.lastCall() != before);  // the post-call screen's search starts after its countdown
        ravi.joinMedia(ravi.lastCall());
        shadowOf(Looper.getMainLooper()).idle();
        ravi.signal();
        ravi.session.sendSignal("ready", "Ready. Subscribed to streams.");
        Intent[] handOff = new Intent[1];
        CallParty.runUntil(() -> (handOff[0] = CallParty.started(screen, CallActivity.class)) != null);
        runCallService();
        CallActivity call = Robolectric.buildActivity(CallActivity.class, handOff[0]).setup().get();
        CallParty.runUntil(() -> {
            runCallService();
            return ((TextView) call.findViewById(R.id.txt_call_duration)).getText().toString().matches("00:0[1-9]")
                    && call.findViewById(R.id.ib_end_call).isEnabled();
        });
        return call;
    }

    /** Ends the call with End (confirming), as far as the post-call screen. */
    private CallThumbsActivity endCall(CallActivity call) {
        call.findViewById(R.id.ib_end_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) confirm.findViewById(R.id.txt_end_call).performClick();
        Intent[] rating = new Intent[1];
        CallParty.runUntil(() -> (rating[0] = CallParty.started(call, CallThumbsActivity.class)) != null);
        CallThumbsActivity thumbs = Robolectric.buildActivity(CallThumbsActivity.class, rating[0]).setup().get();
        runCallService();
        SignedInSession.idleUntilAnswered();  // the post-call screen's loads
        return thumbs;
    }

    /** Android's part for CallService: runs each start the app asks for, binds it, and ends it once it is stopped. */
    private void runCallService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (!CallService.class.getName().equals(start.getComponent().getClassName())) continue;
            if (callService == null) {
                callService = Robolectric.buildService(CallService.class).create();
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallService.class), callService.get().onBind(null));
            }
            callService.withIntent(start).startCommand(0, 1);
            if (shadowOf(callService.get()).isStoppedBySelf()) endCallService();
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            if (callService != null && CallService.class.getName().equals(stop.getComponent().getClassName())) endCallService();
        }
    }

    private void endCallService() {
        callService.destroy();
        callService = null;
    }
}
