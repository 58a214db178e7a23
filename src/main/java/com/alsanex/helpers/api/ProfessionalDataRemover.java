/*
 * Deletes professional profile data on the server and tells the caller when the response carries
 * data. It checks connectivity, shows a "deleting" progress dialog, posts the given request
 * wrapped in RequestMain and closes the dialog in onFinish.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.ProfessionalDataRemoveRequest;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class ProfessionalDataRemover {

    /**
     * Called only after a response with a non-null body and data. There is no failure callback, so
     * callers should not block waiting for it.
     */
    public interface RemoveCallback {
        void onComplete();
    }

    public static void removeProfessionalData(final Activity activity, ProfessionalDataRemoveRequest request, final RemoveCallback callback) {
        // When offline, an OK dialog is shown and the callback is never called.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.deleting));

        RequestMain requestMain = new RequestMain();
        requestMain.setData(request);
        ApiClient.createApi().removeProfessionalData(requestMain).enqueue(new ApiCallback<ResponseMain<ResponseMain>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int httpStatusCode, FailureMessage apiError) {

            }

            @Override
            public void onFinish() {

                DialogUtils.dismissProgress();
            }
            @Override
            public void onSuccess(Response<ResponseMain<ResponseMain>> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
