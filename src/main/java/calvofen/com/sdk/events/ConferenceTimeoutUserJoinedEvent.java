/*
 * Event object carrying one long timeout, read through getCurrentTimeout; the no-argument
 * constructor leaves it at zero.
 */
package calvofen.com.sdk.events;

public class ConferenceTimeoutUserJoinedEvent {

    private long mTimeout;

    public ConferenceTimeoutUserJoinedEvent() {
    }

    public ConferenceTimeoutUserJoinedEvent(long timeout) {
        mTimeout = timeout;
    }

    public long getCurrentTimeout() {
        return mTimeout;
    }
}
