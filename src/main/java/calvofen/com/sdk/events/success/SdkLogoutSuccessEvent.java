/*
 * Success event raised on SDK logout, carrying only a message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class SdkLogoutSuccessEvent extends SuccessEvent {

    public SdkLogoutSuccessEvent(String message) {
        super(message);
    }
}
