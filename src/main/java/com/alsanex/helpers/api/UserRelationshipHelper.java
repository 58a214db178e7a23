/*
 * Asks the server for the relationship between the current user and a given connect user,
 * reporting the outcome through onFound or onNotFound. The request wraps a UserRelationship with
 * only the connect user id set in a RequestMain, and the reply is handled asynchronously through
 * ApiCallback.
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
 * User-relationship helper.
 *
 * Looks up the relationship between the current user and a given connect user.
 */
public class UserRelationshipHelper {

    /**
     * onNotFound merges two cases, a failed request and a successful reply without body or data,
     * so callers cannot tell them apart.
     */
    public interface RelationshipCallback {
        void onFound(UserRelationship relationship);
        void onNotFound();
    }

    /**
     * Fetches the relationship for the given connect user. onNotFound fires on
     * failure or when the response carries no data.
     */
    public static void fetchRelationship(Activity activity, int connectUserId, final RelationshipCallback callback) {
        Call<ResponseMain<UserRelationship>> userRelationshipResponseCall;
        UserRelationship userRelationship = new UserRelationship();
        // Only the connect user id is set; the server works out the other side of the
        // relationship.
        userRelationship.setConnectUserId(connectUserId);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(userRelationship);
        userRelationshipResponseCall = ApiClient.createApi().getUserRelationship(requestMain);
        userRelationshipResponseCall.enqueue(new ApiCallback<ResponseMain<UserRelationship>>(activity) {
            @Override
            public void onStart() {
                // no-op
            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {
                // Failures are reported as not found instead of being dropped, unlike the chat-id
                // lookup.
                callback.onNotFound();
            }

            @Override
            public void onSuccess(Response<ResponseMain<UserRelationship>> response) {
                // A reply with a body and data counts as found; anything else falls through to
                // onNotFound.
                if(response!=null && response.body()!=null && response.body().getData()!=null){
                    callback.onFound(response.body().getData());
                } else {
                    callback.onNotFound();
                }
            }

            @Override
            public void onFinish() {
                // no-op
            }
        });
    }
}
