/*
 * Event subtype named BroadcastEvent that holds a message and its sender, mapped from the JSON
 * properties message and from. meetingId has no rename, so it binds under its own name.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("BroadcastEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastEvent extends Event {

    /**
     * The JSON key from is mapped to userId, so getUserId returns the sender.
     */
    @JsonProperty("from")
    private String userId;

    @JsonProperty("message")
    private String message;

    private String meetingId;

    /**
     * The no-argument constructor gives Jackson a way to create an instance before it fills the
     * fields through the setters.
     */
    public BroadcastEvent() {
    }

    public BroadcastEvent(String message) {
        this.message = message;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getType() {
        return "BroadcastEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
