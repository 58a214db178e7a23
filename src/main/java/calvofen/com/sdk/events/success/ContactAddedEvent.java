/*
 * Success event carrying a ContactAdded payload. The constructor's first argument, named
 * conferenceId, goes to the inherited setMessage, and setEvent can swap the payload.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ContactAdded;

public class ContactAddedEvent extends SuccessEvent
{
    private ContactAdded event;

    public ContactAddedEvent(String conferenceId, ContactAdded event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ContactAdded getEvent()
    {
        return event;
    }

    public void setEvent(ContactAdded event)
    {
        this.event = event;
    }
}
