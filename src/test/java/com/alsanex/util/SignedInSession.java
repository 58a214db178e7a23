package com.alsanex.util;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.call.CallDataManager;
import com.alsanex.explore.ExploreFragment;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.talent.repository.TalentRepository;
import com.alsanex.opentok.CallService;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.AppStateManager;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.util.ReflectionHelpers;

/** Notifications/settings tests: the backend replacement from its seed, a signed-in user, waiting for answers. */
public final class SignedInSession {

    private SignedInSession() {
    }

    /**
     * The shared backend, reset to its seed (call from @Before; the first call sets the API URL), and
     * what a fresh app process starts without: the Realtime Database's tree and listeners of earlier
     * tests, the get_connect node, the cache database, the screens on the event bus the app kept and the My Talents screens observing the shared talent summary, and ButterKnife's click debounce left off by a post
     * that an earlier test never ran; no home countdown or call path left from an earlier test.
     */
    public static BackendServer backend() {
        BackendServer server = BackendServer.shared();
        for (Dispatcher dispatcher : dispatchers())  // an earlier test's requests still going: answered 401 by the reset store, the first would sign this test's app out
            dispatcher.cancelAll();
        server.store().reset();
        try {
            Field database = FirebaseDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field cache = CacheDatabase.class.getDeclaredField("instance");  // the cache of an earlier test's app (e.g. a talent language filter)
            cache.setAccessible(true);
            cache.set(null, null);
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");  // screens of earlier tests still subscribed (a purchase's "success" recreates them)
            subscribers.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                if (s instanceof Activity || s instanceof Fragment) EventBus.getDefault().unregister(s);
            }
            LiveData summary = TalentRepository.INSTANCE.getUserActivitySummary();  // My Talents screens of earlier tests, still resumed, would take its answers
            Field observers = LiveData.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            List<Observer> earlier = new ArrayList<>();
            for (Object entry : (Iterable<?>) observers.get(summary)) earlier.add((Observer) ((Map.Entry<?, ?>) entry).getKey());
            for (Observer observer : earlier) summary.removeObserver(observer);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ExploreFragment.rewardTimer.cancel();  // an earlier test's home countdowns tick its screen on these timers' threads
        ExploreFragment.rewardTimer = new Timer();
        ExploreFragment.newPicksTimer.cancel();
        ExploreFragment.newPicksTimer = new Timer();
        AlsaNex.connectRef = null;
        CallDataManager.useOpenTok = true;
        CallService.connected = false;  // no call of an earlier test still up: a new call screen starts fresh
        CallService.calling = false;
        OpentokSessionManager.getInstance().disconnectSession();  // its publisher would stay and the next call would never publish
        AppStateManager.queueBusy = false;  // an earlier test's call-state update whose answer went with its looper: later updates would wait behind it
        AppStateManager.getInstance().getQueue().clear();
        return server;
    }

    /** Signs the seeded user in as the app keeps it: user id, name, session token in the preferences. */
    public static void signIn(int userId) {
        Context context = AlsaNex.getAppContext();
        AppPreferences.clearPreferences(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + userId);
        String token = BackendServer.shared().store().newSession(userId);
        AppPreferences.setString(context, "user_id", String.valueOf(userId));
        AppPreferences.setString(context, "name", BackendServer.shared().store().user(userId).get("name").getAsString());
        AppPreferences.setString(context, "sinch_id", "sinch-" + userId);
        AppPreferences.setString(context, "X-Authorization", token);
        AppPreferences.setAuthorization(token);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper until every request the app has sent is answered and its answer shown: a test that
     * opens a screen or taps one that sends a request ends there, so that no late answer reaches the next test's start.
     */
    public static void idleUntilAnswered() {
        idleUntil(() -> dispatchers().stream().allMatch(d -> d.runningCallsCount() + d.queuedCallsCount() == 0)
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static List<Dispatcher> dispatchers() {
        List<Dispatcher> dispatchers = new ArrayList<>();
        for (String client : new String[] {"defaultClientBuilder", "longWriteClientBuilder"})
            dispatchers.add(((OkHttpClient.Builder) ReflectionHelpers.getStaticField(ApiClient.class, client)).build().dispatcher());
        return dispatchers;
    }

    /** The laid-out row of a list whose text view {@code textId} shows {@code text}, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
