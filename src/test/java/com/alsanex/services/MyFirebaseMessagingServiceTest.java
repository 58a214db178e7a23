package com.alsanex.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alsanex.AlsaNex;
import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.call.CallDataManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** A data push as FCM hands it to the service: the app's JSON under the "data" key. */
    private static void push(String data) {
        Intent intent = new Intent(AlsaNex.getAppContext(), MyFirebaseMessagingService.class).putExtra("from", "fcm").putExtra("data", data);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) AlsaNex.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushesAreAcknowledgedShownAndActedOn() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppPreferences.setString(AlsaNex.getAppContext(), "fcm_id", "token-1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // a profile notification: acknowledged, and its tap opens the profile its screen code names
        push("{\"title\":\"Meera Shah\",\"message\":\"viewed your profile\",\"payload\":{\"push_ack\":\"1\",\"show\":\"yes\","
                + "\"screen_code\":10,\"context\":{\"user_id\":\"3\"}}}");
        SignedInSession.idleUntil(() -> server.store().lastReceived("notifications/push-ack") != null);
        JsonObject ack = server.store().lastReceived("notifications/push-ack").getAsJsonObject("data").getAsJsonObject("data");
        assertEquals(10, ack.get("screen_code").getAsInt());
        SignedInSession.idleUntil(() -> shown().size() == 1);
        Intent tap = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("3", tap.getStringExtra("extra_user_id"));

        // a talk-now call is handed to CallDataManager
        push("{\"payload\":{\"action\":\"talk_now\",\"show\":\"no\",\"type\":\"2\",\"call_id\":\"c-77\",\"connect_data\":"
                + "{\"call_type\":\"talk_now\",\"unique_id\":\"77\",\"caller_id\":\"sinch-2\",\"receiver_id\":\"sinch-1\"}}}");
        SignedInSession.idleUntil(() -> app.getBroadcastIntents().stream()
                .anyMatch(i -> "com.alsanex.ACTION_DISABLE_STOP_CONNECTING".equals(i.getAction())));
        assertEquals("c-77", CallDataManager.lastCallId);

        // delete_user signs out to the login screen, keeping the FCM token
        push("{\"title\":\"Account removed\",\"message\":\"Your account was deleted\",\"payload\":{\"action\":\"delete_user\"}}");
        SignedInSession.idleUntil(() -> {
            Intent next = app.getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        assertEquals("token-1", AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", ""));
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aNotificationBlockIsShownWithItsTitleAndText() {
        SignedInSession.backend();
        SignedInSession.signIn(1);

        // a push with a plain notification block, as FCM hands it to an app in the foreground
        Intent intent = new Intent(AlsaNex.getAppContext(), MyFirebaseMessagingService.class).putExtra("from", "fcm")
                .putExtra("gcm.notification.title", "Talk Now").putExtra("gcm.notification.body", "Meera is free to talk");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        SignedInSession.idleUntil(() -> shown().size() == 1);
        assertEquals("Talk Now", shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Meera is free to talk", shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        SignedInSession.idleUntilAnswered();
    }
}
