package calvofen.com.sdk.events.success;

/**
 * Posted once an invitation has been turned into an incoming call.
 */
public class IncomingCallEvent extends SuccessEvent {
}
