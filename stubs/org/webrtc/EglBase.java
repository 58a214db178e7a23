// Stand-in for WebRTC (org.webrtc, not served): an EGL base that only hands out a context token (nothing is drawn).
package org.webrtc;

public class EglBase {
    /** The context handed to capturers and renderers. */
    public interface Context {
    }

    public static final int[] CONFIG_PIXEL_BUFFER = {};

    private final Context context = new Context() {
    };

    private EglBase() {
    }

    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase();
    }

    public static EglBase createEgl14(int[] configAttributes) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** Nothing is held here to free. */
    public void release() {
    }
}
