package com.alsanex.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sticky service with a one-second timer. On destruction it broadcasts "com.alsanex.WAKE_UP"
 * before cancelling the timer.
 */
public class WakeUpService extends Service {

    private Timer timer;
    private TimerTask timerTask;

    public int tickCount = 0;
    long lastTickTime = 0;

    public void startTimer() {
        timer = new Timer();
        initTimerTask();
        // First run after 1000 ms, then every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        Log.i("EXIT", "ondestroy!");
        Intent broadcastIntent = new Intent("com.alsanex.WAKE_UP");
        sendBroadcast(broadcastIntent);
        stopTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        startTimer();

        // START_STICKY makes the system recreate the service after it is killed, delivering a null
        // intent.
        return START_STICKY;
    }

}
