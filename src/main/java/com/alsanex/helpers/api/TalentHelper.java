/*
 * Fetches the talent categories for the logged-in user and passes them to CategoriesCallback.
 * Unlike the static helpers beside it, fetchCategories is an instance method, so a TalentHelper
 * must be constructed to call it.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Talent/category helper.
 *
 * Fetches the talent categories.
 */
public class TalentHelper {

    public interface CategoriesCallback {
        void onCategories(ResponseTalents talents);
    }

    /**
     * Fetches categories. Shows an error dialog when there is no network. Callback fires on success.
     */
    public void fetchCategories(Activity activity, final CategoriesCallback callback) {
        // Offline callers get an OK dialog and no request is made.
        if(!AppUtils.isNetworkAvailable()){
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        Call<ResponseMain<ResponseTalents>> responseTalentsCall =
                ApiClient.createApi().getCategories(AppPreferences.getUserIdInt());
        responseTalentsCall.enqueue(new ApiCallback<ResponseMain<ResponseTalents>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalents>> response) {
                // The gate is the body's success flag rather than the presence of data, so the
                // callback can receive null when the server reports success without a payload.
                if(response!=null && response.body()!=null && response.body().isSuccess()){
                    callback.onCategories(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                // This method shows no progress itself; the dismissal closes one a caller opened
                // before calling.
                DialogUtils.dismissProgress();
            }
        });
    }
}
