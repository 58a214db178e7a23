/*
 * Groups four server calls for the USA endpoints: updating a status with an optional plan,
 * fetching a summary, unlocking reports and fetching word-count analysis. Each call is enqueued
 * asynchronously through ApiCallback and dismisses any DialogUtils progress in onFinish, so a
 * caller that opens a spinner before calling relies on that to close it. Only updateUsaStatus
 * reports failures, through onError with the API code; the other three stay silent on failure.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.UserRequest;
import com.alsanex.gson_models.usa.ResponseUSASummary;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * USA helper.
 * This class contains the USA-related API calls:
 *   - updateUsaStatus()
 *   - fetchUsaSummary()
 *   - unlockUsaReports()
 *   - fetchWordCount()
 */

public class UsaHelper {

    /**
     * Callback used by updateUsaStatus to hand back data or the error code.
     */
    public interface UpdateStatusCallback {
        /**
         * Receives the data object from a successful response as is, which may be null.
         */
        void onData(Data data);
        /**
         * Receives the code that ApiCallback's failure path supplies.
         */
        void onError(int apiCode);
    }

    public static void updateUsaStatus(final Activity activity,
                                       final int planId, final int status,
                                       final UpdateStatusCallback callback) {
        Call<ResponseMain<Data>> updateStatusCall;
        RequestMain request = new RequestMain();
        UserRequest userRequest = new UserRequest();
        userRequest.setStatus(status);
        // A planId of 0 means no plan and leaves the field unset; for example (planId 0, status 1)
        // sends only the status, while (3, 1) sends both.
        if (planId != 0) userRequest.setPlanId(planId);
        request.setData(userRequest);
        RequestMain requestMain = new RequestMain();
        try {
            // The request carries no type, unlike the "profile" requests elsewhere.
            requestMain.setData(userRequest);
            updateStatusCall = ApiClient.createApi().updateUSAStatus(requestMain);
            updateStatusCall.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {

                }

                // Overriding Retrofit's two-argument failure method defers to ApiCallback's handling
                // there, so onError is reached through the apiCode failure path.
                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onFailure(int apiCode, FailureMessage message) {
                    // Every failure reported through ApiCallback's code-based path is forwarded,
                    // so the caller always learns the outcome of a failed request.
                    callback.onError(apiCode);
                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    Data data = response.body().getData();
                    // The data is handed on without checks, null included.
                    callback.onData(data);
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Callback used by fetchUsaSummary.
     */
    public interface SummaryCallback {
        void onSummary(ResponseUSASummary summary);
    }

    public static void fetchUsaSummary(final Activity activity, final SummaryCallback callback) {
        // A null activity returns silently before the connectivity check, since the error dialog
        // below needs one.
        if(activity ==null)
            return;
        if(!AppUtils.isNetworkAvailable()){
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        Call<ResponseMain<ResponseUSASummary>> usaSummaryCall;
        usaSummaryCall = ApiClient.createApi().getUSASummary();
        usaSummaryCall.enqueue(new ApiCallback<ResponseMain<ResponseUSASummary>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseUSASummary>> response) {

                // The summary data is passed on as received, without a null check.
                callback.onSummary(response.body().getData());
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }


    public interface UnlockCallback { void onUnlocked(); }

    public static void unlockUsaReports(final Activity activity, final UnlockCallback callback) {
        // The unlock call takes no arguments.
        Call<ResponseMain> unlockReportCall = ApiClient.createApi().unlockUSAReports();
        unlockReportCall.enqueue(new ApiCallback<ResponseMain>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
                // Any successful response triggers onUnlocked; the body is not inspected.
                callback.onUnlocked();
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }


    public interface WordCountCallback { void onSuccess(com.alsanex.speechanalyzer.tips.AnalysisData analysisData); }
    /**
     * Fetches the word-count analysis from the server.
     */
    public static void fetchWordCount(final WordCountCallback callback) {

        Call<ResponseMain<com.alsanex.speechanalyzer.tips.AnalysisData>> wordCountResponseCall = ApiClient.createApi().getWordCount();

        // Uses the application context, so this call needs no Activity.
        wordCountResponseCall.enqueue(new ApiCallback<ResponseMain<com.alsanex.speechanalyzer.tips.AnalysisData>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<com.alsanex.speechanalyzer.tips.AnalysisData>> response) {
                com.alsanex.speechanalyzer.tips.AnalysisData analysisData = response.body().getData();
                // Null data suppresses the callback, so callers hear nothing for an empty
                // analysis.
                if (analysisData != null) {
                    callback.onSuccess(analysisData);
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

}
