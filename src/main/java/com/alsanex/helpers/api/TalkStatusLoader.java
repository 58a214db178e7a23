/*
 * Loads the talk-request status for the user id held in AppPreferences and passes the Retrofit
 * response to ResponseCallback when it contains data. Constructing an instance starts the load,
 * and the static method does the same work. A progress dialog is always shown and is closed in
 * onFinish.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class TalkStatusLoader{

 public TalkStatusLoader(final Activity activity, final ResponseCallback callback) {
  loadTalkStatus(activity,callback);
 }

 public static void loadTalkStatus(final Activity activity, final ResponseCallback callback) {

  DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
  try{
   // The user id comes from AppPreferences.getUserIdInt, not from the caller, and the second
   // argument is the constant -2L.
   ApiClient.createApi().getTalkStatus(AppPreferences.getUserIdInt(),-2L).enqueue(new ApiCallback<ResponseMain<ResponseTalkRequest>>(activity) {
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
    public void onSuccess(Response<ResponseMain<ResponseTalkRequest>> response) {
     if (response != null && response.body() != null && response.body().getData() != null) {
      callback.onSuccess(response);
     }
    }
   });
  }catch (Exception e){
   // Exceptions from building or enqueuing the call are logged to Crashlytics and printed, not
   // rethrown.
   com.crashlytics.android.Crashlytics.logException(e);
   e.printStackTrace();
  }
 }
}
