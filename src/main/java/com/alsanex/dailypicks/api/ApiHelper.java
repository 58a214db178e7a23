/*
 * Retrofit contract that reads the signed-in user's people-suggestion preferences as a single
 * asynchronous RxJava result.
 */
package com.alsanex.dailypicks.api;

import com.alsanex.dailypicks.model.UserSuggestionSettingResponse;
import com.alsanex.gson_models.ResponseMain;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ApiHelper {

    /**
     * The path is relative, so Retrofit appends it to the client's base URL.
     */
    @GET("people-suggestion/preferences")
    Single<ResponseMain<UserSuggestionSettingResponse>> getPeopleSuggestionSetting();
}
