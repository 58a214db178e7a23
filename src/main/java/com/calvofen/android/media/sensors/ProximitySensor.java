/*
 * Keeps the screen on during a call and switches it off when the proximity sensor reports
 * something near. acquire registers for sensor events and applies the lock for the last reading.
 * Each reading then swaps between a bright screen-on wake lock and a proximity screen-off wake
 * lock, releasing one before acquiring the other. release unregisters, resets the reading to far
 * and drops both locks.
 */
package com.calvofen.android.media.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.util.Log;

public class ProximitySensor implements SensorEventListener, ConferenceLock {
    private static final String TAG = "Sensor";
    private static final float NEAR = 0;
    private static final float FAR = 5;

    private SensorManager mSensorManager;
    private Context mContext;
    private Sensor mProximity;
    private PowerManager.WakeLock mScreenOn;
    private PowerManager.WakeLock mScreenOff;

    /**
     * Starts as FAR so that the first acquire, before any sensor event arrives, turns the screen
     * on rather than off.
     */
    private float last = FAR;

    private boolean acquired = false;

    private ProximitySensor() {
    }

    public ProximitySensor(Context context) {
        this();
        mContext = context;

        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // Both locks share one tag; ACQUIRE_CAUSES_WAKEUP makes taking the bright lock also
            // wake a screen that is already off.
            mScreenOn = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG + ":");
            mScreenOff = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,TAG + ":");
        }
    }

    private void releaseLocks() {
        try {
            if (mScreenOn. isHeld()) {
                mScreenOn.release();
            }
            if (mScreenOff.isHeld()) {
                mScreenOff.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLock() {
        try {
            // Any reading of 5 or more counts as far; anything below, including 0, counts as near
            // and turns the screen off.
            if (last >= FAR) {
                if (mScreenOff.isHeld()) {
                    mScreenOff.release();
                }
                if (!mScreenOn.isHeld()) {
                    mScreenOn.acquire();
                }
            } else {
                if (mScreenOn.isHeld()) {
                    mScreenOn.release();
                }
                if (!mScreenOff.isHeld()) {
                    mScreenOff.acquire();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void acquire() {
        Log.d("Sensor", "acquire: " + acquired + " ");
        if (!acquired && mSensorManager != null) {
            // acquired reflects whether registration succeeded, so a failed registration is
            // retried on the next acquire and release skips unregistering.
            acquired = mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
        Log.d("Sensor", "acquire: now " + acquired + " ");
        updateLock();
    }

    @Override
    public boolean isProximity() {
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values.length >= 0) {
            last = event.values[0];
        }
        updateLock();
    }

    @Override
    public void release() {
        if (acquired) {
            mSensorManager.unregisterListener(this);
            acquired = false;
        }
        last = FAR;

        releaseLocks();
    }
}
