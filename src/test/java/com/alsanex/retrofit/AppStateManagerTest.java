package com.alsanex.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsanex.util.CallStateManager;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class AppStateManagerTest {

    @Test
    public void aPresenceUpdateIsRetriedUntilTheBackendIsBack() throws Exception {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppStateManager.queueBusy = false;  // nothing left in flight from earlier tests
        AppStateManager.getInstance().getQueue().clear();
        int port = server.port();
        server.stop();  // the backend is down
        try {
            AppStateManager.getInstance().updateUserStatus(CallStateManager.CallState.CALL_GO_LIVE, "go_live", null);
            // the first try fails and a retry is queued 2 s later
            SignedInSession.idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
            assertNull(server.store().lastReceived("golive/update"));
        } finally {
            server.start(port);  // up again
        }
        for (int i = 0; i < 40 && !goLiveReceived(server); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));  // the retry's 2 s delay passes
            Thread.sleep(50);
        }
        assertTrue(goLiveReceived(server));
        SignedInSession.idleUntil(() -> !AppStateManager.queueBusy);
        assertFalse(AppStateManager.queueBusy);
    }

    /** Three state changes in a row: the first runs at once, the other two wait behind it, and each sends its own state. */
    @Test
    public void queuedStateChangesEachSendTheirOwnState() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppStateManager.queueBusy = false;  // nothing left in flight from earlier tests
        AppStateManager.getInstance().getQueue().clear();
        AppStateManager.getInstance().updateUserStatus(CallStateManager.CallState.CALL_INIT, "first", null);
        AppStateManager.getInstance().updateUserStatus(CallStateManager.CallState.CALL_PROGRESS, "second", null);
        AppStateManager.getInstance().updateUserStatus(CallStateManager.CallState.CALL_CONNECT, "third", null);
        SignedInSession.idleUntil(() -> !AppStateManager.queueBusy);
        List<String> sent = server.store().received().stream()
                .filter(r -> "golive/update".equals(Json.str(r, "path")))
                .map(r -> r.getAsJsonObject("body").getAsJsonObject("data"))
                .filter(d -> Arrays.asList("first", "second", "third").contains(Json.str(d, "user_status_reason")))
                .map(d -> Json.str(d, "user_status") + " " + Json.str(d, "user_status_reason"))
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("call_init first", "call_progress second", "call_connect third"), sent);
    }

    /** The go_live update reached the backend (a call_rest left in flight by an earlier test may come after it). */
    private static boolean goLiveReceived(BackendServer server) {
        return server.store().received().stream().anyMatch(r -> "golive/update".equals(Json.str(r, "path"))
                && "call_go_live".equals(Json.str(r.getAsJsonObject("body").getAsJsonObject("data"), "user_status")));
    }
}
