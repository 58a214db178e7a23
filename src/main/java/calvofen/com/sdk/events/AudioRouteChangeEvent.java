package calvofen.com.sdk.events;

/**
 * Posted when the audio output route changes (headset plugged, bluetooth, speaker).
 */
public class AudioRouteChangeEvent extends BaseEvent {
}
