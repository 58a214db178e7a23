/*
 * Sends one daily-pick update to the server by wrapping it in a RequestMain envelope and queuing
 * the call asynchronously, with results going to an UpdateCallback.
 */
package com.alsanex.dailypicks.api;

import com.alsanex.AlsaNex;
import com.alsanex.dailypicks.model.UpdatePick;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public final class DailyPicksUpdater {

  public final void pushDailyPicks(UpdatePick updatepic)
  {
    RequestMain requestmain=new RequestMain();
    requestmain.setData(updatepic);
    // createApi builds the service on each call; enqueue returns at once and delivers the result
    // to the callback later.
    Call call= ApiClient.createApi().updateDailyPicks(requestmain);
    call.enqueue((Callback) new UpdateCallback(AlsaNex.getAppContext()));

  }

}
