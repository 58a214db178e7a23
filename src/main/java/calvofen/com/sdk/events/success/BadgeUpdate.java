/*
 * Success event carrying a BadgeUpdatedEvent, with the conference id stored as the inherited
 * message. The payload can be replaced later through its setter.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.BadgeUpdatedEvent;

public class BadgeUpdate extends SuccessEvent
{
    private BadgeUpdatedEvent event;

    public BadgeUpdate(String conferenceId, BadgeUpdatedEvent event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public BadgeUpdatedEvent getEvent()
    {
        return event;
    }

    public void setEvent(BadgeUpdatedEvent event)
    {
        this.event = event;
    }
}
