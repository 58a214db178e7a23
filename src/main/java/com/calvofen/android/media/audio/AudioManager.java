/*
 * Tracks which audio output a call should use (earpiece, speaker, wired headset or Bluetooth
 * headset) and switches the platform audio service between them. The constructor binds a headset
 * profile proxy and registers one receiver for plug, ACL, adapter-state and SCO broadcasts;
 * handled events update the shared Bluetooth flag, notify registered listeners, recompute the
 * route and post an AudioRouteChangeEvent. setOutputRoute and setSpeakerMode set the platform mode
 * and speakerphone, force the volume stream through reflection, and end by recomputing the route,
 * which also requests audio focus. Bluetooth SCO starts on the handler 3 seconds after it is asked
 * for, and stopBluetoothSco cancels that. The receiver ignores every broadcast until enable is
 * called, and stop unregisters it and closes the proxy.
 */
package com.calvofen.android.media.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.calvofen.android.media.audio.focus.AudioFocusManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.events.AudioRouteChangeEvent;
import calvofen.com.sdk.utils.Validate;

public class AudioManager {

    private static final String TAG = AudioManager.class.getSimpleName();

    private final static int STREAM_SYSTEM = android.media.AudioManager.STREAM_SYSTEM;
    private final static int STREAM_MUSIC = android.media.AudioManager.STREAM_MUSIC;
    private final static int STREAM_VOICE_CALL = android.media.AudioManager.STREAM_VOICE_CALL;
    private final static int STREAM_BLUETOOTH_SCO = 6;
    private static final int MODE_IN_COMMUNICATION = android.media.AudioManager.MODE_IN_COMMUNICATION;
    private static final int MODE_CURRENT = android.media.AudioManager.MODE_CURRENT;

    private Context mContext;
    private android.media.AudioManager mServiceAudioManager;


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothHeadset mCurrentBluetoothHeadset;
    private List<IMediaStateListener> mMediaStateListeners;
    private HeadsetStateReceiver mHeadsetStateReceiver;
    private BluetoothHeadsetListener mBluetoothHeadsetListener;
    /**
     * Holds two meanings at once: set when a headset is found connected, and cleared when SCO is
     * stopped or fails to start, so after stopBluetoothSco it reads false until the next
     * connectivity check sets it again.
     */
    private boolean isBluetoothScoStarted;
    private Handler handler;
    /**
     * Stays ROUTE_PHONE until the first checkOutputRoute call.
     */
    private AudioRoute mOutputRoute = AudioRoute.ROUTE_PHONE;
    /**
     * Runs on the handler thread after the delay set in startBluetoothSco; a failure in the
     * platform calls clears the flag so the route falls back to a non-Bluetooth one.
     */
    private Runnable runnableBluetoothSco = new Runnable() {
        @Override
        public void run() {
            requestAudioFocus();
            try {
                mServiceAudioManager.startBluetoothSco();
                mServiceAudioManager.setBluetoothScoOn(true);
            } catch (Exception e) {
                e.printStackTrace();
                isBluetoothScoStarted = false;
            }
        }
    };
    private AudioFocusManager manager;

    public AudioManager(Context context) {
        // Chains to the hidden no-argument constructor, which sets nothing, so every field is
        // initialised below.
        this();
        manager = new AudioFocusManager();
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        handler = new Handler();
        this.mContext = context;
        this.mMediaStateListeners = new ArrayList<>();
        this.mHeadsetStateReceiver = new HeadsetStateReceiver();
        this.mBluetoothHeadsetListener = new BluetoothHeadsetListener();
        this.mCurrentBluetoothHeadset = null;
        this.isBluetoothScoStarted = false;
        this.mServiceAudioManager = (android.media.AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Uses its own adapter lookup, so it does not depend on mBluetoothAdapter, which is only
        // assigned afterwards.
        this.checkForBluetoothDeviceAtStartUp();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null != mBluetoothAdapter) {
            try {
                // The proxy arrives later through BluetoothHeadsetListener.onServiceConnected;
                // until then updateBluetoothHeadsetConnectivity does nothing.
                mBluetoothAdapter.getProfileProxy(context, mBluetoothHeadsetListener, BluetoothProfile.HEADSET);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        // One receiver object is registered five times, once per action, and a single
        // unregisterReceiver in stop removes all of them.
        context.registerReceiver(mHeadsetStateReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        context.registerReceiver(mHeadsetStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        context.registerReceiver(mHeadsetStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        context.registerReceiver(mHeadsetStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.registerReceiver(mHeadsetStateReceiver, new IntentFilter(android.media.AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
    }

    private AudioManager() {
        //hidden
    }

    /**
     * Can only set the flag to true, when the headset profile reports connected; it never clears
     * it. Any exception, such as a missing Bluetooth permission, is logged and the flag is left as
     * it was.
     */
    private void checkForBluetoothDeviceAtStartUp() {
        Log.d(TAG, "checkForBluetoothDeviceAtStartUp");
        try {
            BluetoothAdapter btAdapterloc = BluetoothAdapter.getDefaultAdapter();
            if (btAdapterloc != null && btAdapterloc.isEnabled()) {
                //check whether a headset is connected
                if (BluetoothProfile.STATE_CONNECTED == btAdapterloc.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Log.d(TAG, "checkForBluetoothDeviceAtStartUp: bluetooth connected");
                    this.isBluetoothScoStarted = true;
                }

            }
        } catch (Exception e) {
            Log.d(TAG, "checkForBluetoothDeviceAtStartUp: exception thrown, have you the BLUETOOTH permission?");
            e.printStackTrace();
        }
    }

    public void abandonAudioFocusRequest() {
        Log.d(TAG, "abandonAudioFocusRequest: ");
        mServiceAudioManager.setMode(android.media.AudioManager.MODE_NORMAL);
        manager.abandonAudioFocus(mServiceAudioManager);
        forceVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
    }

    /**
     * Speaker is always listed first, then the wired headset or the earpiece, then Bluetooth if
     * connected; for example, a wired headset plugged in and no Bluetooth gives [SPEAKER,
     * HEADSET].
     */
    public List<AudioRoute> availableRoutes() {
        List<AudioRoute> routes = new ArrayList<AudioRoute>();
        routes.add(AudioRoute.ROUTE_SPEAKER);
        routes.add(isWiredHeadsetOn() ? AudioRoute.ROUTE_HEADSET : AudioRoute.ROUTE_PHONE);
        if (isBluetoothHeadsetConnected()) {
            routes.add(AudioRoute.ROUTE_BLUETOOTH);
        }
        return routes;
    }

    /**
     * Recomputes the current output route and requests audio focus
     */
    public void checkOutputRoute() {
        // Priority is Bluetooth, then wired headset, then speakerphone if the platform reports it
        // on, then earpiece.
        if (isBluetoothHeadsetConnected()) {
            mOutputRoute = AudioRoute.ROUTE_BLUETOOTH;
        } else if (isWiredHeadsetOn()) {
            mOutputRoute = AudioRoute.ROUTE_HEADSET;
        } else {
            if (mServiceAudioManager != null && mServiceAudioManager.isSpeakerphoneOn()) {
                mOutputRoute = AudioRoute.ROUTE_SPEAKER;
            } else {
                mOutputRoute = AudioRoute.ROUTE_PHONE;
            }
        }

        // Every route recomputation therefore also forces the voice-call volume stream and
        // requests focus.
        requestAudioFocus();
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Calls a method that is not part of the public platform API by reflection on the service's
     * runtime class; if it is absent or fails, the error is only printed and nothing changes.
     * Unchecked exceptions from the reflection lookup are not caught.
     */
    public void forceVolumeControlStream(int streamType) {
        Log.d(TAG, "forceVolumeControlStream: " + streamType);
        try {
            Method method = mServiceAudioManager.getClass().getDeclaredMethod("forceVolumeControlStream", int.class);
            method.invoke(this.mServiceAudioManager, streamType);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public int getDefaultSoundStreamType() {
        return android.media.AudioManager.STREAM_MUSIC;
    }

    /**
     * Re-queries the adapter first, so a headset connected since the last check turns the flag on,
     * while a false result relies on other paths having cleared it.
     */
    public boolean isBluetoothHeadsetConnected() {
        checkForBluetoothDeviceAtStartUp();
        return this.isBluetoothScoStarted;
    }

    /**
     * It indicates if wired or Bluetooth headphones are connected.
     *
     * @return boolean
     * Returns true if a wired or Bluetooth headset is on, false otherwise
     */
    public boolean isHeadphonesPlugged() {
        return (isWiredHeadsetOn() || isBluetoothHeadsetConnected());
    }

    /**
     * Returns whether wired headset is plugged in
     *
     * @return true if it is plugged in
     */
    public boolean isWiredHeadsetOn() {
        // From API 23 the device list is scanned for wired headphone or headset types; if none
        // match, or on older releases, the deprecated platform check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] devices = mServiceAudioManager.getDevices(android.media.AudioManager.GET_DEVICES_INPUTS | android.media.AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    Log.d(TAG, "isWiredHeadsetOn: headphone connected");
                    return true;
                }
            }
        }
        return mServiceAudioManager.isWiredHeadsetOn();
    }

    public AudioRoute outputRoute() {
        return mOutputRoute;
    }

    public void registerMediaState(IMediaStateListener mediaStateCallback) {
        // Duplicates are rejected by equals, so registering the same listener twice notifies it
        // only once.
        if (!this.mMediaStateListeners.contains(mediaStateCallback)) {
            this.mMediaStateListeners.add(mediaStateCallback);
        }
    }

    public void requestAudioFocus() {
        Log.d(TAG, "requestAudioFocus: ");
        forceVolumeControlStream(android.media.AudioManager.STREAM_VOICE_CALL);
        manager.requestAudioFocus(mServiceAudioManager);
    }

    public void resetDefaultSoundType() {
        forceVolumeControlStream(getDefaultSoundStreamType());
    }

    /**
     * Switches audio to or away from the Bluetooth headset
     *
     * @param bluetoothOn true for turning Bluetooth on, false - to turn if off
     */
    public void setBluetooth(boolean bluetoothOn) {
        // The stream is forced and the route recomputed, which also requests focus, before SCO is
        // started or stopped.
        forceVolumeControlStream(android.media.AudioManager.STREAM_VOICE_CALL);
        checkOutputRoute();

        try {
            if (bluetoothOn) {
                this.startBluetoothSco();
            } else {
                this.stopBluetoothSco();
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "No bluetooth headset connected");
        }
    }

    public boolean setOutputRoute(AudioRoute route) {
        // A null route changes nothing and posts no event.
        if (route == null)
            return false;

        switch (route) {
            case ROUTE_BLUETOOTH:
                if (isBluetoothHeadsetConnected()) {
                    // When no headset is connected this does nothing, yet the method still posts
                    // the event and returns true.
                    setBluetooth(true);
                }
                break;
            // HEADSET and PHONE behave the same, since the platform picks the wired headset over
            // the earpiece once speakerphone is off.
            case ROUTE_HEADSET:
                setSpeakerMode(false);
                break;
            case ROUTE_SPEAKER:
                // The speaker is refused while any headset is present: the result is false and no
                // event is posted, for example a wired headset plugged in gives false.
                if (isWiredHeadsetOn() || isBluetoothHeadsetConnected())
                    return false;

                setSpeakerMode(true);
                break;
            case ROUTE_PHONE:
                setSpeakerMode(false);
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new AudioRouteChangeEvent());
        return true;
    }

    public void setSpeakerMode(boolean speakerOn) {
        Log.d(TAG, "setSpeakerMode: " + isWiredHeadsetOn() + " " + isBluetoothHeadsetConnected());
        // The requested speakerOn is applied only when no headset is present; with a wired or
        // Bluetooth headset the speakerphone is forced off.
        if (!isWiredHeadsetOn()) {
            if (isBluetoothHeadsetConnected()) {
                mServiceAudioManager.setSpeakerphoneOn(false);
                mServiceAudioManager.setMode(MODE_IN_COMMUNICATION);
                // With a Bluetooth headset, the volume stream is forced to the SCO constant above
                // rather than the voice-call stream.
                this.forceVolumeControlStream(STREAM_BLUETOOTH_SCO);
            } else {
                // Samsung devices get a different order: speaker on uses MODE_CURRENT after
                // enabling the speakerphone, while speaker off switches to in-communication mode
                // unless the platform reports a wired headset.
                if ("samsung".equalsIgnoreCase(Build.BRAND)) {
                    if (speakerOn) {//ENABLE SPEAKER
                        mServiceAudioManager.setSpeakerphoneOn(true);
                        mServiceAudioManager.setMode(MODE_CURRENT);
                    } else {
                        mServiceAudioManager.setSpeakerphoneOn(speakerOn);
                        if (!mServiceAudioManager.isWiredHeadsetOn()) {
                            mServiceAudioManager.setMode(MODE_IN_COMMUNICATION);
                        } else {
                            mServiceAudioManager.setMode(MODE_CURRENT);
                        }
                    }
                } else {
                    // Other brands enter in-communication mode before setting the speakerphone.
                    mServiceAudioManager.setMode(MODE_IN_COMMUNICATION);
                    mServiceAudioManager.setSpeakerphoneOn(speakerOn);
                }
                this.forceVolumeControlStream(STREAM_VOICE_CALL);
            }
        } else {
            mServiceAudioManager.setSpeakerphoneOn(false);
            mServiceAudioManager.setMode(MODE_IN_COMMUNICATION);
            this.forceVolumeControlStream(STREAM_VOICE_CALL);
        }

        // Listeners are told the requested value even when a headset branch overrode it; each call
        // is caught on its own so one failing listener does not stop the rest.
        for (final IMediaStateListener stateListener : this.mMediaStateListeners) {
            try {
                stateListener.onSpeakerChanged(speakerOn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recomputes the route from the new platform state, which also requests focus again.
        this.checkOutputRoute();
    }

    /* a wrapper method of setVolumeControlStream */
    public void setVolumeControlStream(Window window, int streamtype) {
        // Any exception, including one from a null window, is swallowed, so a failed call leaves
        // the stream unchanged.
        try {
            window.setVolumeControlStream(streamtype);
        } catch (Exception e) {
        }
    }

    public void stop() {
        // Stops or cancels SCO first; this also recomputes the route and requests focus once more.
        setBluetooth(false);
        // Must be called only once per instance, since unregistering an unregistered receiver
        // throws IllegalArgumentException.
        mContext.unregisterReceiver(mHeadsetStateReceiver);
        // The proxy is closed only if onServiceConnected has already stored it.
        if (this.mCurrentBluetoothHeadset != null && this.mBluetoothAdapter != null) {
            this.mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.mCurrentBluetoothHeadset);
        }
    }

    public void unregisterMediaState(IMediaStateListener mediaStateCallback) {
        this.mMediaStateListeners.remove(mediaStateCallback);
    }

    private void startBluetoothSco() {
        // Each call queues another run, and stopBluetoothSco or a disconnect removes every pending
        // run at once.
        handler.postDelayed(runnableBluetoothSco, 3000);
    }

    private void stopBluetoothSco() {
        // Cancels a pending start even if the flag is false, so a start queued within the last 3
        // seconds never runs.
        handler.removeCallbacks(runnableBluetoothSco);

        if (isBluetoothScoStarted) {
            try {
                mServiceAudioManager.setBluetoothScoOn(false);
                mServiceAudioManager.stopBluetoothSco();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if the platform calls threw, so a second stop call does nothing.
            isBluetoothScoStarted = false;
        }
    }


    private int getUiSoundsStreamType(){
        // Falls back to STREAM_SYSTEM when the reflective call is missing or fails.
        int getUiSoundsStreamType = STREAM_SYSTEM;
        try {
            getUiSoundsStreamType = (int) mServiceAudioManager.getClass().getDeclaredMethod("getUiSoundsStreamType").invoke(mServiceAudioManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
        }
        return getUiSoundsStreamType;
    }

    /**
     * Defaults to false, so HeadsetStateReceiver ignores every broadcast until enable is called.
     */
    private boolean enabled;

    /**
     * Does nothing until the headset proxy is bound, so ACL events before that are dropped. The
     * flag is true if the proxy lists any connected device, or if the broadcast carried an audio
     * device.
     */
    private void updateBluetoothHeadsetConnectivity(BluetoothDevice device) {
        Log.d(TAG, "updateBluetoothHeadsetConnectivity: " + device);
        if (this.mCurrentBluetoothHeadset != null) {
            if (Validate.hasBluetoothPermissions(mContext)) {
                // The proxy's connected-device list sets the flag first, and the broadcast device
                // can only add to it: a device of major class AUDIO_VIDEO counts as connected even
                // if the list is still empty. Without permissions the flag keeps its old value but
                // listeners are still notified.
                this.isBluetoothScoStarted = (this.mCurrentBluetoothHeadset.getConnectedDevices().size() > 0);
                this.isBluetoothScoStarted = this.isBluetoothScoStarted || (device != null
                        && device.getBluetoothClass() != null
                        && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO);
            } else {
                Log.e(TAG, "onServiceConnected: BLUETOOTH PERMISSION MISSING");
            }

            // Unlike setSpeakerMode, listener exceptions are not caught here, so one throwing
            // listener stops the later steps.
            for (final IMediaStateListener stateListener : mMediaStateListeners) {
                stateListener.onBluetoothHeadsetStateChange(this.isBluetoothScoStarted);
            }

            Log.d(TAG, "onServiceConnected: isBluetoothScoStarted = " + isBluetoothScoStarted);
            // The delayed SCO start is scheduled only while a headset is connected.
            if (this.isBluetoothScoStarted) {
                this.startBluetoothSco();
            } else {
                handler.removeCallbacks(runnableBluetoothSco);
            }
            // Recomputes the route now; the SCO start itself happens only after the delay.
            this.checkOutputRoute();

            EventBus.getDefault().post(new AudioRouteChangeEvent());
        }
    }

    private class BluetoothHeadsetListener implements BluetoothProfile.ServiceListener {
        BluetoothHeadsetListener() {
            // nothing
        }

        @Override
        public void onServiceConnected(final int profile, final BluetoothProfile proxy) {
            // Only a BluetoothHeadset proxy is stored; the update still runs but does nothing
            // while no proxy is stored.
            if (proxy instanceof BluetoothHeadset) {
                mCurrentBluetoothHeadset = (BluetoothHeadset) proxy;
            }
            updateBluetoothHeadsetConnectivity(null);
        }

        @Override
        public void onServiceDisconnected(final int profile) {
            // Clearing the proxy makes later ACL broadcasts no-ops until the service connects
            // again.
            mCurrentBluetoothHeadset = null;
            isBluetoothScoStarted = false;

            Log.d(TAG, "onServiceDisconnected: isBluetoothScoStarted = true");
            for (final IMediaStateListener stateListener : mMediaStateListeners) {
                try {
                    stateListener.onBluetoothHeadsetStateChange(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handler.removeCallbacks(runnableBluetoothSco);
            // Called on the platform even when SCO was never started by this class.
            mServiceAudioManager.stopBluetoothSco();
            checkOutputRoute();

            EventBus.getDefault().post(new AudioRouteChangeEvent());
        }
    }

    /* Broadcast receiver for handling headset states, such as
     * unplugged, plugged */
    private class HeadsetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            if (!enabled) {
                Log.d(TAG, "onReceive: the AudioManager is disabled, nothing to do for action received");
                return;
            }

            // A null action is mapped to the empty string because a String switch on null throws;
            // it then matches no case. Adapter state broadcasts are received but have no case, so
            // they are ignored.
            switch (intent.getAction() == null ? "" : intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG: {
                    int state = intent.getIntExtra("state", -1);
                    int microphone = intent.getIntExtra("microphone", -1);
                    // Only a plug with a microphone counts as connected; for example state 1 with
                    // microphone 0 (headphones without a mic) takes the disconnected branch and
                    // leaves speaker mode alone.
                    boolean hasMicrophone = (state == 1 && microphone == 1);

                    if (hasMicrophone) {
                        for (final IMediaStateListener stateListener : mMediaStateListeners) {
                            stateListener.onHeadsetStateChange(true);
                        }

                        setSpeakerMode(false);
                        checkOutputRoute();

                        EventBus.getDefault().post(new AudioRouteChangeEvent());
                    } else {
                        for (final IMediaStateListener stateListener : mMediaStateListeners) {
                            stateListener.onHeadsetStateChange(false);
                        }

                        checkOutputRoute();

                        EventBus.getDefault().post(new AudioRouteChangeEvent());
                    }
                }
                break;
                case BluetoothDevice.ACTION_ACL_CONNECTED: {
                    // Passing the device lets its class mark the headset as connected before the
                    // proxy lists it.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // BT device connected, update BT device attributes
                    updateBluetoothHeadsetConnectivity(device);
                } break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    // BT device disconnected, update BT device attributes
                    updateBluetoothHeadsetConnectivity(null);
                } break;
                case android.media.AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED: {
                    int state = intent.getIntExtra(android.media.AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    Log.d(TAG, "Audio SCO: " + android.media.AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);

                    switch (state) {
                        case android.media.AudioManager.SCO_AUDIO_STATE_DISCONNECTED: /* headset deactivated */ {
                            Log.e(TAG, "SCO_AUDIO_STATE_DISCONNECTED");
                        }
                        break;
                        case android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED: /* headset activated*/ {
                            Log.i(TAG, "SCO_AUDIO_STATE_CONNECTED");
                        }
                        break;
                        default: {
                            Log.e(TAG, "unknown state received:" + state);
                            // Any other SCO state returns early, so focus is requested only for
                            // connected and disconnected.
                            return;
                        }
                    }
                    requestAudioFocus();
                } break;
            }
        }
    }
}
