/*
 * Wraps a TypingDetection payload together with the user and the conference it came from. The
 * detail text is stored as the SuccessEvent message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.TypingDetection;

public class TypingDetectionEvent extends SuccessEvent {
    private TypingDetection event;
    private String meetingId;
    private String userId;

    /**
     * The argument order is userId then conferenceId, and the conference id is stored in
     * meetingId. Swapping the two string arguments compiles silently.
     */
    public TypingDetectionEvent(String detail, TypingDetection event, String userId, String conferenceId) {
        // Sets the message through setMessage after the implicit no-argument super() call, not
        // through super(message).
        setMessage(detail);
        this.event = event;
        this.meetingId = conferenceId;
        this.userId = userId;
    }

    public TypingDetection getEvent() {
        return event;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEvent(TypingDetection event) {
        this.event = event;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
