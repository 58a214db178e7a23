package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Posted when a participant stopped sharing their screen; the user id is the message.
 */
public class ScreenStreamRemovedEvent extends SuccessEvent {
    private String peer;

    public ScreenStreamRemovedEvent(String peer) {
        super(peer);
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }
}
