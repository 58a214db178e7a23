/*
 * Looks up the relationship record between the current user and another user, carrying the chat
 * id, and hands it to ChatIdCallback. The server call is keyed only by the numeric user id and
 * runs asynchronously, and nothing is reported to the caller when it fails.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Single-relationship lookup helper.
 *
 * Fetches the chat id between the caller and a given userId.
 */
public class RelationshipHelper {

    /**
     * Called only when the response body holds data; failures and empty bodies produce no call, so
     * callers must not wait on it firing.
     */
    public interface ChatIdCallback {
        void onChatId(UserRelationship relationship);
    }

    /**
     * Fetches the chat id for the given user. Callback fires on success.
     */
    public static void fetchChatId(Activity activity, int userId, final ChatIdCallback callback) {
        Call<ResponseMain<UserRelationship>> relationshipResponseCall;
        UserRelationship userRelationship = new UserRelationship();
        userRelationship.setUserId(userId);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(userRelationship);
        // The endpoint takes the user id directly as its argument.
        relationshipResponseCall = ApiClient.createApi().getChatId(userId);

        relationshipResponseCall.enqueue(new ApiCallback<ResponseMain<UserRelationship>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<UserRelationship>> response) {
                // Any reply without a body or data is dropped without notifying the caller.
                if(response!=null && response.body()!=null && response.body().getData()!=null){
                    callback.onChatId(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                // no-op
            }
        });
    }
}
