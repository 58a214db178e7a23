/*
 * Selects one audio-focus implementation by SDK level at construction and forwards both request
 * and abandon calls to it.
 */
package com.calvofen.android.media.audio.focus;

import android.media.AudioManager;
import android.os.Build;

public class AudioFocusManager implements AudioFocusRequest {

    private final AudioFocusRequest audioFocus;

    public AudioFocusManager() {
        // API 26 (O) and above use AudioFocusRequest26; anything older falls back to
        // AudioFocusRequest8.
        audioFocus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new AudioFocusRequest26() : new AudioFocusRequest8();
    }

    @Override
    public int abandonAudioFocus(AudioManager audioManager) {
        return this.audioFocus.abandonAudioFocus(audioManager);
    }

    @Override
    public int requestAudioFocus(AudioManager audioManager) {
        return this.audioFocus.requestAudioFocus(audioManager);
    }
}
