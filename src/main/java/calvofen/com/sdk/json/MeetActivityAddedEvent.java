/*
 * Event carrying one DefaultScheduleMeeting in a field named meeting, read from the JSON key
 * "scheduledConference". MeetActivityUpdatedEvent reads the same key into its own
 * scheduledConference field. Unknown keys are skipped, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultScheduleMeeting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetActivityAddedEvent")
public class MeetActivityAddedEvent extends Event {

    @JsonProperty("scheduledConference")
    private DefaultScheduleMeeting meeting;

    public DefaultScheduleMeeting getMeeting() {
        return meeting;
    }

    @Override
    public String getType() {
        return "MeetActivityAddedEvent";
    }

    public void setMeeting(DefaultScheduleMeeting meeting) {
        this.meeting = meeting;
    }
}
