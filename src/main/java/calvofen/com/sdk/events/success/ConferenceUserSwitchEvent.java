/*
 * Success event carrying a ConferenceUserSwitch payload, with the conference id passed to the
 * inherited setMessage. The payload can be replaced through setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ConferenceUserSwitch;

public class ConferenceUserSwitchEvent extends SuccessEvent
{
    private ConferenceUserSwitch event;

    public ConferenceUserSwitchEvent(String conferenceId, ConferenceUserSwitch event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ConferenceUserSwitch getEvent()
    {
        return event;
    }

    public void setEvent(ConferenceUserSwitch event)
    {
        this.event = event;
    }
}
