/*
 * Marks or unmarks another user as a favorite through one API call. When the server confirms
 * success, it reports the requested state back through FavoriteCallback. It is a singleton reached
 * through instance, and the private constructor prevents other instances.
 */
package com.alsanex.helpers.api;

import android.content.Context;

import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.retrofit.ApiClient;

import retrofit2.Callback;

public final class FavoriteHelper {


    public interface FavoriteCallback {
        void onSuccess(boolean isFavorite);
    }


    public static final FavoriteHelper instance = new FavoriteHelper();

    private FavoriteHelper () {

    }

    /**
     * userId is the other user. isMakeFavorite is sent as is and handed back to the callback on
     * success.
     */
    public final void makeFavorite(Context context, int userId, boolean isMakeFavorite, FavoriteCallback onFavoriteSuccess) {

        UserRelationship relationship = new UserRelationship();
        relationship.setConnectUserId(userId);
        relationship.setMakeFavorite(isMakeFavorite);

        RequestMain requestModel = new RequestMain();
        requestModel.setData(relationship);
        ApiClient.createApi().makeUserFavorite(requestModel).enqueue((Callback) new FavoriteResponseCallback(onFavoriteSuccess, isMakeFavorite, context, context));

    }

}
