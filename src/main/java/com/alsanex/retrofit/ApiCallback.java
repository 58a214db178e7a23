/*
 * Base Retrofit callback that carries out the steps shared by every API call and hands the rest to
 * four abstract hooks. When retry is enabled, network failures are retried with a one-second
 * pause. When retries are disabled or used up, progress is dismissed and the subclass gets
 * onFailure. HTTP responses call onFinish first, then do one of three things: end the session on
 * 401, unpack a ResponseMain body on success, or report the error status to onFailure. A
 * successful HTTP body is checked for its own success flag, special codes trigger alerts, upgrade
 * prompts or logout, and body-level failures are passed on with the server's code and message.
 */
package com.alsanex.retrofit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Simple Api Call back with common steps
 */

public abstract class ApiCallback<T> implements Callback<T> {
    private static final String TAG = "com.alsanex.retrofit.c";
    /**
     * Number of extra attempts after the first network failure, so a retrying callback makes at
     * most four requests in total.
     */
    private static final int TOTAL_RETRIES = 3;
    /**
     * Counts retries across clones, because retry re-enqueues this same instance; it is never
     * reset.
     */
    private int retryCount = 0;
    /**
     * Retry stays off unless the two-argument constructor asks for it.
     */
    private boolean isRetry;
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
        // onStart runs as soon as the callback is constructed, so it fires before the callback can
        // be handed to enqueue.
        onStart();
    }

    public ApiCallback(Context context, boolean isRetryRequired) {
        this.context = context;
        isRetry = isRetryRequired;
        onStart();
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
        // The post-increment compares the old count: with TOTAL_RETRIES 3 the checks see 0, 1 and
        // 2 and pass, then 3 fails, giving three retries one second apart before giving up.
        if (isRetry && retryCount++ < TOTAL_RETRIES) {
            Log.v(TAG, "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            final Call<T> finalCall = call;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retry(finalCall);
                }
            }, 1000);
        } else {
            DialogUtils.dismissProgress();
            if (context instanceof Activity)
                AppUtils.showToast(context, context.getString(R.string.something_went_wrong));
            onFinish();
            // Once retries are disabled or exhausted, the subclass sees status 400 with a
            // FailureMessage whose message was never set.
            onFailure(400, new FailureMessage());
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // onFinish runs before any result handling, so subclasses get it before onSuccess or
            // onFailure, and also on a 401, which gets nothing else.
            onFinish();
            if (response.code() == 401) {
                // The shared sessionExpired flag makes only the first 401 clear the stored
                // credentials and log out; later 401s just return.
                if (!AppConstants.sessionExpired) {
                    AppPreferences.setAuthorization("");
                    AppPreferences.setString(AlsaNex.getAppContext(), "X-Authorization", "");
                    AppConstants.sessionExpired = true;
                    AppUtils.logout(AlsaNex.getAppContext());
                }
                return;
            }

            // isSuccessful covers HTTP 200 to 299; a failure reported inside such a body is
            // handled by parseResponse.
            if (response.isSuccessful()) {
                parseResponse(response);
            } else {
                FailureMessage failureMessage = new FailureMessage();
                if (response.errorBody() != null) {
                    // The error body should be JSON with error_code and error_message. If
                    // parsing fails, the subclass's onFailure gets the HTTP status, once.
                    int errorCode = response.code();
                    String errorMessage = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        errorCode = jsonObject.getInt("error_code");
                        errorMessage = jsonObject.getString("error_message");
                    } catch (JSONException e) {
                    }
                    // Example: a 422 whose body is {"error_code": 5, "error_message": "x"} reaches
                    // onFailure as 5, and x is shown as a toast; the FailureMessage passed along
                    // stays empty.
                    onFailure(errorCode, failureMessage);
                    if (errorMessage != null) {
                        AppUtils.showToastSdk(AlsaNex.getAppContext(), errorMessage);
                    }
                } else {
                    // Without an error body the HTTP status reaches onFailure.
                    onFailure(response.code(), failureMessage);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown here, including ones from subclass hooks or from reading the error
            // body, are logged rather than propagated.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Every body is cast to ResponseMain, so T must be ResponseMain or a subtype; a failed cast or
     * a null body lands in the catch, which logs it and calls onFinish.
     */
    private void parseResponse(Response<T> response) {
        try {
            if (((ResponseMain) response.body()).isSuccess()) {

                // onSuccess runs before the code checks and the success toast, so those follow the
                // subclass's own handling.
                onSuccess(response);

                // Code 1001 is passed to the application's handleSuccessCode, and 10001 stores the
                // body's alert in the cache, keyed by the alert id.
                if (((ResponseMain) response.body()).getCode() == 1001) {
                    AlsaNex.getInstance().handleSuccessCode();
                } else if (((ResponseMain) response.body()).getCode() == 10001) {
                    CacheDatabase.getInstance(AlsaNex.getAppContext()).saveAlert(((ResponseMain) response.body()).getAlert().getId(), ((ResponseMain) response.body()).getAlert());
                }
                if (((ResponseMain) response.body()).getSuccess_message() != null && !TextUtils.isEmpty(((ResponseMain) response.body()).getSuccess_message())) {
                    AppUtils.showToastSdk(AlsaNex.getAppContext(), ((ResponseMain) response.body()).getSuccess_message());
                }
            } else {

                int responseCode = 0;
                String responseMessage = "";
                // A nested errors object takes precedence; without one, the top-level code and
                // error_message are used.
                if (((ResponseMain) response.body()).getErrors() != null) {
                    responseCode = ((ResponseMain) response.body()).getErrors().getCode();
                    responseMessage = ((ResponseMain) response.body()).getErrors().getMessage();
                } else {
                    responseCode = ((ResponseMain) response.body()).getCode();
                    responseMessage = ((ResponseMain) response.body()).getError_message();
                }
                // The upgrade dialog needs code 999, a nested errors object with a non-zero
                // version, and an Activity context; a 999 without a version falls through to the
                // generic error message branch.
                if (responseCode == 999 && ((ResponseMain) response.body()).getErrors() != null && ((ResponseMain) response.body()).getErrors().getVersion() != 0) {
                    if (context instanceof Activity)
                        AppUtils.showUpgradeDialog((Activity) context, responseMessage);
                } else if (responseCode == 1403) {
                    AppUtils.showToastLong(AlsaNex.getAppContext(), responseMessage);
                    AppUtils.logout(AlsaNex.getAppContext());
                } else if (responseCode == 10001) {
                    // In ConnectingActivity the alert is only cached, while other activities show
                    // it at once and must be AppCompatActivity for the cast; the errors object
                    // must be present here because its alert is read.
                    if (context instanceof Activity) {
                        if (context instanceof ConnectingActivity) {
                            CacheDatabase.getInstance(AlsaNex.getAppContext()).saveAlert(((ResponseMain) response.body()).getErrors().getAlert().getId(), ((ResponseMain) response.body()).getErrors().getAlert());
                        } else {
                            AppUtils.showAlert(((ResponseMain) response.body()).getErrors().getAlert(), (AppCompatActivity) context);
                        }
                    }
                } else {
                    if (context instanceof Activity)
                        AppUtils.showErrorMessage((Activity) context, responseMessage);
                }

                // Whichever UI branch ran, the subclass still gets onFailure with the resolved
                // code and message.
                FailureMessage failureMessage = new FailureMessage();
                failureMessage.setMessage(responseMessage);
                onFailure(responseCode, failureMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            onFinish();
        }
    }

    private void retry(Call<T> call) {
        // A Retrofit Call can run only once, so a clone is enqueued with this same callback, which
        // keeps retryCount.
        call.clone().enqueue(this);
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onStart();

    public abstract void onFinish();

    /**
     * Receives an HTTP status, a server error code, or 400 after a network failure.
     */
    public abstract void onFailure(int statusCode, FailureMessage failureMessage);

}
