/*
 * Event carrying one DefaultMeeting, read from the key "userMeeting" into the field meeting. The
 * type name spells Timestamp with a lower-case s, unlike the class name, and getType returns that
 * exact spelling.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultMeeting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetingReadTimestampUpdatedEvent")
public class MeetingReadTimeStampUpdatedEvent extends Event {

    @JsonProperty("userMeeting")
    private DefaultMeeting meeting;

    public DefaultMeeting getMeeting() {
        return meeting;
    }

    @Override
    public String getType() {
        return "MeetingReadTimestampUpdatedEvent";
    }

    public void setMeeting(DefaultMeeting meeting) {
        this.meeting = meeting;
    }
}
