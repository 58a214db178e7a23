/*
 * Success event for a socket disconnect, carrying only a message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SocketDisconnectEvent extends SuccessEvent {

    public SocketDisconnectEvent(String message) {
        super(message);
    }
}
