package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

/**
 * Posted once an invitation has been turned into an incoming call.
 */
public class IncomingCallEvent extends SuccessEvent {
}
