/*
 * Fetches the institute list for a user and hands the whole Retrofit response to ResponseCallback
 * when it carries data. Creating an instance starts the load at once for the user id stored in
 * preferences, with a progress dialog. The static method lets callers choose the user and whether
 * progress is shown. Exceptions thrown while setting up or enqueuing the call are logged to
 * Crashlytics instead of propagating.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.InstituteResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class InstituteLoader {
 public InstituteLoader(final Activity activity, final ResponseCallback callback) {
  loadInstitutes(activity, AppPreferences.getString(activity, "user_id", ""), callback, true);
 }

 public static void loadInstitutes(final Activity activity, String userId, final ResponseCallback callback, boolean showProgress) {
  RequestMain requestMain = new RequestMain();
  RequestProfile requestProfile = new RequestProfile();
  requestProfile.setUserId(userId);
  try {
   if (showProgress)
    DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
   requestMain.setData(requestProfile);
   // The user id reaches the API as an int produced by AppUtils.parseIntOrZero.
   ApiClient.createApi().getInstitutes(AppUtils.parseIntOrZero(userId)).enqueue(new ApiCallback<ResponseMain<InstituteResponse>>(activity) {
    @Override
    public void onStart() {
     // Here the progress dialog is closed in onStart, and onFinish is empty.
     DialogUtils.dismissProgress();
    }

    @Override
    public void onFailure(int httpStatusCode, FailureMessage apiError) {
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Response<ResponseMain<InstituteResponse>> response) {
     // The callback fires only when the response, its body and its data are all non-null;
     // otherwise nothing is reported.
     if (response != null && response.body() != null && response.body().getData() != null) {
      callback.onSuccess(response);
     }
    }
   });
  } catch (Exception e) {
   com.crashlytics.android.Crashlytics.logException(e);
   e.printStackTrace();
  }
 }
}
