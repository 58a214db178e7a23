/*
 * Carries a ParticipantAddedErrorEvent inside a throwable. The only public way to build one takes
 * the event.
 */
package calvofen.com.sdk.events.promises;

import calvofen.com.sdk.events.error.ParticipantAddedErrorEvent;

public class PromiseParticipantAddedErrorEventException extends Throwable
{
    private ParticipantAddedErrorEvent mEvent;

    /**
     * Private, so outside code cannot create an instance without an event.
     */
    private PromiseParticipantAddedErrorEventException() {}

    public PromiseParticipantAddedErrorEventException(ParticipantAddedErrorEvent event)
    {
        mEvent = event;
    }

    public ParticipantAddedErrorEvent getEvent() {
        return mEvent;
    }
}
