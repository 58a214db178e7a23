package com.alsanex.opentok;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Started by the legacy incoming-call ("com.alsanex.action.incoming_call") and reconnecting
 * ("com.alsanex.action.r_golive") screens to get an OpenTok session ready for the call.
 */
public class OpenTokService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        Log.d("OpenTokService", "onStartCommand: " + action);
        if ("com.alsanex.action.incoming_call".equals(action) || "com.alsanex.action.r_golive".equals(action)) {
            OpenTokSession.initialize(this);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
