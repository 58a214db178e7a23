package com.calvofen.android.media.audio;

/**
 * Where call audio plays. Only the earpiece (phone) route needs the proximity sensor.
 */
public enum AudioRoute {
    ROUTE_HEADSET,
    ROUTE_PHONE,
    ROUTE_SPEAKER,
    ROUTE_BLUETOOTH;

    public boolean useProximitySensor() {
        return this == ROUTE_PHONE;
    }
}
