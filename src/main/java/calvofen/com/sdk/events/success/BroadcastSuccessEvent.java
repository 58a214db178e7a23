/*
 * Success event that passes its text straight to the parent constructor.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class BroadcastSuccessEvent extends SuccessEvent
{
    public BroadcastSuccessEvent(String text) {
        super(text);
    }
}
