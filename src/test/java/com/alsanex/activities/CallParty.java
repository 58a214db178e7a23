package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallDataManager;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.retrofit.AppStateManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Call tests: the other person of a call, on their own device (their backend session and their OpenTok session). */
public final class CallParty {
    final int userId;
    private final String token;
    Session session;
    final List<Stream> heard = new ArrayList<>();

    /** This phone: the backend from its seed, the user signed in, at rest, the app started (so listening to its get_connect node). */
    static BackendServer signInOnThisPhone(int userId) {
        return signInOnThisPhone(userId, true);
    }

    /** As above; {@code listening} false leaves the app unstarted, its get_connect node unheard (a screen after the call). */
    static BackendServer signInOnThisPhone(int userId, boolean listening) {
        BackendServer server = SignedInSession.backend();
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + userId);
        SignedInSession.signIn(userId);
        AppPreferences.setString(AlsaNex.getAppContext(), "IS_EXIST", "1");
        freshProcess();
        if (listening) startApp();
        return server;
    }

    /** What a fresh app process starts with: at rest, no state updates queued, the call sounds and ringtones playable. */
    static void freshProcess() {
        CallStateManager.currentState = CallStateManager.CallState.CALL_REST;
        AppStateManager.queueBusy = false;
        AppStateManager.getInstance().getQueue().clear();
        CallDataManager.lastCallId = "";
        CallDataManager.lastCallKey = "";
        shadowOf(Looper.getMainLooper()).idle();
        for (Field raw : R.raw.class.getFields()) {
            try {
                Uri uri = Uri.parse("android.resource://" + AlsaNex.getAppContext().getPackageName() + "/" + raw.getInt(null));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AlsaNex.getAppContext(), uri),
                        new ShadowMediaPlayer.MediaInfo(500, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app started again from the launcher (a signed app) with the user stored: LoginActivity sends the user home. */
    static void startApp() {
        Context app = AlsaNex.getAppContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        Robolectric.buildActivity(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }  // home, not looked at here
    }

    public CallParty(int userId) {
        this.userId = userId;
        this.token = BackendServer.shared().store().newSession(userId);
    }

    /** Sends one API request as this user; returns the answer's JSON text. */
    public String post(String path, String dataJson) {
        Map<String, List<String>> headers = Collections.singletonMap("X-Authorization", Collections.singletonList(token));
        byte[] body = ("{\"data\":" + dataJson + "}").getBytes(StandardCharsets.UTF_8);
        return BackendServer.shared().router().dispatch("POST", path, null, headers, body, "application/json", "http://local/").text();
    }

    /** Presses Talk Now and goes live, as ConnectingActivity does on this user's phone. */
    void goLiveForTalkNow() {
        post("call/talk-now", "{\"talk_id\":\"9" + userId + "\",\"topics\":\"22\",\"type\":\"1\"}");
        post("golive/add", "{\"talk_id\":\"9" + userId + "\",\"type\":1,\"user_status\":\"call_go_live\",\"user_unique_id\":\"sinch-" + userId + "\"}");
    }

    /** The last call of the backend that this user takes part in. */
    JsonObject lastCall() {
        List<JsonObject> calls = BackendServer.shared().store().where("calls",
                c -> c.get("caller_user_id").getAsInt() == userId || c.get("receiver_user_id").getAsInt() == userId);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Joins the call's OpenTok session and publishes, as the partner's app does; what it hears lands in {@link #heard}. */
    void joinMedia(JsonObject call) {
        session = new Session(AlsaNex.getAppContext(), "key", call.get("session_id").getAsString(), null);
        session.setSessionListener(new Session.SessionListener() {
            @Override
            public void onConnected(Session s) {
            }

            @Override
            public void onDisconnected(Session s) {
            }

            @Override
            public void onStreamReceived(Session s, Stream stream) {
                heard.add(stream);
            }

            @Override
            public void onStreamDropped(Session s, Stream stream) {
                heard.remove(stream);
            }

            @Override
            public void onError(Session s, OpentokError error) {
            }
        });
        session.connect("sub-" + call.get("unique_id").getAsString());
        session.publish(new Publisher(AlsaNex.getAppContext(), "partner", true, false));
    }

    /** This phone's copy of the call entry (get_connect/&lt;sinch&gt;/&lt;unique_id&gt;), as CallDataManager reads it. */
    static ConnectedUsersModel entryOnThisPhone(JsonObject call, String sinchId) {
        ConnectedUsersModel[] model = new ConnectedUsersModel[1];
        FirebaseDatabase.getInstance().getReference("get_connect/" + sinchId + "/" + call.get("unique_id").getAsString())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        model[0] = snapshot.getValue(ConnectedUsersModel.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return model[0];
    }

    void signal() {
        session.sendSignal("user_id", String.valueOf(userId));
    }

    /** Idles the main looper, moving its clock, until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            met = condition.getAsBoolean();
        }
        assertEquals(true, met);
    }

    /** The next activity the screen started that is {@code target}, skipping other intents; or null. */
    static Intent started(ContextWrapper screen, Class<?> target) {
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The screen's fragment of that type (dialogs share the tag "Dialog Fragment"), or null. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
