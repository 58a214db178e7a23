// Stand-in for the OpenTok Android SDK (not served): an error reported to a session, publisher or subscriber listener.
package com.opentok.android;

public class OpentokError {
    public enum ErrorCode {
        ConnectionFailed, SessionDisconnected, SessionNullOrInvalidParameter, SessionPublisherNotFound,
        SessionSubscriberNotFound, SessionSignalFailed, PublisherUnableToPublish, SubscriberInternalError
    }

    private final ErrorCode errorCode;
    private final String message;

    OpentokError(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
