package com.alsanex.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallRouter;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import conferenceserver.ConferenceServer;
import conferenceserver.RemoteParticipant;

/**
 * A Calvofen call routed by CallRouter, against the conference server stand-in; the partner is a
 * RemoteParticipant (another device).
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceCallTest {
    private static final String SELF = "sinch-1";

    private final List<ConferenceUserJoinedEvent> joined = new ArrayList<>();
    private ConferenceServer server;
    private RemoteParticipant partner;
    private String alias;

    @Subscribe
    public void onEvent(ConferenceUserJoinedEvent event) {
        joined.add(event);
    }

    @Before
    public void signedInWithARingingCall() throws Exception {
        server = ConferenceServer.shared();
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(front)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        EventBus.getDefault().register(this);

        alias = "session-" + UUID.randomUUID();
        partner = new RemoteParticipant(server.url(), "partner-" + alias, "Ravi").signIn();
        ConnectedUsersModel call = new ConnectedUsersModel();
        call.setCaller_id(SELF);
        call.setReceiver_id("partner-" + alias);
        call.setSession_id(alias);
        CallDataManager.useOpenTok = false;
        CallStateManager.currentState = CallStateManager.CallState.CALL_INIT;
        CallRouter.getInstance().routeCall(call);
    }

    @After
    public void hangUp() throws Exception {
        EventBus.getDefault().unregister(this);
        CallRouter.getInstance().endCall();
        await(() -> !CalvofenSdk.getInstance().getConferenceService().isLive());
        await(() -> CalvofenSdk.getInstance().getClient().dispatcher().runningCalls().stream()
                .allMatch(c -> c.request().url().encodedPath().endsWith("/websocket")));  // the SDK's own requests (leave, answer...); its session socket stays
        SignedInSession.idleUntilAnswered();  // the app's call-state updates, the join's and the hang-up's
        partner.close();
        CallDataManager.useOpenTok = true;
    }

    private void partnerJoins() throws Exception {
        partner.join(alias);
        await(() -> joined.stream().anyMatch(e -> e.getUser().getUserInfo() != null
                && partner.userId().equals(e.getUser().getUserId())));
    }

    private ConferenceServer.Conference conference() {
        return server.conferenceByAlias(alias);
    }

    private ConferenceServer.Participant self() {
        return conference().participants.get(server.user(SELF).id);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
        }
        fail("timed out");
    }

    @Test
    public void startsTheSdkForTheUserJoinsTheCallAndSeesThePartnerJoin() throws Exception {
        await(() -> conference() != null && self() != null);
        assertTrue(server.user(SELF).isConnected());
        assertEquals("Asha Rao", server.user(SELF).name);
        await(() -> BackendServer.shared().store().lastReceived("golive/update") != null);  // the app reports its own join
        assertEquals("call_waiting_for_streams", BackendServer.shared().store().lastReceived("golive/update")
                .getAsJsonObject("data").get("user_status").getAsString());

        partnerJoins();
        assertEquals("partner-" + alias, joined.get(joined.size() - 1).getUser().getUserInfo().getExternalId());
    }

    @Test
    public void mutesAndUnmutes() throws Exception {
        partnerJoins();
        ConferenceManager.getInstance().setMuted(true);
        assertTrue(CalvofenSdk.getInstance().getConferenceService().isMuted());
        ConferenceManager.getInstance().setMuted(false);
        assertFalse(CalvofenSdk.getInstance().getConferenceService().isMuted());
    }

    @Test
    public void startsAndStopsVideo() throws Exception {
        partnerJoins();
        CalvofenSdk.getInstance().getConferenceService().toggleVideo();
        await(() -> self().video && partner.got("-video"));

        ConferenceManager.getInstance().stopVideo();
        await(() -> !self().video && !CalvofenSdk.getInstance().getConferenceService().isVideoOn());
    }

    @Test
    public void sendsABroadcastThePartnerReceives() throws Exception {
        partnerJoins();
        ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQUEST.name());
        await(() -> partner.got("\"message\":\"VIDEO_REQUEST\""));
    }

    @Test
    public void leavesAndTheConferenceEndsForBoth() throws Exception {
        partnerJoins();
        CallRouter.getInstance().endCall();
        await(() -> self() == null && partner.got("\"status\":\"LEFT\""));

        partner.leave();
        assertTrue(conference().ended);
        assertFalse(CalvofenSdk.getInstance().getConferenceService().isLive());
    }
}
