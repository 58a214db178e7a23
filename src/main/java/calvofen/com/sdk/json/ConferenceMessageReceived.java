package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A message a participant sent to the conference; the message itself may be another event's JSON.
 */
@JsonTypeName("ConferenceMessageReceived")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceMessageReceived extends Event {
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("conference_id")
    private String conferenceId;
    private String message;

    public ConferenceMessageReceived() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getType() {
        return "ConferenceMessageReceived";
    }
}
