package calvofen.com.sdk.utils;

/**
 * Sounds the SDK plays; looping ones repeat until stopped.
 */
public enum AudioType {
    RING(true),
    HANGUP(false);

    private final boolean loop;

    AudioType(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }
}
