package com.alsanex.activities;

import android.provider.Settings;

import com.alsanex.AlsaNex;
import com.alsanex.util.SignedInSession;

import backend.BackendServer;

/** Circle tests: the backend from its seed and a signed-in seeded user on a device with an id. */
final class CircleTestSupport {

    private CircleTestSupport() {
    }

    static BackendServer signIn(int userId) {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(userId);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return server;
    }

    /** The membership row of a user in a circle, or null. */
    static com.google.gson.JsonObject member(BackendServer server, int userId, int groupId) {
        return server.store().first("group_members",
                m -> m.get("user_id").getAsInt() == userId && m.get("group_id").getAsInt() == groupId);
    }
}
