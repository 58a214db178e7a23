/*
 * ErrorEvent subtype carrying a message; Jackson skips unknown JSON properties when deserializing
 * this class.
 */
package calvofen.com.sdk.events.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.ErrorEvent;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetMeetingsErrorEvent extends ErrorEvent {

    public GetMeetingsErrorEvent(String message) {
        super(message);
    }

}
