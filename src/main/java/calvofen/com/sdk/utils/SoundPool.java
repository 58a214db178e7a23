/*
 * Plays short asset sounds, keyed by AudioType, through an Android SoundPool of four streams. Each
 * type's asset loads once into mSounds. Loading finishes later, so playShortResource either plays
 * at once or flags the Sound, and the load listener starts it. mLooping stops a looping type from
 * starting twice. After release() no other method may be called.
 */
package calvofen.com.sdk.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SoundPool {

    private static final String TAG = "SoundPool";

    private android.media.SoundPool mShortPlayer = null;
    /**
     * Never holds null values, since getOrCreate only puts non-null sounds; the stop loops depend
     * on this when they use each entry.
     */
    private HashMap<AudioType, Sound> mSounds = new HashMap<>();
    private List<Integer> mLooping = new ArrayList<>();
    private Context mContext;

    private SoundPool() {

    }

    public SoundPool(final Context context, int streamType) {
        this();

        mContext = context;

        mShortPlayer = new android.media.SoundPool(4, streamType, 0);
        mShortPlayer.setOnLoadCompleteListener(new android.media.SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(android.media.SoundPool soundPool, int sampleId, int status) {
                Log.d(TAG, "onLoadComplete: a new sound is loaded sampleId:=" + sampleId);

                // Finds the Sound by sample id, marks it loaded, and starts it only if a play was
                // asked for while it loaded. The status is logged but does not change the outcome.
                Set<AudioType> keys = mSounds.keySet();

                for (AudioType key : keys) {
                    Sound sound = mSounds.get(key);
                    if (null != sound && sound.getSoundId() == sampleId) {
                        Log.d(TAG, "onLoadComplete: loaded ? " + sampleId + " " + status);
                        sound.setLoaded(true);

                        if (sound.isToPlay()) {
                            play(sound);
                        }
                    }
                }
            }
        });
    }

    private Sound getOrCreate(AudioType audioType, String resourceName, boolean play) {
        Sound sound = null;

        // An existing entry is reused whatever resourceName is passed, and its play flag is left
        // unchanged; only a new entry takes the play argument.
        if (mSounds.containsKey(audioType)) {
            sound = mSounds.get(audioType);
        }

        if (null == sound) {
            try {
                sound = new Sound(resourceName);
                Log.d(TAG, "playShortResource: not containing, adding it");

                AssetFileDescriptor descriptor = mContext.getAssets().openFd(resourceName);
                sound.setLoaded(false);
                sound.setPlay(play);

                // load returns a sample id at once and finishes in the background, where the
                // constructor's listener picks it up.
                int id = mShortPlayer.load(descriptor, 1);
                sound.setId(id);

                descriptor.close();
            } catch (IOException e) {
                // A missing asset yields null and stores nothing, so the next call tries again.
                sound = null;

                e.printStackTrace();
            }

        }

        if (null != sound) {
            mSounds.put(audioType, sound);
        }

        return sound;
    }

    private boolean isLooping(int soundId) {
        boolean res = false;

        for (Integer i : mLooping) {
            if (i != null && i == soundId) {
                res = true;
                break;
            }
        }

        return res;
    }

    private SoundPool play(Sound sound) {
        // Both channels play at 0.1 volume, rate 1; loop -1 repeats until stopped. Only the newest
        // stream id is kept, so stop and release reach only the last stream started from this
        // sample.
        int streamId = mShortPlayer.play(sound.getSoundId(), 0.1f, 0.1f, 0, sound.isLoop() ? -1 : 0, 1);
        sound.setStreamId(streamId);

        return this;
    }


    public SoundPool playShortResource(AudioType audioType, String resourceName) {
        Log.d(TAG, "playShortResource: calling " + audioType);
        Sound sound = getOrCreate(audioType, resourceName, true);

        if (null != sound) {

            sound.setLoop(audioType.isLoop());

            if (isLooping(sound.getSoundId())) {
                //already running, not relaunching
                Log.d(TAG, "playShortResource: already playing");
            } else {
                Log.d(TAG, "playShortResource: playing resource " + sound.getSoundId());

                if (sound.isLoaded()) {
                    play(sound);
                } else {
                    // The sample is not loaded yet, so the listener plays it when loading
                    // completes.
                    sound.setPlay(true);
                }

                if (audioType.isLoop()) {
                    // The id is recorded even when play is deferred, so a second request made
                    // before loading ends is also skipped.
                    mLooping.add(sound.getSoundId());
                }
            }
        }

        return this;
    }

    /**
     * Stops and unloads the sample and removes the entry, so the next play reloads the asset.
     */
    public SoundPool release(final AudioType type) {
        if (mSounds.containsKey(type)) {
            Sound sound = mSounds.get(type);
            if (null != sound) {
                mShortPlayer.stop(sound.getStreamId());
                mShortPlayer.unload(sound.getSoundId());
                // Integer.valueOf selects remove(Object), which removes the id value rather than
                // the element at that index.
                mLooping.remove(Integer.valueOf(sound.getSoundId()));
            }
            mSounds.remove(type);
        }

        return this;
    }

    public void release() {
        mSounds.clear();
        mShortPlayer.release();
        mShortPlayer = null;
    }

    public boolean setShortResource(AudioType audioType, String resourceName) {
        boolean result = false;

        // Loads without playing. True means the entry exists, not that loading has finished.
        Sound sound = getOrCreate(audioType, resourceName, false);
        if (null != sound) {
            Log.d(TAG, "setShortResource: sound created ? " + sound.getName() + " " + sound.getSoundId());
            result = true;
        } else {
            Log.d(TAG, "setShortResource: error while creating the sound");
        }

        return result;
    }

    public SoundPool stop() {
        // Keys to drop are gathered here and removed after the loop, because removing from mSounds
        // while iterating its keySet would throw ConcurrentModificationException.
        List<AudioType> copy = new ArrayList<>();

        Log.d(TAG, "stop: " + Arrays.toString(mLooping.toArray()));
        Set<AudioType> keys = mSounds.keySet();

        for (AudioType key : keys) {
            Sound sound = mSounds.get(key);

            Log.d(TAG, "stop: testing " + sound.getName() + " " + sound.getSoundId());

            // Loaded looping sounds are stopped, unloaded and dropped, and loaded one-shot sounds
            // stay untouched. Sounds still loading keep their entry but lose the pending play, so
            // the listener later marks them loaded without starting them.
            if (sound.isLoaded()) {
                if (sound.isLoop()) {
                    Log.d(TAG, "stop: add to remove later " + sound + " " + key);
                    sound.unload().setLoaded(false).setLoop(false).setPlay(false);

                    copy.add(key);

                    try {
                        mShortPlayer.pause(sound.getStreamId());
                        mShortPlayer.stop(sound.getStreamId());
                        mShortPlayer.unload(sound.getSoundId());
                    } catch (Exception e) {
                        Log.d(TAG, "stop: exception...");
                        e.printStackTrace();
                    }
                }
            } else {
                sound.setPlay(false).setLoop(false).setLoaded(false).unload();
            }
        }

        for (AudioType audioType : copy) {
            Sound sound = mSounds.get(audioType);
            Log.d(TAG, "stop: remove " + audioType + " " + sound.getName() + " " + sound.getSoundId());
            mSounds.remove(audioType);
        }

        mLooping.clear();

        return this;
    }

    public SoundPool stop(AudioType audioType) {
        Log.d(TAG, "stop: " + Arrays.toString(mLooping.toArray()));

        Sound sound = mSounds.get(audioType);

        if (null == sound) {
            return this;
        }

        // Handles the sound as stop() does, except that its entry is always removed afterwards,
        // even a loaded one-shot sound whose stream is left playing.
        if (sound.isLoaded()) {
            Log.d(TAG, "stop: testing " + sound.getName() + " " + sound.getSoundId());
            if (sound.isLoop()) {
                Log.d(TAG, "stop: add to remove later " + sound + " " + audioType);
                sound.unload().setLoaded(false).setLoop(false).setPlay(false);

                try {
                    mShortPlayer.pause(sound.getStreamId());
                    mShortPlayer.stop(sound.getStreamId());
                    mShortPlayer.unload(sound.getSoundId());
                } catch (Exception e) {
                    Log.d(TAG, "stop: exception...");
                    e.printStackTrace();
                }
            }
        } else {
            sound.setPlay(false).setLoop(false).setLoaded(false).unload();
        }

        mSounds.remove(audioType);
        // Clears the ids of every looping type, not only this one.
        mLooping.clear();

        return this;
    }
}
