package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallRouter;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.fragments.UserProfileFragment;
import com.alsanex.fragments.VideoFragment;
import com.alsanex.fragments.WordsToUseDialogFragment;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.opentok.CallService;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import conferenceserver.ConferenceServer;
import conferenceserver.RemoteParticipant;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private BackendServer server;
    private JsonObject call;
    private ConnectedUsersModel model;
    private ServiceController<CallService> service;
    private ActivityController<CallActivity> controller;
    private boolean videoPlan;

    /** The call ends with the test: CallService's own stop, which cancels its call timer, as when the call screen goes. */
    @After
    public void stopCallService() {
        if (service != null) service.withIntent(new Intent(RuntimeEnvironment.getApplication(), CallService.class).setAction("com.alsanex.action.stopforeground")).startCommand(0, 1).destroy();
    }

    /** Ravi's call to Asha, accepted and connected: the call screen over the bound call service. */
    private CallActivity openCallScreen() {
        return openCallScreen(true);
    }

    private CallActivity openCallScreen(boolean overOpenTok) {
        server = CallParty.signInOnThisPhone(1);
        Context app = AlsaNex.getAppContext();
        if (videoPlan) {  // Asha bought a video plan earlier
            server.store().user(1).addProperty("video_subscription_expiry", server.store().now() + 86_400_000L);
            server.store().user(1).add("video_subscribed_plan", new JsonObject());
        }
        AppPreferences.setString(app, "settings_disconnect_disable_time", "1");
        CallParty ravi = new CallParty(2);
        int status = server.store().insert("talk_statuses", Json.obj("user_from", 1, "status", "active", "message", "Free")).get("id").getAsInt();
        ravi.post("reconnect/connect", "{\"id\":\"" + status + "\",\"type\":\"talk_status\",\"talk_id\":\"21\"}");  // Asha's status
        call = ravi.lastCall();
        model = CallParty.entryOnThisPhone(call, "sinch-1");
        CallStateManager.currentState = CallStateManager.CallState.CALL_CONNECT;  // accepted and the streams met
        CallDataManager.useOpenTok = overOpenTok;
        AppPreferences.setString(app, "TOTAL_GEMS", String.valueOf(server.store().balance(1)));
        service = Robolectric.buildService(CallService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, CallService.class), service.get().onBind(null));
        controller = Robolectric.buildActivity(CallActivity.class,
                new Intent(app, CallActivity.class).putExtra("MODEL_CONNECTED_USERS", model)).setup();
        CallActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The call service hears the call is up and loads its settings; then the phone is turned and the call screen made anew. */
    private CallActivity turnTheScreenMidCall() {
        service.withIntent(new Intent(AlsaNex.getAppContext(), CallService.class).setAction("com.alsanex.ACTION_CALL_CONNECTED")
                .putExtra("MODEL_CONNECTED_USERS", model)).startCommand(0, 1);
        CallParty.runUntil(() -> server.store().lastReceived("call/check-user-call-status") != null);  // its timers run: the settings are in
        CallActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void afterTheScreenTurnsThePartnersExtensionShowsOnIt() {
        openCallScreen();
        CallActivity screen = turnTheScreenMidCall();
        TextView limit = screen.findViewById(R.id.txt_max_call_duration);
        String before = limit.getText().toString();
        FirebaseDatabase.getInstance().getReference("get_connect/sinch-1/" + call.get("unique_id").getAsString() + "/is_extend").setValue(1);  // Ravi's app after he extends
        CallParty.runUntil(() -> !before.equals(limit.getText().toString()));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void turningTheScreenMidCallDoesNotRingAgain() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        CallActivity first = openCallScreen();
        turnTheScreenMidCall();
        DataSource ringing = DataSource.toDataSource(first, Uri.parse("android.resource://" + first.getPackageName() + "/" + R.raw.ringing));
        assertEquals(1, players.stream().filter(p -> ringing.equals(p.getDataSource())).count());  // the call's first ring only
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theProximityLockGoesWhenTheCallScreenStops() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(proximity);
        openCallScreen();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build(), proximity);  // held to the ear
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause().stop();
        assertFalse(lock.isHeld());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theWordsToUseAndThePartnersProfileOpenFromTheCallScreen() {
        CallActivity screen = openCallScreen();

        screen.findViewById(R.id.txt_use_words).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WordsToUseDialogFragment words = CallParty.fragment(screen, WordsToUseDialogFragment.class);
        RecyclerView list = words.getView().findViewById(R.id.rv_words);
        CallParty.runUntil(() -> SignedInSession.row(list, R.id.txt_word, "candid") != null);
        assertNotNull(SignedInSession.row(list, R.id.txt_word, "eloquent"));
        SignedInSession.row(list, R.id.txt_word, "candid").findViewById(R.id.txt_view_meaning).performClick();
        CallParty.runUntil(() -> {
            TextView meaning = SignedInSession.row(list, R.id.txt_word, "candid").findViewById(R.id.txt_meaning);
            return meaning.getVisibility() == View.VISIBLE && meaning.getText().toString().contains("truthful and straightforward");
        });
        words.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.txt_view_profile).performClick();
        CallParty.runUntil(() -> CallParty.fragment(screen, UserProfileFragment.class) != null
                && CallParty.fragment(screen, UserProfileFragment.class).getView() != null);
        TextView name = CallParty.fragment(screen, UserProfileFragment.class).getView().findViewById(R.id.tv_name);
        assertEquals("Ravi Kumar", name.getText().toString());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void videoFirstOffersAPlanThenTheRequestReachesThePartnerWhoDeclines() {
        CallActivity screen = openCallScreen(false);  // video runs on the conference path
        CallParty ravi = new CallParty(2);
        ravi.post("call/call-connected", "{\"unique_id\":\"" + call.get("unique_id").getAsString() + "\"}");  // Ravi's phone reports the call up
        View video = screen.findViewById(R.id.ll_video);
        CallParty.runUntil(() -> video.getAlpha() == 1.0f && server.store().lastReceived("make-friends/summary") != null);
        CallParty.runUntil(() -> {  // the summary's answer (the plans) reaches the screen after the request
            video.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return CallParty.fragment(screen, DailyPicksPlanDialogFragment.class) != null;
        });
        DailyPicksPlanDialogFragment plans = CallParty.fragment(screen, DailyPicksPlanDialogFragment.class);
        assertNotNull(plans);  // no video plan yet: the plans are offered first
        plans.getView().findViewById(R.id.card_continue).performClick();
        CallParty.runUntil(() -> server.store().user(1).has("video_subscribed_plan")
                && CallParty.fragment(screen, DailyPicksPlanDialogFragment.class) == null);  // subscribed, the dialog closed
        assertEquals(21, server.store().balance(1));  // 120 credits less the 99 of the plan

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        video.performClick();
        CallParty.runUntil(() -> server.store().first("video_requests", v -> v.get("state").getAsString().equals("requested")) != null);
        JsonObject request = server.store().first("video_requests", v -> true);
        assertEquals(2, request.get("requested_to").getAsInt());
        ravi.post("call/decline-video", "{\"call_id\":\"" + call.get("unique_id").getAsString()
                + "\",\"video_request_id\":" + request.get("video_request_id").getAsLong() + "}");
        assertEquals("declined", request.get("state").getAsString());
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aConnectedCallIsMutedExtendedAndEndedFromTheCallScreen() throws Exception {
        CallActivity screen = openCallScreen();
        Context app = AlsaNex.getAppContext();
        CallRouter.getInstance().routeCall(model);  // the media, as the connecting screen set it up
        CallParty ravi = new CallParty(2);
        ravi.joinMedia(call);
        CallParty.runUntil(() -> ravi.heard.size() == 1 && ravi.heard.get(0).hasAudio());
        CallParty.runUntil(() -> "connected".equals(call.get("state").getAsString()));
        service.withIntent(new Intent(app, CallService.class).setAction("com.alsanex.ACTION_CALL_CONNECTED")
                .putExtra("MODEL_CONNECTED_USERS", model)).startCommand(0, 1);
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        CallParty.runUntil(() -> server.store().received().stream().filter(r -> "call/check-user-call-status".equals(Json.str(r, "path"))).count() >= 2);  // the state check repeats

        screen.findViewById(R.id.ll_speaker).performClick();
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.ll_mute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ravi.heard.get(0).hasAudio());  // Ravi no longer hears Asha

        screen.findViewById(R.id.card_extend_call).performClick();
        CallParty.runUntil(() -> call.get("extensions").getAsInt() == 1);
        assertEquals(115, server.store().balance(1));

        Thread.sleep(1500);  // hang-up opens after the first second of the call
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.txt_call_duration)).getText().toString().matches("00:0[1-9]"));  // the call timer ticks
        screen.findViewById(R.id.ib_end_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) confirm.findViewById(R.id.txt_end_call).performClick();
        CallParty.runUntil(() -> server.store().lastReceived("call/call-finished") != null);
        assertEquals("finished", call.get("state").getAsString());
        Intent[] next = new Intent[1];
        CallParty.runUntil(() -> (next[0] = CallParty.started(screen, CallThumbsActivity.class)) != null);
        assertNotNull(next[0].getSerializableExtra("MODEL_CONNECTED_USERS"));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aVideoRequestIsCancelledThenTheNextIsAcceptedAndVideoStarts() throws Exception {
        videoPlan = true;
        ConferenceServer conferences = ConferenceServer.shared();
        CallActivity screen = openCallScreen(false);  // video runs on the conference path
        new CallParty(2).post("call/call-connected", "{\"unique_id\":\"" + call.get("unique_id").getAsString() + "\"}");  // Ravi's phone reports the call up
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(front)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
        CallStateManager.currentState = CallStateManager.CallState.CALL_INIT;  // the conference is joined while the call rings
        CallRouter.getInstance().routeCall(model);
        RemoteParticipant ravi = new RemoteParticipant(conferences.url(), model.getCaller_id(), "Ravi").signIn();
        ravi.join(model.getSession_id());
        View video = screen.findViewById(R.id.ll_video);
        CallParty.runUntil(() -> video.getAlpha() == 1.0f && conferences.conferenceByAlias(model.getSession_id()).participants.size() == 2);
        CallStateManager.currentState = CallStateManager.CallState.CALL_CONNECT;
        SignedInSession.idleUntilAnswered();  // the summary's answer tells the screen of the video plan

        video.performClick();
        CallParty.runUntil(() -> ravi.got("VIDEO_REQUEST"));
        screen.findViewById(R.id.txt_cancel).performClick();
        CallParty.runUntil(() -> ravi.got("VIDEO_REQ_CANCEL") && server.store().first("video_requests", v -> true).get("state").getAsString().equals("cancelled"));

        video.performClick();
        CallParty.runUntil(() -> server.store().first("video_requests", v -> v.get("state").getAsString().equals("requested")) != null);
        ravi.send("VIDEO_REQ_ACCEPT");
        CallParty.runUntil(() -> server.store().first("video_requests", v -> v.get("state").getAsString().equals("started")) != null);
        assertNotNull(CallParty.fragment(screen, VideoFragment.class));
        CallRouter.getInstance().endCall();
        ravi.close();
        CallDataManager.useOpenTok = true;
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void theMuteAndSpeakerIconsShowTheirStateInTheirButtons() {
        CallActivity screen = openCallScreen();
        ImageView mute = screen.findViewById(R.id.iv_mute), speaker = screen.findViewById(R.id.iv_speaker);
        assertEquals(screen.findViewById(R.id.ll_mute), mute.getParent());
        assertEquals(screen.findViewById(R.id.ll_speaker), speaker.getParent());
        PorterDuffColorFilter on = new PorterDuffColorFilter(ContextCompat.getColor(screen, R.color.black), PorterDuff.Mode.MULTIPLY);

        ((View) mute.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) speaker.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(on, mute.getColorFilter());  // muted, speaker on: both icons darkened
        assertEquals(on, speaker.getColorFilter());

        ((View) mute.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(screen, R.color.white), PorterDuff.Mode.MULTIPLY), mute.getColorFilter());
        SignedInSession.idleUntilAnswered();
    }
}
