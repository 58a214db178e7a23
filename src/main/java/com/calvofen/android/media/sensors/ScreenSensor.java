/*
 * Screen-off lock for calls, built on one wake lock made from a raw flag value. acquire takes the
 * lock and listens for screen-on broadcasts; while acquisition is wanted, each broadcast calls
 * acquire again, which re-takes the lock only if it is not held. release clears that wish,
 * unregisters the receiver and drops the lock.
 */
package com.calvofen.android.media.sensors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenSensor implements ConferenceLock {
    private static final int FLAG = 10;

    private Context mContext;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mProximityWakeLock;
    private Intent registered = null;

    private ScreenSensor() {
    }

    public ScreenSensor(Context context) {
        this();
        mContext = context;
        mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mProximityWakeLock = mPowerManager.newWakeLock(FLAG, "Sensor:");
    }

    /**
     * Set by acquire and cleared by release, so a screen-on broadcast arriving after release does
     * nothing.
     */
    private boolean shouldAcquire = false;
    @Override
    public void acquire() {
        this.shouldAcquire = true;
        try {
            if (mProximityWakeLock != null && !mProximityWakeLock.isHeld()) {
                mProximityWakeLock.acquire();
                // Registering only when the lock was newly taken pairs each registration with the
                // unregister in release, which also runs only while the lock is held.
                registered = mContext.registerReceiver(this.screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isProximity() {
        return false;
    }

    @Override
    public void release() {
        this.shouldAcquire = false;
        try {
            if (mProximityWakeLock != null && mProximityWakeLock.isHeld()) {
                mContext.unregisterReceiver(this.screenOnReceiver);
                mProximityWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shouldAcquire) {
                ScreenSensor.this.acquire();
            }
        }
    };
}
