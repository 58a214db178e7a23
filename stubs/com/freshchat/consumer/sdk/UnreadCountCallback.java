// Stand-in for the Freshchat SDK UnreadCountCallback (freshchat-android not served).
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
