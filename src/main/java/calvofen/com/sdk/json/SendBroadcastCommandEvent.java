/*
 * Body for a broadcast whose messageType defaults to BROADCAST_COMMAND and whose message is the
 * command text given to the constructor.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * NON_EMPTY drops null or empty strings when the object is written, so a null message yields JSON
 * with only messageType.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendBroadcastCommandEvent {

    private final String COMMAND = "BROADCAST_COMMAND";

    private final String MESSAGE = "BROADCAST_MESSAGE";

    private String messageType = COMMAND;

    private String message;

    public SendBroadcastCommandEvent(String command) {
        message = command;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
