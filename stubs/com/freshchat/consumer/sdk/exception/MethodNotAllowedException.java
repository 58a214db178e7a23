// Stand-in for the Freshchat SDK MethodNotAllowedException (freshchat-android not served).
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
