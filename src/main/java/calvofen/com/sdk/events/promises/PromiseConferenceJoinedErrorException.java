/*
 * Carries a ConferenceJoinedError and the Throwable that came with it as one throwable value. Both
 * are fixed at construction and read back through the getters.
 */
package calvofen.com.sdk.events.promises;

import calvofen.com.sdk.events.error.ConferenceJoinedError;

public class PromiseConferenceJoinedErrorException extends Throwable
{
    private ConferenceJoinedError mEvent;
    private Throwable mException;

    /**
     * Private, so callers must go through the constructor that takes both the event and the
     * Throwable.
     */
    private PromiseConferenceJoinedErrorException() {}

    public PromiseConferenceJoinedErrorException(ConferenceJoinedError event, Throwable throwable)
    {
        this();

        mEvent = event;
        mException = throwable;
    }

    public ConferenceJoinedError getEvent() {
        return mEvent;
    }

    public Throwable getException() {
        return mException;
    }
}
