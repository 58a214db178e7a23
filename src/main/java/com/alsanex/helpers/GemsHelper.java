/*
 * Fetches the user's gem packages from the server, caches them in CacheDatabase under "gems_list"
 * and reports them to a GemsCallback. It also reloads the user's full data for a RefreshCallback.
 * fetchGems enqueues the request and passes a received body to handleGemsResponse. That method
 * caches a non-empty list, hands it to applyGemPrices and then calls the gems callback.
 * applyGemPrices works asynchronously through IabHelper, overwriting each model's price with the
 * store price and saving the list again. Callbacks belong to each instance and must be set before
 * the matching request completes, or the result is only cached.
 */
package com.alsanex.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.billing.IabHelper;
import com.alsanex.billing.IabResult;
import com.alsanex.billing.Inventory;
import com.alsanex.billing.SkuDetails;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.changedata.UserFullDataResponse;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.gems.GemsResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GemsHelper {
    private Context context;
    /**
     * Obtained with the application context rather than the context passed to the constructor.
     */
    private CacheDatabase prefs;
    private HelperMarker callback = null;
    private RefreshCallback refreshCallback = null;//For Refresh calls
    /**
     * When null, fetched lists are still cached but nobody is told.
     */
    private GemsCallback gemsCallback = null;//For Get all credits

    public GemsHelper(Context context) {
        this.context = context;
        prefs = CacheDatabase.getInstance(AlsaNex.getAppContext());
    }

    /**
     * Replaces each model's price with the store's price in three asynchronous steps: billing
     * setup, an inventory query for every gems key, then a price update and a second save under
     * "gems_list". Nothing happens when setup fails or reports a null result, and an
     * IabAsyncInProgressException leaves the server prices in place. The models are changed in
     * place, so the same list object already handed to the gems callback sees the new prices once
     * the query finishes.
     */
    private void applyGemPrices(List<GemsModel> gemsModelList) {
        if (gemsModelList == null) return;
        final IabHelper iabHelper =
                new IabHelper(context, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA6uCL70z49kBi4pYghKPFVFToC1DDfaL5r0jHC/mbHM6QamsQkVgIIp0UIermMJeKQSc0YidulwaZQCkcCksmdy8bRSzsqKmD+mzIDRb3oTKj6mIT3g6DZA0SkagdCGL07qHfWZBNZpMLel1A8YsCDcwlDGleBkM0r3UIP4pjN5J90eKh1fbgf8wY+asOSz1TrFTnzQhjwKcMmaMycl3xdC06HjvqCYclvYK0Bdn8srzpW/Mozt1tRQ6IaP1vU9ONx7y6qjfiV81eRK/HEWavIhZVB3nrs3YfvqKEpUgApFlmwlvHIVp98mcJQLqJKrTxo8XDASl5597jcB+Fdt3R8QIDAQAB");
        iabHelper.enableDebugLogging(true);
        iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result != null) {
                    if (!result.isFailure()) {
                        List<String> productIds = new ArrayList<>();
                        // One product id per model, taken from its gems key; these are the SKUs
                        // whose details the query asks for.
                        for (GemsModel model : gemsModelList) {
                            productIds.add(model.getGems_key());
                        }
                        try {
                            // The true first argument asks for item details, which the price loop
                            // reads; the null third argument passes no subscription ids.
                            iabHelper.queryInventoryAsync(true, productIds,
                                    null, new IabHelper.QueryInventoryFinishedListener() {
                                        @Override
                                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                            // A null inventory makes the loop throw; the exception
                                            // is printed and the list saved earlier stays in the
                                            // cache.
                                            try {
                                                //Update prices
                                                for (GemsModel model : gemsModelList) {
                                                    SkuDetails skuDetails = inventory.getSkuDetails(model.getGems_key());
                                                    // A key the store does not know yields no details,
                                                    // so that model keeps its server price: with two
                                                    // models where only the first key is known, only the
                                                    // first price changes, and both are saved.
                                                    if (skuDetails != null)
                                                        model.setPrice(skuDetails.getPrice());
                                                }
                                                //Save to prefs
                                                prefs.saveList("gems_list", gemsModelList);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns the server body into the callback result. A successful response with a non-empty list
     * is cached, priced and passed on. A successful one with a null or empty list is passed on as
     * it is without touching the cache, so the last cached list survives. An unsuccessful flag
     * delivers null, and any exception, including one from a null body, is logged to Crashlytics
     * and also delivers null.
     */
    private void handleGemsResponse(ResponseMain<GemsResponse> res) {
        try {
            if (res.isSuccess()) {
                List<GemsModel> gemsModelList = res.getData().getGemsList();
                if (gemsModelList != null && !gemsModelList.isEmpty())
                    prefs.saveList("gems_list", gemsModelList);//Save to db for cache
                if (gemsModelList != null && !gemsModelList.isEmpty())
                    applyGemPrices(gemsModelList);
                if (gemsCallback != null)
                    this.gemsCallback.onGemsLoaded(gemsModelList);
            } else {
                if (gemsCallback != null)
                    this.gemsCallback.onGemsLoaded(null);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            if (gemsCallback != null)
                this.gemsCallback.onGemsLoaded(null);
            ex.printStackTrace();
        }
    }

    /**
     * Reloads the user's full data and saves it through AlsaNex.saveUserData, returning at once
     * with no callback when offline. The refresh callback fires only on success, after the data is
     * saved; failures are ignored. onFinish dismisses the shared progress dialog on any outcome,
     * though this method shows none itself.
     */
    public void refreshUserData() throws Exception{
        if(!AppUtils.isNetworkAvailable())return;
        FacebookModel fbModel = new FacebookModel();
        fbModel.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        fbModel.setTimestamp(System.currentTimeMillis());
        RequestMain request = new RequestMain();
        request.setData(fbModel);
        Call<ResponseMain<UserFullDataResponse>> call =
                ApiClient.createApi().userDataChangeRequest(AppPreferences.getUserId(), "android");
        call.enqueue(new ApiCallback<ResponseMain<UserFullDataResponse>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<UserFullDataResponse>> resp) {
                AlsaNex.getInstance().saveUserData(resp.body());
                if(refreshCallback!=null) {
                    GemsHelper.this.refreshCallback.onRefreshed();
                }
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    //Non static, non-singleton
    public void setGemsCallback(GemsCallback gemsCallback) {
        this.gemsCallback = gemsCallback;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback){
        this.refreshCallback=refreshCallback;
    }

    /**
     * Enqueues a gems request for the stored user, whose body carries the user id and the current
     * time in milliseconds. When offline, or when "user_id" is empty, it returns without calling
     * the gems callback, so a waiting caller hears nothing. A failed call delivers null, and a
     * received response goes to handleGemsResponse.
     */
    public void fetchGems()throws Exception{
        if (!AppUtils.isNetworkAvailable()) return;
        String userId = AppPreferences.getString(context, "user_id", "");
        if (TextUtils.isEmpty(userId)) return;
        RequestMain request = new RequestMain();
        RequestProfile requestProfile = new RequestProfile();
        long timestamp = System.currentTimeMillis();
        requestProfile.setUserId(userId);
        requestProfile.setTimestamp(timestamp);
        request.setData(requestProfile);
        Call<ResponseMain<GemsResponse>> call = ApiClient.createApi().fetchGems(request);
        call.enqueue(new ApiCallback<ResponseMain<GemsResponse>>(context) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<GemsResponse>> resp) {
                handleGemsResponse(resp.body());
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
                // Failure reports null, the same result as an unsuccessful body in
                // handleGemsResponse.
                if (gemsCallback != null)
                    GemsHelper.this.gemsCallback.onGemsLoaded(null);
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }
}
