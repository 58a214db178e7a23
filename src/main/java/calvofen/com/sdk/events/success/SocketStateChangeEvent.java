/*
 * Success event for a socket state change, carrying only a message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SocketStateChangeEvent extends SuccessEvent {
    public SocketStateChangeEvent(String message) {
        super(message);
    }
}
