/*
 * Commands posted on EventBus to SmartCallingService, which handles only STOP_SMART_SERVICE.
 */
package com.alsanex.smartcall;

public enum SmartConnectAction {
    START_SMART_SERVICE,
    STOP_SMART_SERVICE
}
