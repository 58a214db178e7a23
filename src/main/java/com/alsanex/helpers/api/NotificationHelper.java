/*
 * Asks the server for the logged-in user's pending notification count and hands the number to a
 * caller-supplied CountCallback. The request is enqueued asynchronously through ApiCallback, so
 * the count arrives later and the method itself returns nothing.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.notification.NotificationResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Notification helper.
 * This class contains the notification-related API calls:
 *   - fetchPendingCount()
 */

public class NotificationHelper {

    /**
     * Receives the count from fetchPendingCount; it is called only when the response body carries
     * data, so a failed request or an empty body produces no call at all.
     */
    public interface CountCallback {
        void onCount(int count);
    }

    /**
     * Fetches the pending notification count.
     */
    public static void fetchPendingCount(Activity activity, CountCallback callback) {
        Call<ResponseMain<NotificationResponse>> notificationResponseCall;
        // The user id is read from stored preferences at call time, so the count belongs to
        // whoever is logged in when the request is built.
        notificationResponseCall = ApiClient.createApi().getPendingNotificationCount(AppPreferences.getUserIdInt());
        notificationResponseCall.enqueue(new ApiCallback<ResponseMain<NotificationResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<NotificationResponse>> response) {
                if(response!=null && response.body()!=null && response.body().getData()!=null){
                    callback.onCount(response.body().getData().getCount());
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
