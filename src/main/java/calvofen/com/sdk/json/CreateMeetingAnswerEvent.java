/*
 * Wraps one DefaultMeeting for JSON. Unknown properties are ignored on read, and a null meeting is
 * left out on write.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import calvofen.com.sdk.models.impl.DefaultMeeting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CreateMeetingAnswerEvent {
    private DefaultMeeting meeting;

    /**
     * The no-argument constructor gives Jackson a way to create the object before it calls
     * setMeeting.
     */
    public CreateMeetingAnswerEvent() {
    }

    public CreateMeetingAnswerEvent(DefaultMeeting meeting) {
        setMeeting(meeting);
    }

    public DefaultMeeting getMeeting() {
        return meeting;
    }

    public void setMeeting(DefaultMeeting defaultMeeting) {
        meeting = defaultMeeting;
    }
}
