/*
 * Answer to a request to start screen sharing: whether it succeeded and whether sharing was
 * already running. The three constructors chain so that the already-started flag is false unless
 * it is passed in explicitly. Only the success flag can be changed after construction.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartScreenShareAnswerEvent extends SuccessEvent {

    private boolean mIsSuccess;
    private boolean mIsAlreadyStarted;

    public StartScreenShareAnswerEvent(boolean isSuccess) {
        // Delegates with already_started = false, so for example new
        // StartScreenShareAnswerEvent(true) reads as success and not already started.
        this(isSuccess, false);
    }

    /**
     * Sets the message but leaves mIsAlreadyStarted at its default of false.
     */
    public StartScreenShareAnswerEvent(boolean isSuccess, String message) {
        super(message);
        mIsSuccess = isSuccess;
    }

    /**
     * Sets no message, because the parent's no-argument constructor runs.
     */
    public StartScreenShareAnswerEvent(boolean isSuccess, boolean already_started) {
        mIsSuccess = isSuccess;
        mIsAlreadyStarted = already_started;
    }

    public boolean isAlreadyStarted() {
        return mIsAlreadyStarted;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }
}
