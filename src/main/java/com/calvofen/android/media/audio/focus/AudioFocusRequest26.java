package com.calvofen.android.media.audio.focus;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

/**
 * Audio focus through the AudioFocusRequest API of Android 8 and later. The same request object
 * must be used to abandon, so it is built once.
 */
@TargetApi(Build.VERSION_CODES.O)
public class AudioFocusRequest26 implements com.calvofen.android.media.audio.focus.AudioFocusRequest {

    private final android.media.AudioFocusRequest focusRequest;

    public AudioFocusRequest26() {
        focusRequest = new android.media.AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        //NOP
                    }
                })
                .build();
    }

    @Override
    public int abandonAudioFocus(AudioManager audioManager) {
        return audioManager.abandonAudioFocusRequest(focusRequest);
    }

    @Override
    public int requestAudioFocus(AudioManager audioManager) {
        return audioManager.requestAudioFocus(focusRequest);
    }
}
