/*
 * Loads the intro audio of a given user and passes the Retrofit response to ResponseCallback when
 * it carries data. The constructor starts a load without a progress dialog, while the static
 * method takes showProgress to choose. onFinish closes the dialog, and setup exceptions are logged
 * to Crashlytics.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.ResponseAudioDetails;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class UserIntroLoader {
 public UserIntroLoader(final Activity activity, String userID, final ResponseCallback callback) {
  loadUserIntroAudio(activity, userID, callback, false);
 }

 public static void loadUserIntroAudio(final Activity activity, String userID, final ResponseCallback callback, boolean showProgress) {
  RequestMain requestMain = new RequestMain();
  RequestProfile requestProfile = new RequestProfile();
  requestProfile.setUserId(userID);

  try {
   if (showProgress)
    DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
   requestMain.setData(requestProfile);
   // Two ids are sent: first the value from AppPreferences.getUserId(), then the userID whose
   // intro is wanted.
   ApiClient.createApi().getUserIntroAudio(AppPreferences.getUserId(), userID).enqueue(new ApiCallback<ResponseMain<ResponseAudioDetails>>(activity) {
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
    public void onSuccess(Response<ResponseMain<ResponseAudioDetails>> response) {
     // Nothing is reported back when the response, its body or its data is null.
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
