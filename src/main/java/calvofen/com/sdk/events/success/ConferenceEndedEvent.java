/*
 * Success event pairing a ConferenceEnded payload with its conference id. The id is stored as the
 * inherited message rather than in a field of its own.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ConferenceEnded;

public class ConferenceEndedEvent extends SuccessEvent
{
    private ConferenceEnded event;

    public ConferenceEndedEvent(String conferenceId, ConferenceEnded event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ConferenceEnded getEvent()
    {
        return event;
    }

    public void setEvent(ConferenceEnded event)
    {
        this.event = event;
    }
}
