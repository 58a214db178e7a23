/*
 * Retrofit callback for the favorite request. It calls FavoriteCallback only when a body arrives
 * with isSuccess true, and it passes back the makeFavorite value given at construction rather than
 * anything read from the response. Start, finish and failure do nothing, so on failure the caller
 * hears nothing.
 */
package com.alsanex.helpers.api;

import android.content.Context;

import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.FailureMessage;

import retrofit2.Response;

public final class FavoriteResponseCallback extends ApiCallback<ResponseMain<?>> {

    final FavoriteHelper.FavoriteCallback callback;

    final boolean makeFavorite;

    final Context context;

    FavoriteResponseCallback(FavoriteHelper.FavoriteCallback callback, boolean makeFavorite, Context context, Context apiContext) {
        super(apiContext);
        this.callback = callback;
        this.makeFavorite = makeFavorite;
        // This context is kept separately from the one given to ApiCallback. FavoriteHelper
        // passes the same object for both.
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int httpStatusCode, FailureMessage apiError) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<ResponseMain<?>> response) {
        // A null response or a null body ends here without calling back.
        ResponseMain<?> body = response != null ? response.body() : null;
        if (body != null) {
            ResponseMain responseMain = response.body();
            if (responseMain.isSuccess()) {

                callback.onSuccess(makeFavorite);

            }

        }
    }
}
