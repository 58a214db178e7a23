/*
 * Message-carrying event that extends SuccessEvent rather than ErrorEvent.
 */
package calvofen.com.sdk.events.error;

import calvofen.com.sdk.events.SuccessEvent;

public class SendBroadcastErrorEvent extends SuccessEvent {

    public SendBroadcastErrorEvent(String message) {
        super(message);
    }

}
