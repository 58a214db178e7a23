/*
 * Callback for the daily-pick update call, typed to a preferences response envelope; each of its
 * four hooks (start, success, failure, finish) is left with an empty body.
 */
package com.alsanex.dailypicks.api;

import android.content.Context;

import com.alsanex.dailypicks.model.UserSuggestionSettingResponse;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.FailureMessage;

import retrofit2.Response;

public final class UpdateCallback extends ApiCallback<ResponseMain<UserSuggestionSettingResponse>> {

  /**
   * Package-private, so only code in this package, such as DailyPicksUpdater, can create it with
   * the application context.
   */
  UpdateCallback(Context context) {
    super(context);
  }

  @Override
  public void onSuccess(Response<ResponseMain<UserSuggestionSettingResponse>> response) {

  }

  @Override
  public void onFailure(int status, FailureMessage apiError) {

  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onStart() {

  }

}
