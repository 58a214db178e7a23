/*
 * Event subtype named BadgeCounterUpdatedEvent that carries a single meeting string, read from the
 * JSON property MEETING.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("BadgeCounterUpdatedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeUpdatedEvent extends Event {

    @JsonProperty("MEETING")
    private String meeting;

    public String getMeeting() {
        return meeting;
    }

    @Override
    public String getType() {
        // Returns the same name as @JsonTypeName, so the type string and the JSON type id agree.
        return "BadgeCounterUpdatedEvent";
    }

    public void setMeeting(String meeting) {
        this.meeting = meeting;
    }
}
