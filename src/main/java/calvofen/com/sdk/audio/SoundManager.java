package calvofen.com.sdk.audio;

import android.content.Context;

import com.calvofen.android.media.MediaPowerManager;
import com.calvofen.android.media.audio.AudioManager;
import com.calvofen.android.media.audio.AudioRoute;

import java.util.HashMap;
import java.util.List;

import calvofen.com.sdk.utils.AudioType;
import calvofen.com.sdk.utils.SoundPool;

/**
 * Process-wide audio helper of the SDK: routes call audio through AudioManager, plays the SDK's
 * short sounds through SoundPool and holds the power locks of a call through MediaPowerManager.
 * While disabled, no sound is played.
 */
public class SoundManager {
    private final AudioManager mAudioManager;
    private final SoundPool mSoundPool;
    private final MediaPowerManager mPowerManager;
    private final HashMap<AudioType, String> mSounds = new HashMap<>();
    private boolean mEnabled = true;

    public SoundManager(Context context) {
        mAudioManager = new AudioManager(context);
        mSoundPool = new SoundPool(context, mAudioManager.getDefaultSoundStreamType());
        mPowerManager = new MediaPowerManager(context, mAudioManager.outputRoute());
    }

    public void abandonAudioFocusRequest() {
        mAudioManager.abandonAudioFocusRequest();
    }

    public void acquireLocks() {
        mPowerManager.acquire();
    }

    public AudioRoute currentRoute() {
        return mAudioManager.outputRoute();
    }

    public void disable() {
        mEnabled = false;
        mAudioManager.disable();
    }

    public void enable() {
        mEnabled = true;
        mAudioManager.enable();
    }

    public List<AudioRoute> getAvailableRoutes() {
        return mAudioManager.availableRoutes();
    }

    public boolean isBluetoothHeadsetConnected() {
        return mAudioManager.isBluetoothHeadsetConnected();
    }

    public boolean isSpeakerOn() {
        return AudioRoute.ROUTE_SPEAKER.equals(mAudioManager.outputRoute());
    }

    public boolean isWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * The call is over: looping sounds stop, the default sound type comes back and the locks go.
     */
    public void onConferenceDestroyedPush() {
        mSoundPool.stop();
        mAudioManager.resetDefaultSoundType();
        mPowerManager.release();
    }

    public void onConferencePreJoinedEvent() {
        mAudioManager.checkOutputRoute();
        mPowerManager.setAudioRoute(mAudioManager.outputRoute());
        mPowerManager.acquire();
    }

    public void playSoundType(AudioType type) {
        String file = mSounds.get(type);
        if (mEnabled && null != file) {
            mSoundPool.playShortResource(type, file);
        }
    }

    public void releaseLocks() {
        mPowerManager.release();
    }

    public void requestAudioFocus() {
        mAudioManager.requestAudioFocus();
    }

    public void resetDefaultSoundType() {
        mAudioManager.resetDefaultSoundType();
    }

    public boolean setAudioRoute(AudioRoute route) {
        boolean result = mAudioManager.setOutputRoute(route);
        mPowerManager.updateProximitySensor(mAudioManager.outputRoute());
        return result;
    }

    public void setInVoiceCallSoundType() {
        mAudioManager.forceVolumeControlStream(android.media.AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Remembers the asset file played for a sound type and preloads it.
     */
    public boolean setSound(AudioType type, String audioFile) {
        mSounds.put(type, audioFile);
        return mSoundPool.setShortResource(type, audioFile);
    }

    public void setSpeakerMode(boolean enabled) {
        mAudioManager.setSpeakerMode(enabled);
        mPowerManager.updateProximitySensor(mAudioManager.outputRoute());
    }

    /**
     * End of a call's audio: sounds stop and the default sound type comes back. The AudioManager
     * itself stays up (it lives as long as the process), so its receivers are kept.
     */
    public void stop() {
        mSoundPool.stop();
        mAudioManager.resetDefaultSoundType();
    }

    public void stopSoundType(AudioType type) {
        mSoundPool.stop(type);
    }
}
