/*
 * Success event carrying a ConferenceUserAdded payload and the conference id, which is passed to
 * the inherited setMessage. The payload can be replaced through setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ConferenceUserAdded;

public class ConferenceUserAddedEvent extends SuccessEvent
{
    private ConferenceUserAdded event;

    public ConferenceUserAddedEvent(String conferenceId, ConferenceUserAdded event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ConferenceUserAdded getEvent()
    {
        return event;
    }

    public void setEvent(ConferenceUserAdded event)
    {
        this.event = event;
    }
}
