/*
 * Holds the CPU, Wi-Fi and proximity screen-off locks for a call. The constructor creates them
 * from the system services. acquire() takes the partial wake lock and the Wi-Fi lock and registers
 * for proximity events, and release() undoes all of it. Proximity readings and route updates
 * decide whether the screen-off lock is held, which happens only on the phone audio route.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.calvofen.android.media.audio.AudioRoute;

public class MediaPowerManager implements SensorEventListener {
    private static final String TAG = "MediaPowerManager";

    private static final int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;

    private WifiManager.WifiLock mWifiLock;
    private PowerManager.WakeLock mPartialWakeLock;
    private PowerManager.WakeLock mProximityWakeLock;
    private SensorManager mSensorManager;
    private Sensor mProximity;
    private boolean shouldRegisterForProximity = false;
    /**
     * Speaker is the default, but the constructor replaces it with the route it is given.
     */
    private AudioRoute mAudioRoute = AudioRoute.ROUTE_SPEAKER;


    public MediaPowerManager(Context context, AudioRoute route) {
        setAudioRoute(route);
        PowerManager pMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        WifiManager wMgr = (WifiManager) context.getApplicationContext().getSystemService(Context
                .WIFI_SERVICE);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        /* the proximity sensor is used from Lollipop on, and below Lollipop only on
         * non-Samsung devices
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                        && !Build.BRAND.contains("samsung"))) {
            // In effect true on API 21 and up; below that, true only when Build.BRAND lacks the
            // checked substring, and contains is case-sensitive.
            shouldRegisterForProximity = true;
        }

        /*
         * The proximity wake lock uses the raw PROXIMITY_SCREEN_OFF_WAKE_LOCK level.
         */
        try {
            if (pMgr != null) {
                mProximityWakeLock = pMgr.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        Build.VERSION.SDK_INT >= 21 ? TAG : TAG);
                mPartialWakeLock = pMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        TAG);
            }

            if (wMgr != null) {
                mWifiLock = wMgr.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to create required WakeLock");
        }
    }

    private void acquireProximity() {
        if (mProximityWakeLock != null) {
            mProximityWakeLock.acquire();
        }
    }

    private void acquirePartial() {
        if (mPartialWakeLock != null) {
            mPartialWakeLock.acquire();
        }
    }

    /**
     * The isHeld checks let repeated calls leave each lock held once; the proximity lock is not
     * taken here but by sensor events or updateProximitySensor.
     */
    public void acquire() {
        if (shouldRegisterForProximity) {
            if (mProximity != null) {
                // mProximity is set only when mSensorManager exists, so the manager is non-null
                // here.
                mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        if (mPartialWakeLock != null && !mPartialWakeLock.isHeld()) {
            acquirePartial();
        }

        if (mWifiLock != null && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
    }

    /**
     * Unregisters and releases only the locks that are currently held, including the proximity
     * lock.
     */
    public void release() {
        if (shouldRegisterForProximity) {
            mSensorManager.unregisterListener(this);
        }

        if (mPartialWakeLock != null && mPartialWakeLock.isHeld()) {
            mPartialWakeLock.release();
        }

        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }

        if (mProximityWakeLock != null && mProximityWakeLock.isHeld()) {
            mProximityWakeLock.release();
        }
    }

    // Sensor Delegate
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // values[0] is the distance in centimetres. A reading of 5 or less, and below the
        // sensor's maximum range, counts as near, so 0 acquires and 8 does not.
        final float distance = event.values[0];
        final boolean near = distance <= 5 && distance < event.sensor.getMaximumRange();
        // Below API 21 readings are ignored, so the lock changes only through
        // updateProximitySensor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (AudioRoute.ROUTE_PHONE.equals(mAudioRoute) && mProximityWakeLock != null && near) {
                if (!mProximityWakeLock.isHeld()) {
                    acquireProximity();
                }
            } else if (mProximityWakeLock != null && mProximityWakeLock.isHeld()) {
                // Also reached on the phone route for a far reading, which releases the lock.
                mProximityWakeLock.release(0);
            }
        }
    }

    /**
     * Only stores the route for later sensor events; use updateProximitySensor to change the lock
     * right away.
     */
    public void setAudioRoute(AudioRoute route) {
        mAudioRoute = route;
    }

    /**
     * On the phone route the lock is acquired without reading the sensor, only when not already
     * held.
     */
    public void updateProximitySensor(AudioRoute audioRoute) {
        // Reads only the given route, not mAudioRoute, and does not store it; on other routes a
        // held lock is released.
        if (mProximityWakeLock != null) {
            if (AudioRoute.ROUTE_PHONE.equals(audioRoute)) {
                if (!mProximityWakeLock.isHeld()) {
                    acquireProximity();
                }
            } else if (mProximityWakeLock.isHeld()) {
                mProximityWakeLock.release();
            }
        }
    }
}
