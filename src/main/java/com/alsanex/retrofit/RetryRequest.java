/*
 * Holds one queued state request for AppStateManager and QueuedCallback: the call to clone, how
 * many retries to make and how long to wait between them, the call state recorded at enqueue time,
 * and whether the request came from pushState.
 */
package com.alsanex.retrofit;

import com.alsanex.util.CallStateManager.CallState;

import retrofit2.Call;

public class RetryRequest<T> {
    /**
     * Zero means the first network failure ends the request.
     */
    private int retryCount = 0;
    private long delay;
    private CallState callState;
    private Call<T> call;
    private boolean retry;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    public void setCall(Call<T> call) {
        this.call = call;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }

    public long getDelay() {
        return delay;
    }

    public Call<T> getCall() {
        return call;
    }

    public CallState getCallState() {
        return callState;
    }
}
