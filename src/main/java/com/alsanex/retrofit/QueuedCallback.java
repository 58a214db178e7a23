/*
 * Drives AppStateManager's request queue. start sends one RetryRequest, and failures are retried
 * after its delay, up to its retry count. Once the request ends, the next one is taken from the
 * front of the shared list. Only a network failure leads to a retry; any HTTP response, good or
 * bad, ends the request. When the list is empty, processNext clears AppStateManager.queueBusy, so
 * the next enqueue starts a fresh callback.
 */
package com.alsanex.retrofit;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.util.AppConstants;
import com.alsanex.util.CallStateManager.CallState;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs queued state requests one after another, retrying each as configured
 */

public class QueuedCallback<T> implements Callback<T> {
    private static final String TAG = ApiCallback.class.getName();
    /**
     * The request being worked on; each start replaces it, so one instance serves the whole run of
     * the queue.
     */
    private RetryRequest currentRequest;
    private int attempts;

    private void processNext() {
        ArrayList<RetryRequest> queue = AppStateManager.getInstance().getQueue();
        if (queue != null && !queue.isEmpty()) {
            AppStateManager.queueBusy = true;
            // Starting the head and then removing it keeps the list in first-in, first-out order.
            start(queue.get(0));
            queue.remove(0);
        } else {
            AppStateManager.queueBusy = false;
        }
    }

    private void retryCall(Call<T> call) {
        call.clone().enqueue(this);
    }

    public void start(RetryRequest request) {
        currentRequest = request;
        attempts = 0;
        // The stored call is cloned, which leaves it unexecuted, and attempts restarts at zero for
        // each request.
        request.getCall().clone().enqueue(this);
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
        // With retryCount 3 the old values 0, 1 and 2 pass, giving three retries; with 0, the
        // first failure ends the request.
        if (attempts++ < currentRequest.getRetryCount()) {
            Log.v(TAG, "Retrying... (" + attempts + " out of " + currentRequest.getRetryCount() + ")");
            final Call<T> finalCall = call;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryCall(finalCall);
                }
            }, currentRequest.getDelay());
        } else {
            notifyGoLiveFailed();
            processNext();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                handleResponse(response);
            } else {
                notifyGoLiveFailed();
                AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.STATE_CHANGE_API_FAILURE, "Retrofit response failure", null);
            }
            // processNext follows both branches, so an HTTP error ends the request without a
            // retry.
            processNext();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void handleResponse(Response<T> response) {
        try {
            if (!((ResponseMain) response.body()).isSuccess()) {
                notifyGoLiveFailed();
                if (response != null && response.body() != null) {
                    AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.STATE_CHANGE_API_FAILURE, ((ResponseMain) response.body()).getError_message(), null);
                } else {
                    AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.STATE_CHANGE_API_FAILURE, "Server api failure", null);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void notifyGoLiveFailed() {
        // The broadcast goes out only for requests from pushState whose recorded state is
        // CALL_GO_LIVE.
        if (currentRequest.isRetry() && currentRequest.getCallState() == CallState.CALL_GO_LIVE) {
            Intent intent = new Intent();
            intent.setAction("com.alsanex.GO_LIVE_FAILED");
            AlsaNex.getAppContext().sendBroadcast(intent);
        }
    }
}
