/*
 * Mutable state for one sample handled by SoundPool: its sample id, the last stream started from
 * it, and flags for loaded, pending play, looping and unloaded. Setters return this so calls can
 * be chained, as the stop methods do.
 */
package calvofen.com.sdk.utils;

public class Sound {
    private boolean loop = false;
    private int id;
    private boolean loaded = false;
    private boolean play = false;
    private boolean unload = false;
    private String name;
    private int streamId;

    //hide default constructor
    private Sound() {

    }

    public Sound(String name) {
        this();

        this.name = name;
        this.loaded = false;
    }

    public Sound(String name, int id, boolean loaded) {
        // Runs the name constructor first, which sets loaded to false, then overwrites id and
        // loaded with the given values.
        this(name);

        this.name = name;
        this.id = id;
        this.loaded = loaded;
    }

    public String getName() {
        return name;
    }

    public int getSoundId() {
        return id;
    }

    public int getStreamId() {
        return streamId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isToPlay() {
        return play;
    }

    public boolean isUnloaded() {
        return unload;
    }

    public Sound setId(int id) {
        this.id = id;
        return this;
    }

    public Sound setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public Sound setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Sound setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public Sound setStreamId(int streamId) {
        this.streamId = streamId;
        return this;
    }

    public Sound unload() {
        // Only sets the flag. Nothing here releases audio, and no method clears the flag again.
        this.unload = true;
        return this;
    }
}
