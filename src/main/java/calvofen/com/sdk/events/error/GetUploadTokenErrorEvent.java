/*
 * ErrorEvent subtype carrying only a message, told apart by class.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class GetUploadTokenErrorEvent extends ErrorEvent {

    public GetUploadTokenErrorEvent(String message) {
        super(message);
    }

}
