/*
 * Carries a DeclineConferenceResultEvent inside a throwable. An instance built with the
 * no-argument constructor holds no event, so getEvent can return null.
 */
package calvofen.com.sdk.events.promises;

import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;

public class PromiseDeclineConferenceResultEventException extends Throwable
{
    private DeclineConferenceResultEvent mEvent;

    public PromiseDeclineConferenceResultEventException() {}

    public PromiseDeclineConferenceResultEventException(DeclineConferenceResultEvent event)
    {
        this();
        mEvent = event;
    }

    public DeclineConferenceResultEvent getEvent() {
        return mEvent;
    }
}
