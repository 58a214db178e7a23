/*
 * Pairs a GetConferenceStatusErrorEvent with the Throwable that came with it, in a value that can
 * be thrown or passed on as a failure. The constructor checks neither argument for null.
 */
package calvofen.com.sdk.events.promises;

import calvofen.com.sdk.events.error.GetConferenceStatusErrorEvent;

public class PromiseGetConferenceStatusErrorEventException extends Throwable
{
    private GetConferenceStatusErrorEvent mEvent;
    private Throwable mException;

    public PromiseGetConferenceStatusErrorEventException(GetConferenceStatusErrorEvent event, Throwable throwable)
    {
        mEvent = event;
        mException = throwable;
    }

    public GetConferenceStatusErrorEvent getEvent() {
        return mEvent;
    }

    public Throwable getException() {
        return mException;
    }
}
