package com.alsanex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsanex.AlsaNex;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void aRefreshedTokenIsSavedSubscribedAndSentToTheBackend() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(2);

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", ""));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("Alsanex_notification"));
        JsonObject user = server.store().user(2);
        SignedInSession.idleUntil(() -> user.has("fcm_id") && token.equals(user.get("fcm_id").getAsString()));
        SignedInSession.idleUntilAnswered();
    }
}
