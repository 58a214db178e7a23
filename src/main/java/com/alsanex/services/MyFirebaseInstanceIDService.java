package com.alsanex.services;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives FCM token refreshes and passes the new token to local preferences, the topic
 * subscription, Freshchat, Applozic and the backend, in that order.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseInstanceIDSer", "Refreshed token received");
        // Must be stored before uploadFcmToken runs, because the upload reads the token back from
        // the "fcm_id" preference instead of taking it as an argument.
        AppPreferences.setString(this, "fcm_id", refreshedToken);
        FirebaseMessaging.getInstance().subscribeToTopic("Alsanex_notification");

        Freshchat.getInstance(this).setPushRegistrationToken(refreshedToken);
        AppUtils.updateFcmInApplozic();

        // Upload errors are logged and swallowed, so the local registrations above still stand
        // when the network call cannot be built.
        try {
            uploadFcmToken();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a user is logged in: an empty "user_id" preference returns before any
     * request is made.
     */
    private void uploadFcmToken() throws Exception {
        String user_id = AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "");
        if (TextUtils.isEmpty(user_id))
            return;
        FacebookModel fcmModel = new FacebookModel();
        fcmModel.setFcm_id(AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", ""));
        fcmModel.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        // Epoch milliseconds at the moment the request is built.
        fcmModel.setTimestamp(System.currentTimeMillis());
        String data = new GsonBuilder().disableHtmlEscaping().create().toJson(fcmModel);

        AppUtils.hmacSha256Base64("YOUR_HMAC_KEY", data).toString();

        RequestMain requestMain = new RequestMain();
        requestMain.setData(fcmModel);

        Call<ResponseMain<Data>> call = ApiClient.createApi().updateFcmRequest(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int error, FailureMessage responseMessage) {

            }
        });
    }
}
