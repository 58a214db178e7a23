/*
 * Success event carrying a ConferenceStats payload, with the conference id stored as the inherited
 * message. The payload can be swapped later through setEvent.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.ConferenceStats;

public class ConferenceStatsEvent extends SuccessEvent
{
    private ConferenceStats event;

    public ConferenceStatsEvent(String conferenceId, ConferenceStats event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public ConferenceStats getEvent()
    {
        return event;
    }

    public void setEvent(ConferenceStats event)
    {
        this.event = event;
    }
}
