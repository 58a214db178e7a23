/*
 * Runs a Paytm checkout through the app's backend and the Paytm SDK. startPaymentProcess sends the
 * SKU, amount and extra-credit percentage to an initiation endpoint behind a progress dialog, then
 * turns the returned request parameters into a string map for startPaytmTransaction. That method
 * starts the SDK's production service; when a transaction response arrives, it copies the result
 * Bundle into a map and hands it to updatePaymentStatus, which reports it to an update endpoint.
 * On success a sticky "success" event is posted and, inside PurchaseCreditActivity, the purchased
 * gems are added to a stored total. The extraPercentage and gems values are passed unchanged
 * through all three calls.
 */
package com.alsanex.payment.paytm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.PurchaseCreditActivity;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.PaytmResponse;
import com.alsanex.gson_models.purchase.PurchaseData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PaytmPaymentHelper {
    /**
     * Shown by updatePaymentStatus when the update call fails with the settings request code; the
     * OK button has no listener, so it only closes the dialog.
     */
    public static void showPaymentPendingDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle("Payment through");
        builder.setMessage("Your payment has not been confirmed yet. We will notify you once your payment is confirmed.\n" +
                "                It may take upto a few hours for the payment confirmation.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    public static void startPaymentProcess(final Activity activity, Float price, String sku, final int extraPercentage, final String gems) {
        // Without a network the method returns silently: no dialog appears and no request is sent.
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        // Dismissed in this callback's onFinish.
        DialogUtils.showProgressWithMessage(activity, "Starting Payment Process");
        PurchaseData purchase = new PurchaseData();
        purchase.setGemsKey(sku);
        purchase.setAmount(price);
        purchase.setPaytmCreditPercentage(extraPercentage);
        RequestMain request = new RequestMain();
        request.setData(purchase);
        ApiClient.createApi().paytmPaymentInitiation(request).enqueue(new ApiCallback<ResponseMain<PaytmResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<PaytmResponse>> response) {
                // If the response carries no data, no transaction starts; only the progress dialog
                // is dismissed.
                if (response.body().getData() != null) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // Jackson's convertValue reshapes the untyped requestParam object into string
                    // key/value pairs, which become the PaytmOrder parameters.
                    HashMap<String, String> requestParams = objectMapper.convertValue(response.body().getData().getRequestParam(), new TypeReference<HashMap<String, String>>() {
                    });
                    startPaytmTransaction(activity, requestParams, extraPercentage, gems);
                }

            }

            // Initiation failures get no handling here.
            @Override
            public void onFailure(int requestCode, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * responseParam is the map built from the SDK's result Bundle, sent back together with the
     * extra-credit percentage.
     */
    public static void updatePaymentStatus(final Activity activity, Object responseParam, final int extraPercentage, final String gems) {
        PaytmResponse paytmResponse = new PaytmResponse();
        paytmResponse.setResponseParam(responseParam);
        paytmResponse.setPaytmCreditPercentage(extraPercentage);
        RequestMain request = new RequestMain();
        request.setData(paytmResponse);
        // Unlike initiation, this call shows no progress dialog.
        ApiClient.createApi().paytmPaymentUpdate(request).enqueue(new ApiCallback<ResponseMain<PaytmResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<PaytmResponse>> response) {
                if (response.body().getData() != null) {
                    AppUtils.showToast((Context) activity, "Payment Successful");
                    if (activity != null) {
                        // Sticky, so a subscriber that registers after this post still receives
                        // the event.
                        EventBus.getDefault().postSticky("success");
                        try {
                            if (activity instanceof PurchaseCreditActivity) {
                                // The total is stored as a string, so for example "120" plus gems
                                // "50" is stored as "170". A parse failure is caught, which leaves
                                // the total unchanged and the activity open.
                                int totalGems = Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "TOTAL_GEMS", "0"));
                                int gemsOfSessionPurchase = Integer.parseInt(gems);
                                AppPreferences.setString(AlsaNex.getAppContext(), "TOTAL_GEMS", totalGems + gemsOfSessionPurchase + "");
                                activity.finish();
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, FailureMessage failureMessage) {
                // The request code picks the message; any other code shows nothing.
                if (requestCode == FormDataFactory.requestCodeSettings) {
                    showPaymentPendingDialog(activity);
                } else if (requestCode == FormDataFactory.requestCodeLocation) {
                    AppUtils.showToast((Context) activity, "Payment Failed");
                }
            }
        });
    }

    public static void startPaytmTransaction(final Activity activity, HashMap<String, String> paramsMap, final int extraPercentage, final String gems) {
        PaytmPGService Service = PaytmPGService.getProductionService();
        PaytmOrder Order = new PaytmOrder(paramsMap);
        // The order's parameters come straight from the initiation response; the second argument
        // is passed as null.
        Service.initialize(Order, null);
        Service.startPaymentTransaction(activity, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(final Bundle bundle) {
                Log.i("payment_success", bundle.toString());
                Map<String, String> map = new HashMap<String, String>();
                // Bundle.getString returns null for values that are not strings, so those keys map
                // to null.
                for (String key : bundle.keySet()) {
                    map.put(key, bundle.getString(key));
                }
                Log.i("response", map.toString());
                // The credit update depends only on this server round trip, not on the Bundle's
                // contents directly.
                updatePaymentStatus(activity, map, extraPercentage, gems);

            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                AppUtils.showToast((Context) activity, "Transaction Canceled");
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                // Authentication failures are only logged; the user sees no message.
                Log.i("payment_client_auth", s);

            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                // Loading errors, network loss, UI errors and both cancel paths each show a toast,
                // and none of them contacts the backend.
                AppUtils.showToast((Context) activity, "Loading error! Try Again");
            }

            @Override
            public void networkNotAvailable() {
                AppUtils.showToast((Context) activity, "Network Unavailable! Try again");
            }

            @Override
            public void someUIErrorOccurred(String s) {
                AppUtils.showToast((Context) activity, "Error occurred! Try Again");
            }

            @Override
            public void onBackPressedCancelTransaction() {
                AppUtils.showToast((Context) activity, "Transaction Canceled");
            }

        });
    }
}
