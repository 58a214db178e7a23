/*
 * Success event built with its implicit no-argument constructor and filled by setters, pairing a
 * meeting id with a list of DefaultMeetingEvent objects. Both fields start null, and the list is
 * stored by reference.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultMeetingEvent;

/**
 * Holds the list of events of a meeting.
 */
public class DispatchMeetingEventsEvent extends SuccessEvent
{
    private List<DefaultMeetingEvent> events;

    private String meetingId;

    public List<DefaultMeetingEvent> getEvents()
    {
        return events;
    }

    public String getMeetingId()
    {
        return meetingId;
    }

    public void setEvents(List<DefaultMeetingEvent> events)
    {
        this.events = events;
    }

    public void setMeetingId(String meetingId)
    {
        this.meetingId = meetingId;
    }
}
