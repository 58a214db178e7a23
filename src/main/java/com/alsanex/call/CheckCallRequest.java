/*
 * Asks the server to check a call for this user and reports the result through a
 * CallCheckListener. The request is filled from stored preferences (user id, talk id, sinch id)
 * and from the call model, including the other party's user id. It is sent asynchronously with
 * Retrofit, and the listener receives the response body, or null when the request fails.
 */
package com.alsanex.call;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.call.RequestCheckCall;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckCallRequest {

    private ConnectedUsersModel callModel;
    private CallCheckListener listener;
    private String requestType;


    public CheckCallRequest(ConnectedUsersModel callModel, String requestType, CallCheckListener listener) {
        this.callModel = callModel;
        this.requestType = requestType;
        this.listener = listener;
    }


    /**
     * Returns without calling the listener when offline, when callModel is null, or when the other
     * party's details are missing, so the listener must not wait on a reply.
     */
    public void sendCheckCall() throws Exception {
        if (!AppUtils.isNetworkAvailable() || callModel == null) {
            return;
        }
        RequestCheckCall requestCheckCall = new RequestCheckCall();
        requestCheckCall.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        requestCheckCall.setTalk_id(AppPreferences.getString(AlsaNex.getAppContext(), "talk_id", ""));
        requestCheckCall.setUnique_id(AppPreferences.getSinchId());
        requestCheckCall.setType(requestType);
        requestCheckCall.setCall_type(callModel.getCall_type());
        requestCheckCall.setId(callModel.getId());
        FirebaseUserModel checkUser;
        // The caller checks the receiver and anyone else checks the caller; for example, when the
        // stored sinch_id equals caller_id, receiver_details supplies check_user_id.
        if (AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(callModel.getCaller_id())) {
            if (callModel.getReceiver_details() == null) {
                return;
            }
            checkUser = callModel.getReceiver_details();
        } else {
            if (callModel.getCaller_details() == null) {
                return;
            }
            checkUser = callModel.getCaller_details();
        }
        requestCheckCall.setCheck_user_id(checkUser.getUser_id());
        // call_id is left unset when the call has no unique id.
        if (callModel != null && !TextUtils.isEmpty(callModel.getUnique_id())) {
            requestCheckCall.setCall_id(callModel.getUnique_id());
        }
        requestCheckCall.setTimestamp(System.currentTimeMillis());
        // HTML escaping is disabled so characters like < and = stay literal in the JSON string.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String requestJson = gson.toJson(requestCheckCall);
        // The signature is computed but not sent with the request
        String signature = AppUtils.hmacSha256Base64("YOUR_SIGNING_KEY", requestJson).toString();
        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestCheckCall);

        Call<ResponseMain<Data>> connectCall = ApiClient.createApi().checkCallRequest(requestMain);
        connectCall.enqueue(new Callback<ResponseMain<Data>>() {
            @Override
            public void onResponse(Call<ResponseMain<Data>> call, Response<ResponseMain<Data>> response) {
                // Retrofit gives a null body for non-2xx responses, so the listener can receive
                // null here as well as on failure.
                listener.onCheckCallResult(response.body());
            }

            @Override
            public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                Log.e("Error", "" + t.getMessage());
                listener.onCheckCallResult(null);
            }
        });
    }

}
