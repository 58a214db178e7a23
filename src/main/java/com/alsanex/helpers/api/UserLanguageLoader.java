/*
 * Loads the language data of a user and passes the Retrofit response to ResponseCallback when it
 * carries data. Each constructor starts the load at once: one for the user id stored in
 * preferences, with a progress dialog, and one for a given user id, without one. The static method
 * is the shared path. It closes the dialog in onFinish and logs setup exceptions to Crashlytics.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class UserLanguageLoader {

 public UserLanguageLoader(final Activity activity, final ResponseCallback callback) {
  loadUserLanguage(activity, AppPreferences.getString(activity, "user_id", ""), callback, true);
 }

 public UserLanguageLoader(final Activity activity, String userID, final ResponseCallback callback) {
  loadUserLanguage(activity, userID, callback, false);
 }

 public static void loadUserLanguage(final Activity activity, String userID, final ResponseCallback callback, boolean showProgress) {
  RequestMain requestMain = new RequestMain();
  RequestProfile requestProfile = new RequestProfile();
  requestProfile.setUserId(userID);
  try {
   requestMain.setData(requestProfile);
   if (showProgress)
    DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
   // The user id reaches the API as an int from AppUtils.parseIntOrZero.
   ApiClient.createApi().getUserLanguage(AppUtils.parseIntOrZero(userID)).enqueue(new ApiCallback<ResponseMain<LanguageResponse>>(activity) {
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
    public void onSuccess(Response<ResponseMain<LanguageResponse>> response) {
     // Only a response with a non-null body and data reaches the callback.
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
