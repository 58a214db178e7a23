// Stand-in for the Freshchat SDK FreshchatCallbackStatus (freshchat-android not served).
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS,
    STATUS_ERROR
}
