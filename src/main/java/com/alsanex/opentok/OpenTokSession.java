package com.alsanex.opentok;

import android.content.Context;

/**
 * The legacy screens' handle on the call's OpenTok session. The session itself is run by
 * OpentokSessionManager; this holder tracks that a session was set up and ends it.
 */
public class OpenTokSession {
    /**
     * Null until initialize runs and again after endSession, so callers check it before ending.
     */
    public static OpenTokSession instance;
    public static String sessionId = "";

    private final Context context;

    private OpenTokSession(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new OpenTokSession(context);
        }
    }

    public static synchronized OpenTokSession getInstance(Context context) {
        initialize(context);
        return instance;
    }

    /**
     * Disconnects the OpenTok session and clears the session id and the connected flag.
     */
    public void endSession() {
        OpentokSessionManager.getInstance().disconnectSession();
        sessionId = "";
        OpenTokState.connected = false;
        instance = null;
    }
}
