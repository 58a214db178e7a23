/*
 * Event carrying a list of DefaultMeeting objects under the key "meetings". The list stays null
 * when the key is absent, unknown keys are skipped, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultMeeting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MeetingAddedOrUpdatedEvent")
public class MeetingAddedOrUpdatedEvent extends Event {

    private List<DefaultMeeting> meetings;

    public List<DefaultMeeting> getMeetings() {
        return meetings;
    }

    @Override
    public String getType() {
        return "MeetingAddedOrUpdatedEvent";
    }

    public void setMeetings(List<DefaultMeeting> meetings) {
        this.meetings = meetings;
    }
}
