/*
 * Success event wrapping a ConferenceUpdated payload, with the conference id stored as the
 * inherited message. Callers reach the participants through getEvent().
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class ConferenceUpdatedEvent extends SuccessEvent
{
    private ConferenceUpdated event;

    public ConferenceUpdatedEvent(String conferenceId, ConferenceUpdated event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ConferenceUpdated getEvent()
    {
        return event;
    }

    public void setEvent(ConferenceUpdated event)
    {
        this.event = event;
    }
}
