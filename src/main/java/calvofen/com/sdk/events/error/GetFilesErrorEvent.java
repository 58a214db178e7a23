/*
 * ErrorEvent subtype carrying only a message, told apart by class.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.ErrorEvent;

public class GetFilesErrorEvent extends ErrorEvent {

    public GetFilesErrorEvent(String message) {
        super(message);
    }

}
