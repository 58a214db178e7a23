/*
 * Event carrying a single DefaultMeetingEvent under the key "meetingEvent". Unknown keys are
 * skipped, the field stays null when the key is absent, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultMeetingEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetingEventAddedOrUpdatedEvent")
public class MeetingEventAddedOrUpdatedEvent extends Event {

    private DefaultMeetingEvent meetingEvent;

    public DefaultMeetingEvent getMeetingEvent() {
        return meetingEvent;
    }

    @Override
    public String getType() {
        return "MeetingEventAddedOrUpdatedEvent";
    }

    public void setMeetingEvent(DefaultMeetingEvent meetingEvent) {
        this.meetingEvent = meetingEvent;
    }
}
