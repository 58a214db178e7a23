/*
 * Wraps the app's server calls for FCM registration, do-not-disturb, call reconnects, purchase
 * validation, credit balance, blocking and several summaries behind one lazily created shared
 * instance that holds no other state. Each method builds a RequestMain around a data model,
 * usually stamped with the stored "user_id" and the current time in milliseconds. It then enqueues
 * the request through ApiClient.createApi() and handles the result asynchronously. Results reach
 * the caller through the small callback interfaces declared at the end, or are written to
 * AppPreferences under keys such as "TOTAL_GEMS", "fcm_id", "talk_id" and
 * "MAKE_NEW_FRIENDS_SUMMERY". Many handlers end by dismissing the shared DialogUtils progress
 * dialog, and most failures are silent.
 */
package com.alsanex.helpers.api;

import android.app.Activity;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.billing.Purchase;
import com.alsanex.dailypicks.model.DailyPicksSummaryResponse;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.block.RequestBlockUser;
import com.alsanex.gson_models.call.RequestCallReconnect;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.notification.NotificationRequest;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.purchase.PurchaseData;
import com.alsanex.gson_models.purchase.ValidatePurchase;
import com.alsanex.gson_models.request_talk.RequestDoNotDisturb;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talkingpoints.vouchers.TalkingPointsSummary;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TalkApi {
    private static TalkApi instance;
    /**
     * Synchronized so that concurrent first calls cannot create two instances; every later call
     * returns the same object.
     */
    public static synchronized TalkApi getInstance() {
        if (instance == null) {
            instance = new TalkApi();
        }
        return instance;
    }

    /**
     * Registers a new FCM token with the server. The token is stored under "fcm_id" before the
     * request, so it is kept even if the request fails. This is the same call syncCreditBalance
     * makes, but with resend set to true and with every outcome ignored.
     */
    private void registerFcmToken(String token) {
        RequestTalkContacts params = new RequestTalkContacts();
        params.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        /*FCM ID for user*/
        AppPreferences.setString(AlsaNex.getAppContext(), "fcm_id", token);
        params.setResend(true);
        params.setFcm_id(token);
        params.setTimeZone(AppUtils.getLocalTimeZoneId());
        params.setTimestamp(System.currentTimeMillis());
        RequestMain req = new RequestMain();
        req.setData(params);
        Call<ResponseMain<Data>> call = ApiClient.createApi().callReceivedReqCount(req);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> resp) {

            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {

            }
        });
        // Runs right after the request is queued, not after its response.
        AppUtils.updateFcmInApplozic();
    }

    /**
     * Turns do-not-disturb on for a number of minutes, or off with -1. When offline it shows the
     * internet error toast and sends nothing.
     */
    public void setDoNotDisturb(int minutes) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToastLong(AlsaNex.getAppContext(),
                    AlsaNex.getAppContext().getResources().getString(R.string.error_internet));
            return;
        }
        RequestDoNotDisturb request = new RequestDoNotDisturb();
        request.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        // Only -1 means off, and then no duration is sent; any other value, including 0 or another
        // negative, is sent as "yes" with the number as text, so 30 gives status_for "30".
        if (minutes != -1) {
            request.setStatus("yes");
            request.setStatus_for(minutes + "");
        } else {
            request.setStatus("no");
        }
        request.setTimestamp(System.currentTimeMillis());
        RequestMain req = new RequestMain();
        req.setData(request);
        Call<ResponseMain<Data>> call = ApiClient.createApi().callDoNotDisturb(req);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> resp) {

            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {
                // The dismiss call is wrapped so an exception from it is only logged instead of
                // escaping the response handler.
                try {
                    DialogUtils.dismissProgress();

                } catch (Exception e) {//Ignore
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Starts an outgoing reconnect to otherUserId. When offline it returns before any state change
     * and never calls the callback. Otherwise the call state moves to CALL_GO_LIVE with reason
     * RECONNECT_OUTGOING before the request is sent, and the failure path does not move it back. A
     * fresh talk id is generated and stored under "talk_id" for this attempt.
     */
    public void reconnectCall(int otherUserId, String source, ReconnectCallback callback) {
        if (!AppUtils.isNetworkAvailable()) return;
        CallStateManager.CallState.handleTransitionWithReason(
                CallStateManager.CallState.CALL_GO_LIVE,
                CallReason.RECONNECT_OUTGOING,null
        );
        CallStatusManager.getInstance().logEvent("type_api",
                "Initiating reconnect call. reconnect  api called : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        String talkId = AppUtils.generateUniqueId();
        AppPreferences.setString(AlsaNex.getAppContext(), "talk_id", talkId);
        RequestCallReconnect body = new RequestCallReconnect();
        // An empty or null source falls back to the TB_LIST tab source.
        source = TextUtils.isEmpty(source) ? AppConstants.TabSource.TB_LIST.source : source;
        body.setCall_source(source);
        body.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        body.setId(otherUserId + "");
        // The talk id is read back from preferences, so the body carries what was stored; the same
        // id is also sent as a number below.
        body.setTalk_id(AppPreferences.getString(AlsaNex.getAppContext(), "talk_id", ""));
        // The id must be all digits within long range, or parseLong throws NumberFormatException
        // out of this method after the state change above.
        if (!TextUtils.isEmpty(talkId)) {
            body.setTalk_id_Long(Long.parseLong(talkId));
        }
        body.setTimestamp(System.currentTimeMillis());
        body.setType("talk_status");
        RequestMain request = new RequestMain();
        request.setData(body);
        Call<ResponseMain<Data>> reconCall = ApiClient.createApi().connectTalkStatus(request);
        reconCall.enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> resp) {
                // Any response that reaches onSuccess counts as a reconnect, and the body is only
                // logged through resp.toString(). The time is recorded in reconnectTimes[0] before
                // the states are synced and the callback is told.
                CallStatusManager.reconnectTimes[0] = System.currentTimeMillis();
                CallStatusManager.getInstance().logEvent("type_call_state",
                        "Talk ID - " + AppPreferences.getString(AlsaNex.getAppContext(), "talk_id", "") + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                CallStatusManager.getInstance().logEvent("type_api",
                        "Initiating reconnect call. reconnect api response - " + resp.toString() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                CallStatusManager.getInstance().syncStates();
                callback.onReconnected();
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
                // The callback is used without a null check on both paths; the failure text comes
                // from the FailureMessage.
                callback.onReconnectFailed(failureMessage.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Verifies a store purchase with the server while a verifying-payment progress dialog is
     * shown, and onFinish closes it. The body carries the purchase's SKU as gems key, its package
     * name, signature and token.
     */
    public void validatePurchaseWithDialog(final Activity activity, Purchase purchase, final PurchaseCallback callback) {
        DialogUtils.showProgressWithMessage(activity,
                AlsaNex.getAppContext().getString(R.string.verifying_payment));
        long timestamp = System.currentTimeMillis();
        ValidatePurchase validateRequest = new ValidatePurchase();
        validateRequest.setTimestamp(timestamp);
        validateRequest.setUserId(AppPreferences.getString(activity, "user_id", ""));
        PurchaseData purchaseData = new PurchaseData();
        purchaseData.setGemsKey(purchase.getSku());
        purchaseData.setPackageName(purchase.getPackageName());
        purchaseData.setSignature(purchase.getSignature());
        purchaseData.setToken(purchase.getToken());
        validateRequest.setPurchaseData(purchaseData);
        RequestMain body = new RequestMain();
        body.setData(validateRequest);
        Call<ResponseMain<ProfileResponse>> call = ApiClient.createApi().validatePurchase(body);
        call.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ProfileResponse>> resp) {
                // The callback runs only when the body reports success; an unsuccessful body ends
                // without any call.
                if (resp.body().isSuccess()) {
                    try {
                        // The new total must be integer text: "120" is stored as "120", while
                        // "12.5" or null throws, is logged and leaves "TOTAL_GEMS" as it was, and
                        // the callback is still called.
                        int gems = Integer.parseInt(resp.body().getData().getProfile().getTotalGems());
                        AppPreferences.setString(activity, "TOTAL_GEMS", gems + "");
                    } catch (Exception ex) {
                        Crashlytics.logException(ex);
                        ex.printStackTrace();
                    }
                    callback.onPurchase(resp.body().getData());
                }
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
                // Only display id 1008 shows the message that the purchase went through but
                // credits were not added; other failures show nothing here.
                if (displayMessageId == 1008) {
                    DialogUtils.showMessageDialog("Your purchase was successful, but we faced a temporary issue in adding credits to your account. Kindly get in touch with us at help@support.example", activity);
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Loads the daily picks and home page summary; when offline it returns without calling the
     * callback.
     */
    public void fetchDailyPicks(Activity activity, final DailyPicksCallback callback) {
        if (!AppUtils.isNetworkAvailable()) return;
        Call<ResponseMain<DailyPicksSummaryResponse>> call = ApiClient.createApi().getDailyPicksAndHomePageSummary();
        call.enqueue(new ApiCallback<ResponseMain<DailyPicksSummaryResponse>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<DailyPicksSummaryResponse>> resp) {
                if (resp != null) {
                    // An exception from a null body or thrown by the callback itself is logged and
                    // swallowed; a failure response calls nothing.
                    try {
                        callback.onDailyPicksLoaded(resp.body().getData());
                    } catch (Exception ex) {
                        Crashlytics.logException(ex);
                        ex.printStackTrace();
                    }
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

    /**
     * Fetches the credit balance, stores it as text under "TOTAL_GEMS" and then passes the detail
     * to the callback. When offline it shows an OK dialog. A "user_id" that does not parse as an
     * int, such as an empty one, ends the method silently with no request.
     */
    public void fetchCreditBalance(final Activity activity, final CreditBalanceCallback callback) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain request = new RequestMain();
        NotificationRequest requestModel = new NotificationRequest();
        try {
            requestModel.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id", "")));
        } catch (NumberFormatException n) {//Ignore
            n.printStackTrace();
            return;
        }
        request.setData(requestModel);
        Call<ResponseMain<CreditDetail>> call = ApiClient.createApi().getCreditBalance(AppPreferences.getUserIdInt());

        call.enqueue(new ApiCallback<ResponseMain<CreditDetail>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<CreditDetail>> response) {
                if (response == null) return;
                // Null data leaves the stored balance alone and skips the callback.
                if (response != null && response.body().getData() != null) {
                    CreditDetail creditDetail = response.body().getData();
                    // The balance is cast to int, dropping any fraction, and stored as text.
                    AppPreferences.setString(activity, "TOTAL_GEMS", (int) creditDetail.getBalance() + "");
                    callback.onSuccess(creditDetail);
                }
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }

            // Unlike most methods here, no progress dialog is dismissed, and failures reach no
            // callback.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the talking points summary. A null activity returns at once and being offline shows an
     * OK dialog; neither case calls the callback.
     */
    public void fetchTalkingPoints(Activity activity, final TalkingPointsCallback callback) {
        if (activity == null) return;
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        Call<ResponseMain<TalkingPointsSummary>> call = ApiClient.createApi().getTalkingPointsSummary();
        call.enqueue(new ApiCallback<ResponseMain<TalkingPointsSummary>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<TalkingPointsSummary>> response) {
                // The data is passed on unchecked and may be null; failures are ignored.
                callback.onSuccess(response.body().getData());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                //Ignore
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Sends a block-state request for talkerUserId with block set to false, showing the
     * un_blocking_user progress text until onFinish. When offline it shows an OK dialog and sends
     * nothing; a null id is sent as the text "null".
     */
    public void blockUser(Activity context, Integer talkerUserId, final BlockCallback callback) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(
                    context.getString(R.string.error_internet), context);
            return;
        }
        RequestBlockUser requestBlock = new RequestBlockUser();
        requestBlock.setUserId(AppPreferences.getString(context, "user_id", ""));
        requestBlock.setBlock(false);
        requestBlock.setBlockUserId(talkerUserId + "");
        requestBlock.setTimestamp(System.currentTimeMillis());
        RequestMain body = new RequestMain();
        body.setData(requestBlock);
        DialogUtils.showProgressWithMessage(context, context.getString(R.string.un_blocking_user));
        Call<ResponseMain> call = ApiClient.createApi().blockUserRequest(body);
        call.enqueue(new ApiCallback<ResponseMain>(context) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
                // The body's success flag is not read, so any non-null body triggers the callback.
                if (response != null && response.body() != null)
                    callback.onBlocked();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Validates a message purchase using only the gems key and message id, with no token or
     * signature. The outcome is not passed back, and only failure id 1008 shows the credits
     * message. onFinish dismisses the shared progress dialog, though this method shows none.
     */
    public void validateMessagePurchase(Activity activity, String gemsKey, String msgId) {
        long timestamp = System.currentTimeMillis();
        ValidatePurchase validateRequest = new ValidatePurchase();
        validateRequest.setTimestamp(timestamp);
        validateRequest.setUserId(AppPreferences.getString(activity, "user_id", ""));
        PurchaseData purchaseData = new PurchaseData();
        purchaseData.setGemsKey(gemsKey);
        purchaseData.setMessage(msgId);
        validateRequest.setPurchaseData(purchaseData);
        new GsonBuilder().
                disableHtmlEscaping().
                create();
        RequestMain body = new RequestMain();
        body.setData(validateRequest);
        Call<ResponseMain<ProfileResponse>> call = ApiClient.createApi().validatePurchase(body);
        call.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ProfileResponse>> resp) {
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
                if (displayMessageId == 1008) {
                    DialogUtils.showMessageDialog("Your purchase was successful, but we faced a temporary issue in adding credits to your account. Kindly get in touch with us at help@support.example", activity);
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Validates a purchase with the same fields as validatePurchaseWithDialog, but shows nothing
     * and ignores every result apart from dismissing the shared progress dialog at the end.
     */
    public void validatePurchaseSilently(Purchase purchase) {
        long timestamp = System.currentTimeMillis();
        ValidatePurchase validateRequest = new ValidatePurchase();
        validateRequest.setTimestamp(timestamp);
        validateRequest.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        PurchaseData purchaseData = new PurchaseData();
        purchaseData.setGemsKey(purchase.getSku());
        purchaseData.setPackageName(purchase.getPackageName());
        purchaseData.setSignature(purchase.getSignature());
        purchaseData.setToken(purchase.getToken());
        validateRequest.setPurchaseData(purchaseData);
        RequestMain body = new RequestMain();
        body.setData(validateRequest);
        Call<ResponseMain<ProfileResponse>> call = ApiClient.createApi().validatePurchase(body);
        call.enqueue(
                new ApiCallback<ResponseMain<ProfileResponse>>(AlsaNex.getAppContext()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {

                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }
                }
        );
    }

    /**
     * Loads the make-friends summary, hands it to the callback on the response thread, then caches
     * it from a separate thread.
     */
    public void fetchMakeFriendsSummary(final MakeFriendsSummaryCallback callback) {
        Call<ResponseMain<ResponseMakeFriendsSummary>> call = ApiClient.createApi().getMakeFriendsSummary();
        call.enqueue(new ApiCallback<ResponseMain<ResponseMakeFriendsSummary>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseMakeFriendsSummary>> resp) {
                // The callback comes first, so the caller does not wait on the JSON work.
                callback.onSuccess(resp.body().getData());
                new Thread(() -> saveMakeFriendsSummary(resp)).start();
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

    /**
     * Serializes the summary with Gson and stores it under "MAKE_NEW_FRIENDS_SUMMERY". A null data
     * value is stored as the text "null", and any exception is only printed.
     */
    private static void saveMakeFriendsSummary(Response<ResponseMain<ResponseMakeFriendsSummary>> summaryResponse) {
        try {
            String toSave = new Gson().toJson(summaryResponse.body().getData());
            AppPreferences.setString(AlsaNex.getAppContext(), "MAKE_NEW_FRIENDS_SUMMERY", toSave);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the user id, the FCM id and the local time zone, then stores the returned credit
     * balance as text under "TOTAL_GEMS".
     */
    public void syncCreditBalance() {
        // Same request as registerFcmToken, but without resend, and this one reads the response.
        RequestTalkContacts params = new RequestTalkContacts();
        params.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        /*FCM ID for user*/
        AppPreferences.setString(AlsaNex.getAppContext(), "fcm_id", FirebaseInstanceId.getInstance().getToken());
        params.setFcm_id(AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", ""));
        params.setTimeZone(AppUtils.getLocalTimeZoneId());
        params.setTimestamp(System.currentTimeMillis());
        RequestMain req = new RequestMain();
        req.setData(params);

        Call<ResponseMain<Data>> call = ApiClient.createApi().callReceivedReqCount(req);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> resp) {
                try {
                    if (resp.body().getData() != null) {
                        try {
                            // creditBal must be integer text: "40" stores "40", while "40.5" or
                            // null throws NumberFormatException and leaves "TOTAL_GEMS" unchanged.
                            // A null body is caught by the outer handler and logged.
                            int gems = Integer.parseInt(resp.body().getData().getCreditBal());
                            AppPreferences.setString(AlsaNex.getAppContext(), "TOTAL_GEMS", gems + "");
                        } catch (NumberFormatException ne) {//Ignore
                            ne.printStackTrace();
                        }
                    }
                } catch (Exception e) {//Ignore
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int displayMessageId, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Forces a new FCM token. A background thread deletes the current instance id, requests a new
     * one and registers any non-empty token through registerFcmToken.
     */
    public void refreshFcmToken() {
        /* REFRESH FCM TOKEN */
        Thread chn = new Thread() {
            @Override
            public void run() {
                try {
                    // This is a blocking network call, which is why it runs on its own thread; an
                    // IOException is printed and a new token is still requested.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> handleTokenTask(task));
            }

            private void handleTokenTask(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
                // A failed task or an empty token registers nothing.
                if (!task.isSuccessful()) return;
                String newToken = task.getResult().getToken();
                if (!TextUtils.isEmpty(newToken)) {
                    registerFcmToken(newToken);
                }
            }
        };
        chn.start();
    }

    public interface ReconnectCallback {
        void onReconnected();

        void onReconnectFailed(String message);
    }

    /**
     * Called only after the server reports a successful validation.
     */
    public interface PurchaseCallback {
        void onPurchase(ProfileResponse response);
    }

    public interface TalkingPointsCallback {
        void onSuccess(TalkingPointsSummary talkingPointsSummary);
    }

    public interface CreditBalanceCallback {
        void onSuccess(CreditDetail creditDetail);
    }

    public interface DailyPicksCallback {
        void onDailyPicksLoaded(DailyPicksSummaryResponse summary);
    }

    public interface MakeFriendsSummaryCallback {
        void onSuccess(ResponseMakeFriendsSummary resp);
    }

    public interface BlockCallback{
        void onBlocked();
    }
}
