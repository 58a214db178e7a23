/*
 * Issues talent API calls and publishes the results through LiveData holders kept in static
 * fields, so every user of the single INSTANCE shares the same state. loadUserTalentSummary
 * enqueues an asynchronous request and returns the shared summary event at once. The value arrives
 * later, when TalentSummaryCallback.onSuccess writes the activity analysis into that event.
 * sendCompliment posts a compliment for a talent and ignores the reply. Both callbacks dismiss the
 * progress dialog when a call finishes and do nothing on failure.
 */
package com.alsanex.talent.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talent.models.ComplimentGift;
import com.alsanex.talent.models.ComplimentGiftResponse;
import com.alsanex.talent.models.FanUsersItem;
import com.alsanex.talent.models.TopFanResponse;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class TalentRepository {

  // Class properties
  public static final TalentRepository INSTANCE = new TalentRepository();
  /**
   * Static and shared: every caller of loadUserTalentSummary observes this same event object.
   */
  private static SingleLiveEvent<UserActivityAnalysis> userActivitySummary = new SingleLiveEvent<>();
  private static SingleLiveEvent<TopFanResponse> topFans = new SingleLiveEvent<>();

  private static MutableLiveData<ArrayList<TalentFeed>> feedRecent = new MutableLiveData<>();
  private static MutableLiveData<ArrayList<TalentFeed>> feedTrending = new MutableLiveData<>();
  private static MutableLiveData<ArrayList<TalentFeed>> feedFollowing = new MutableLiveData<>();

  private static MutableLiveData<ArrayList<FanUsersItem>> fanUsers = new MutableLiveData<>();

  /**
   * These three flags start as false rather than null, so the first observation gets a definite
   * value.
   */
  private static MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(false);
  private static MutableLiveData<Boolean> isLoadingMore = new MutableLiveData<>(false);
  private static MutableLiveData<Boolean> isEmpty = new MutableLiveData<>(false);


  // Constructor
  private TalentRepository() {
  }

  public SingleLiveEvent<UserActivityAnalysis> getUserActivitySummary() {
    return userActivitySummary;
  }

  /**
   * The returned event holds no new value until the response arrives. If building or enqueueing
   * the call throws, the exception is printed and the same event is still returned, so observers
   * simply receive nothing.
   */
  public SingleLiveEvent<UserActivityAnalysis> loadUserTalentSummary(int userId) {
    try {
      Call<ResponseMain<ResponseTalents>> talentCall = ApiClient.createApi().getUserTalentSummary(userId);
      Context context = AlsaNex.getAppContext();

      talentCall.enqueue(new TalentSummaryCallback(context));

    } catch (Exception e) {
      e.printStackTrace();
    }

    return userActivitySummary;
  }

  public void sendCompliment(int complimentId, int talentId) {
    try {
      // The compliment and talent ids are wrapped in a ComplimentGift and set as the data of a
      // RequestMain envelope before posting.
      RequestMain mainRequest = new RequestMain();
      ComplimentGift compliments = new ComplimentGift();
      compliments.setCompliment_id(complimentId);
      compliments.setTalent_id(talentId);

      mainRequest.setData(compliments);

      Call<ResponseMain<ComplimentGiftResponse>> giftCall = ApiClient.createApi().postTalentCompliment(mainRequest);
      Context context = AlsaNex.getAppContext();

      giftCall.enqueue(new ComplimentGiftCallback(context));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static final class TalentSummaryCallback extends ApiCallback<ResponseMain<ResponseTalents>> {

    TalentSummaryCallback(Context context) {
      super(context);
    }

    @Override
    public void onStart() {
      // do nothing
    }

    @Override
    public void onFailure(int statusCode, FailureMessage apiError) {
      // do nothing
    }

    @Override
    public void onFinish() {
      // Any exception from dismissing the progress dialog is dropped, so onFinish never throws.
      try {
        DialogUtils.dismissProgress();
      } catch (Exception e) {
        // ignore
      }
    }

    @Override
    public void onSuccess(Response<ResponseMain<ResponseTalents>> response) {

      // Only a response with a non-null body and non-null data emits a value; otherwise observers
      // keep whatever they last received. The emitted value is the nested UserActivityAnalysis,
      // which may itself be null.
      if (response.body() != null && response.body().getData() != null) {
        TalentRepository.INSTANCE.getUserActivitySummary()
            .setValue(response.body() != null && response.body().getData() != null ?
                          response.body().getData().getUserActivityAnalysis() : null);
      }
    }
  }

  public static final class ComplimentGiftCallback extends ApiCallback<ResponseMain<ComplimentGiftResponse>> {

    ComplimentGiftCallback(Context context) {
      super(context);
    }

    @Override
    public void onStart() {
      // do nothing
    }

    @Override
    public void onFailure(int statusCode, FailureMessage apiError) {
      // do nothing
    }

    @Override
    public void onFinish() {
      try {
        DialogUtils.dismissProgress();
      } catch (Exception e) {
        // ignore
      }
    }

    /**
     * The server's reply to a compliment is not used; only onFinish has an effect for this call.
     */
    @Override
    public void onSuccess(Response<ResponseMain<ComplimentGiftResponse>> response) {
      // do nothing
    }
  }

}
