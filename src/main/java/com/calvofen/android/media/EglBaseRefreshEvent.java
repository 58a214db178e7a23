package com.calvofen.android.media;

import org.webrtc.EglBase;

/**
 * Posted when the media engine replaces its EGL base, so views can re-init their renderers.
 */
public class EglBaseRefreshEvent {
    private final EglBase eglBase;

    public EglBaseRefreshEvent(EglBase eglBase) {
        this.eglBase = eglBase;
    }

    public EglBase getEglBase() {
        return eglBase;
    }
}
