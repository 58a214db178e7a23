/*
 * Callbacks sent when Bluetooth headset, wired headset or speaker state changes.
 */
package com.calvofen.android.media.audio;

public interface IMediaStateListener {

    void onBluetoothHeadsetStateChange(boolean isConnected);

    void onHeadsetStateChange(boolean isConnected);

    void onSpeakerChanged(boolean status);
}
