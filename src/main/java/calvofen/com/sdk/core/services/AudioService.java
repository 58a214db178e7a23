/*
 * Forwards audio control to one SoundManager shared through a static field, and keeps a list of
 * conference locks (one proximity sensor and one screen sensor) that follow the current audio
 * route. The constructor creates the SoundManager if none exists yet, registers the service on the
 * event bus and builds both locks. Conference events are delivered on the main thread. Pre-join
 * turns on WebRTC echo cancellation and noise suppression, sets the locks for the current route
 * and then notifies SoundManager; conference end or destruction notifies SoundManager and releases
 * the locks. setAudioRoute and setSpeakerMode re-run updateSensors so the locks keep matching the
 * route in use.
 */
package calvofen.com.sdk.core.services;

import android.content.Context;
import android.util.Log;

import com.calvofen.android.media.audio.AudioRoute;
import com.calvofen.android.media.sensors.ConferenceLock;
import com.calvofen.android.media.sensors.ProximitySensor;
import com.calvofen.android.media.sensors.ScreenSensor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.voiceengine.WebRtcAudioUtils;

import calvofen.com.sdk.audio.SoundManager;
import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;
import calvofen.com.sdk.utils.AudioType;

public class AudioService extends AbstractCalvofenService
{
    private final static String TAG = AudioService.class.getSimpleName();

    private boolean isAecSoftEnabled = false;
    private boolean isNSSoftEnabled = false;
    /**
     * Static, so every AudioService instance and every caller of getSoundManager shares it; the
     * instance methods dereference it directly and rely on the constructor having created it
     * through preInitSounds.
     */
    private static SoundManager sSoundManager;
    /**
     * Filled in the constructor with the proximity lock first and the screen lock second;
     * updateSensors and releaseSensors walk it in that order.
     */
    private List<ConferenceLock> locks = new ArrayList<>();

    public AudioService(CalvofenSdkTemplate instance)
    {
        super(instance, ServiceProviderHolder.DEFAULT);
        preInitSounds(instance.getApplicationContext());

        // subscribe to conference events
        instance.getEventBus().register(this);

        locks.add( new ProximitySensor(instance.getApplicationContext()));
        locks.add( new ScreenSensor(instance.getApplicationContext()));
    }

    public static SoundManager getSoundManager()
    {
        return sSoundManager;
    }

    /**
     * Lazy creation: the first call builds the SoundManager from the given context and returns
     * true; later calls ignore their context and return false. There is no synchronization around
     * the null check.
     */
    public static boolean preInitSounds(Context applicationContext)
    {
        if(null == sSoundManager)
        {
            sSoundManager = new SoundManager(applicationContext);
            return true;
        }
        return false;
    }

    public void abandonAudioFocusRequest()
    {
        sSoundManager.abandonAudioFocusRequest();
    }

    public void acquireLocks()
    {
        sSoundManager.acquireLocks();
    }

    public AudioRoute currentRoute()
    {
        return sSoundManager.currentRoute();
    }

    /**
     * SoundManager is disabled first and then also told to stop.
     */
    public void disable()
    {
        sSoundManager.disable();
        stop();
    }

    public void enable()
    {
        sSoundManager.enable();
    }

    /**
     * WebRtcAudioUtils is configured through a static setter, so the choice applies to audio
     * sessions created afterwards, not to one conference; the result is always true.
     */
    public boolean enableAec(boolean enabled)
    {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(enabled);

        return true;
    }

    public boolean enableNoiseSuppressor(boolean enabled)
    {
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(enabled);

        return true;
    }

    public List<AudioRoute> getAvailableRoutes()
    {
        return sSoundManager.getAvailableRoutes();
    }

    public boolean isBluetoothHeadsetConnected()
    {
        return sSoundManager.isBluetoothHeadsetConnected();
    }

    public boolean isSpeakerOn()
    {
        return sSoundManager.isSpeakerOn();
    }

    public boolean isWiredHeadsetOn()
    {
        return sSoundManager.isWiredHeadsetOn();
    }

    /**
     * Handled exactly like ConferenceDestroyedPush: SoundManager gets the same destroy callback
     * and all locks are released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEndedEvent event)
    {
        sSoundManager.onConferenceDestroyedPush();
        releaseSensors();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferencePreJoinedEvent event)
    {
        // The audio processing flags are set before SoundManager is told about the join, and the
        // locks are set for whatever route is current at that moment.
        enableAec(true);
        enableNoiseSuppressor(true);
        updateSensors(currentRoute());
        sSoundManager.onConferencePreJoinedEvent();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush conferenceDestroyedPush)
    {
        sSoundManager.onConferenceDestroyedPush();
        releaseSensors();
    }

    public void playSoundType(AudioType type)
    {
        sSoundManager.playSoundType(type);
    }

    public void releaseLocks()
    {
        sSoundManager.releaseLocks();
    }

    public void releaseSensors()
    {
        Log.d("ProximitySensor", "releaseSensors: ");
        for(ConferenceLock lock : locks)
        {
            lock.release();
        }
    }

    public void requestAudioFocus()
    {
        sSoundManager.requestAudioFocus();
    }

    public void resetDefaultSoundType()
    {
        sSoundManager.resetDefaultSoundType();
    }

    /**
     * Sensors follow the route reported after the call, not the requested one, so when the switch
     * fails the locks still match the route actually in use; the boolean comes from SoundManager
     * unchanged.
     */
    public boolean setAudioRoute(AudioRoute route)
    {
        boolean result = sSoundManager.setAudioRoute(route);
        updateSensors(currentRoute());
        return result;
    }

    public void setInVoiceCallSoundType()
    {
        sSoundManager.setInVoiceCallSoundType();
    }

    public boolean setSound(AudioType ringback, String audiofile)
    {
        return sSoundManager.setSound(ringback,  audiofile);
    }

    public void setSpeakerMode(boolean enabled)
    {
        sSoundManager.setSpeakerMode(enabled);
        updateSensors(currentRoute());
    }

    public void stop()
    {
        sSoundManager.stop();
    }

    public void stopSoundType(AudioType type)
    {
        sSoundManager.stopSoundType(type);
    }

    /**
     * When route.useProximitySensor() is true, every lock is acquired. Otherwise, locks whose
     * isProximity() is true are released and all others are acquired. With both locks, a route
     * that does not use the proximity sensor releases the ProximitySensor and acquires the
     * ScreenSensor, if that is how they answer isProximity(). route must not be null.
     */
    public void updateSensors(AudioRoute route)
    {
        for( ConferenceLock lock : locks )
        {
            if(false == route.useProximitySensor())
            {
                if( lock.isProximity())
                {
                    lock.release();
                }
                else
                {
                    lock.acquire();
                }
            }
            else
            {
                lock.acquire();
            }
        }
    }
}
