/*
 * Handles audio focus through the older listener-based AudioManager calls, requesting full focus
 * on the voice-call stream.
 */
package com.calvofen.android.media.audio.focus;

import android.media.AudioManager;

public class AudioFocusRequest8 implements AudioFocusRequest {

    private AudioManager.OnAudioFocusChangeListener focusRequest;


    public AudioFocusRequest8() {
        // The same listener instance must be passed to both request and abandon so the system can
        // match them; focus changes themselves are ignored.
        focusRequest = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                //NOP
            }
        };
    }

    @Override
    public int abandonAudioFocus(AudioManager audioManager) {
        return audioManager.abandonAudioFocus(this.focusRequest);
    }

    @Override
    public int requestAudioFocus(AudioManager audioManager) {
        return audioManager.requestAudioFocus(this.focusRequest,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
    }

}
