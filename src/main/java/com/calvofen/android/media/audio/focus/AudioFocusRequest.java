/*
 * Contract for requesting and abandoning audio focus through a given AudioManager, returning its
 * result code.
 */
package com.calvofen.android.media.audio.focus;

import android.media.AudioManager;

public interface AudioFocusRequest {

    int abandonAudioFocus(AudioManager audioManager);

    int requestAudioFocus(AudioManager audioManager);

}
