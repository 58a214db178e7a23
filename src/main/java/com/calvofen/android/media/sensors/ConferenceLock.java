package com.calvofen.android.media.sensors;

/**
 * Screen lock held during a conference. release() undoes acquire().
 */
public interface ConferenceLock {
    void acquire();

    // 'true' when the lock relies on the proximity sensor
    // to turn the screen off during calls.
    boolean isProximity();

    void release();
}
