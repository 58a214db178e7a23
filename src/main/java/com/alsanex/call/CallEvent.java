/*
 * Call lifecycle events; CALL_DISCONNECTED is posted on the EventBus by CallRouter.endCall.
 */
package com.alsanex.call;

public enum  CallEvent {
    CALL_CONNECTED,
    CALL_DISCONNECTED,
    TIME_OVER
}
