/*
 * Event carrying one DefaultScheduleMeeting under the key "scheduledConference". The field has
 * that same name, so no @JsonProperty is needed. Unknown keys are skipped, and getType returns the
 * same name given to @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultScheduleMeeting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetActivityUpdatedEvent")
public class MeetActivityUpdatedEvent extends Event {

    private DefaultScheduleMeeting scheduledConference;

    public DefaultScheduleMeeting getScheduledConference() {
        return scheduledConference;
    }

    @Override
    public String getType() {
        return "MeetActivityUpdatedEvent";
    }

    public void setScheduledConference(DefaultScheduleMeeting scheduledConference) {
        this.scheduledConference = scheduledConference;
    }
}
