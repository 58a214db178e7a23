/*
 * Success event for a socket connection, with or without a message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SocketConnectEvent extends SuccessEvent {
    /**
     * Calls the parent's no-argument constructor, so no message is set.
     */
    public SocketConnectEvent() {
        super();
    }

    public SocketConnectEvent(String message) {
        super(message);
    }
}
