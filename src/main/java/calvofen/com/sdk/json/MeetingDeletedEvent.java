/*
 * Event carrying a single ID under the key "meetingId". Unknown keys are skipped, and getType
 * returns the same name given to @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetingDeletedEvent")
public class MeetingDeletedEvent extends Event {

    private String meetingId;

    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public String getType() {
        return "MeetingDeletedEvent";
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
