/*
 * Drives the screen shown while the app searches for or waits on a call partner, from starting a
 * search to handing off to the call screen or back to the main screen. In go-live mode it calls
 * the talk-now API and waits. Reconnect mode applies to a non-talk_now call, a talk request or an
 * accept/reject entry; it sends a reconnect request or goes straight to the connected state.
 * Broadcasts, an EventBus CALL_CONNECTED event and periodic check-call results move it on: a found
 * partner starts a progress timer that polls call status and, on timeout, drops the call and
 * starts over. Every exit runs through a CallStateManager transition whose returned screen name
 * switchScreen maps to CallActivity or MainActivity, while static timers and counters are shared
 * across instances and must be cancelled and reset in order.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallCheckListener;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallEvent;
import com.alsanex.call.CallRouter;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.conference.ConferenceManager;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.RequestSyncLogs;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.call.RequestCallGoLive;
import com.alsanex.gson_models.call.RequestCallReconnect;
import com.alsanex.gson_models.changedata.Connect;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.changedata.TalkNowUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.tips.Tip;
import com.alsanex.helpers.CircularProgressDrawable;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.opentok.CallService;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStateManager.CallState;
import com.alsanex.util.CallStatusManager;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements CallCheckListener so that the CheckCallRequest sent from checkCallStatus reports back
 * through onCheckCallResult.
 */
public class ConnectingActivity extends BaseActivity implements CallCheckListener {
    private static final String TAG = "ConnectingActivity";
    /**
     * Total wait in milliseconds before an unanswered call times out. readConnectionSettings
     * overwrites it per mode (40 s for go-live, 80 s for reconnect by default), and the progress
     * bar uses it as its max.
     */
    private static int connectionTimeout = 40000;
    /**
     * Seconds shown by the pre-search countdown; read from settings with a default of 3.
     */
    private static int connectWaitSeconds = 5;
    /**
     * Timers are static, so they outlive a single instance; each is cancelled and nulled before a
     * replacement is made, and again in onDestroy.
     */
    private static Timer progressTimer;
    private static Timer hintTimer;
    private static Timer countdownTimer;
    /**
     * True for a talk-now search. readIntentExtras or the onCreate restore path set it false for
     * reconnect-style calls, and it then selects timeouts, APIs and analytics events throughout
     * the class.
     */
    public boolean isGoLive = true;
    /**
     * Set true in onUserConnected and false again when a new search starts in onStartConnecting.
     */
    public static boolean userConnected;
    /**
     * Approximate milliseconds since the partner was found, advanced by 10 on every 10 ms progress
     * tick. switchToCallScreen copies it into the connected model as the connection time.
     */
    public static int connectionElapsed = 0;
    /**
     * Read from EXTRA_IS_FROM_ACCEPT_REJECT. When set it forces reconnect mode, skips the ringtone
     * and can skip routing the call in showConnectedState.
     */
    public boolean isFromAcceptReject;
    /**
     * Handles ACTION_PRESENCE_FAILED. The user is sent to rest with a no-internet reason only when
     * the thrown-out setting is on and presence_zone is not full_off (compared ignoring case);
     * otherwise the event is only synced as a log entry.
     */
    BroadcastReceiver presenceFailedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectingActivity.this.isFinishing()) {

                boolean isUserThrownOut = AppPreferences.getBoolean(hostActivity, "settings_is_user_thrown_out_on_presence_send_failure", false);
                String flag = AppPreferences.getString(hostActivity, "presence_zone", "full_off");
                if (isUserThrownOut && !flag.equalsIgnoreCase("full_off")) {
                    AppUtils.showToastLong(hostActivity, getString(R.string.error_internet));
                    onNoInternet();
                } else {
                    RequestSyncLogs repLogs = new RequestSyncLogs();
                    repLogs.setMessage("Received No Internet - internetDisconnectedReceiver");
                    repLogs.setLog("No Internet but not throwing user out of live zone");
                    CallStatusManager.getInstance().syncLogs(repLogs);
                }

            }
        }
    };

    /**
     * Runs on dbHandlerThread's looper, because createLanguageHandler builds its Handler there. A
     * message with what 1 carries the saved language list; when that list has no English, the
     * add-English snackbar is offered after languagePopupTime ms, and only if the state is still
     * CALL_GO_LIVE at that moment.
     */
    Handler.Callback languageHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    languages = (List<Language>) msg.obj;
                    if (!AppUtils.hasEnglish(languages)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CallStateManager.currentState == CallState.CALL_GO_LIVE) {
                                    showLanguageSnackbar();
                                }
                            }
                        }, languagePopupTime);


                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage also see the message.
            return false;
        }
    };
    /**
     * Background thread started in onCreate before any flow runs. createLanguageHandler needs its
     * looper, and onDestroy quits it.
     */
    private HandlerThread dbHandlerThread;
    private List<Language> languages;
    /**
     * Stops the ringtone when the screen turns off; any other action is ignored.
     */
    BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                stopRingtone();
            }

        }
    };
    /**
     * Set to this in onCreate, and used as the Context and for runOnUiThread throughout the class.
     */
    private Activity hostActivity;
    private CacheDatabase localStore;
    private Snackbar snackbar;
    private TalkRequest talkRequest;
    private AlphaAnimation findingAnimation;
    /**
     * Delay in milliseconds before the add-English snackbar appears; settings give 10 s by
     * default.
     */
    private static int languagePopupTime = 10000;
    private MediaPlayer ringtonePlayer;
    @BindView(R.id.txtFindingPartner)
    TextView txtFindingPartner;
    @BindView(R.id.progress_connection)
    ProgressBar progressConnection;
    @BindView(R.id.rip_location)
    RippleBackground rippleLocation;
    @BindView(R.id.ll_stop_connecting)
    LinearLayout llStopConnecting;
    @BindView(R.id.bottom_cardview)
    CardView bottomCard;
    @BindView(R.id.card_hint)
    CardView cardHint;
    @BindView(R.id.tv_hint_text)
    TextSwitcher hintTextSwitcher;
    /**
     * Index of the next tip to show. It is shared with the hint timer thread and reset to 0 when
     * rotation starts or wraps.
     */
    private static int hintIndex;
    @BindView(R.id.rl_content_connecting_activity)
    RelativeLayout mainView;
    @BindView(R.id.iv_partner)
    ImageView ivPartnerUser;
    @BindView(R.id.rl_partner)
    RelativeLayout rlUserImage;
    @BindView(R.id.iv_progress_countdown)
    ImageView ivProgress;
    @BindView(R.id.txt_connect_wait)
    RegularTextView txtConnectWait;
    @BindView(R.id.rl_connect_wait)
    RelativeLayout rlConnectWait;
    /**
     * The call pairing model. It comes from the intent, a USER_CONNECTED broadcast or SessionData
     * on the restore path, and is passed to every state transition.
     */
    private ConnectedUsersModel connectedUsers;
    /**
     * Check-call polling settings, loaded on a background thread by loadConnectStatus.
     * startProgressTimer skips polling while this is still null.
     */
    private Connect connectConfig;
    /**
     * The other participant, chosen by resolvePartnerUser from the connected model.
     */
    private FirebaseUserModel partnerUser;

    BroadcastReceiver internetConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            CallState previousState = CallStateManager.currentState;

            if (previousState == CallState.CALL_INIT || previousState == CallState.CALL_WAITING_FOR_CALL || previousState == CallState.CALL_GO_LIVE || previousState == CallState.CALL_WAITING_FOR_STREAMS) {

            } else if (previousState == CallState.CALL_PROGRESS) {

            } else {

            }


        }
    };

    /**
     * Each unregister is attempted on its own, so one failure does not skip the rest, including
     * the EventBus unregister.
     */
    private void unregisterReceivers() {
        // Can run twice on one exit: once from switchToMainScreen or switchToCallScreen and again
        // from onDestroy. unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered, which the helper absorbs; the same applies on the restore path, where
        // nothing was registered.
        unregisterSafely(screenOffReceiver);
        unregisterSafely(callEventReceiver);
        unregisterSafely(presenceFailedReceiver);
        unregisterSafely(internetConnectedReceiver);
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs and stops the progress timer; it does not finish the activity.
     */
    private void onScreenRemoved() {
        CallStatusManager.getInstance().logEvent("type_firebase", "Removed Connecting Screen - " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        cancelProgressTimer();
    }

    /**
     * Triggered when time is over and user is yet not connected OR user has not picked call.
     */
    private synchronized void onTimeOver() {
        // Called from the progress timer thread. The elapsed value is captured and reset to 0
        // before posting, so ticks that run before the UI runnable cancels the timer count up from
        // 0 again instead of calling onTimeOver repeatedly.
        CallStatusManager.getInstance().logEvent("type_firebase", "actionTimeOver- " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        Log.d(TAG, "actionTimeOver: ");
        Log.d(TAG, "Time Over actionTimeOver: ");
        final int elapsedAtTimeOver = connectionElapsed;
        connectionElapsed = 0;
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelProgressTimer();
                try {
                    if (!ConnectingActivity.this.isFinishing()) {

                        // A connect, entry-removed or check-call drop may already have moved the
                        // state on, so only a call that is still ringing is dropped here.
                        if (!CallState.isCallRinging()) {
                            Log.d(TAG, "Call Already Dropped. Ignoring : actionTimeOver | Current State : " + CallStateManager.currentState.getState());
                            CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : actionTimeOver | Current State : " + CallStateManager.currentState.getState() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                            return;
                        }
                        CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : actionTimeOver" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                        Log.d(TAG, "Dropping call : actionTimeOver");
                        // Dropped with a no-answer reason. On the conference path (useOpenTok
                        // false), the login timeout is also checked.
                        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, CallReason.CALL_DROPPED_NO_ANSWER, connectedUsers);

                        if (!CallDataManager.useOpenTok) {
                            ConferenceManager.getInstance().checkLoginTimeout();
                        }


                        Log.d(TAG, "Time Over: ");
                        // Steps run in this order: record the no-answer reason on the connect
                        // entry, remove the entries, release the call locally and show the
                        // message. The missed call is then reported with the elapsed time captured
                        // before the reset, and a new search starts, or the screen rests in
                        // reconnect mode.
                        CallStatusManager.getInstance().updateGetConnect(connectedUsers, "miss_call_reason", CallStatusManager.MissCallReason.NO_ANSWER);
                        SessionData.getInstance().getPendingTags().add("Time Over");
                        CallStatusManager.getInstance().removeConnectEntries(connectedUsers);
                        personNotAvailable();
                        showMissCallMessage(CallStatusManager.MissCallReason.NO_ANSWER.name());
                        onScreenRemoved();
                        CallStatusManager.getInstance().sendMissedCall(connectedUsers, CallStatusManager.MissCallReason.NO_ANSWER.name(), "", "" + elapsedAtTimeOver);
                        startTalkNow(CallReason.CALL_MISSED.getReason());
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Dispatches app-internal call broadcasts by action. Which actions arrive depends on the
     * filter built by CallStateManager.createActionFilter.
     */
    BroadcastReceiver callEventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "com.alsanex.USER_CONNECTED":
                    // A connect that arrives when the call is no longer ringing is not shown;
                    // instead the stop button is re-enabled through a broadcast.
                    if (CallStateManager.CallState.isCallRinging()) {
                        connectedUsers = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                        showConnectedState();
                        onUserConnected();
                    } else {
                        AlsaNex.getInstance().sendBroadcast(new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING"));
                    }
                    break;

                case "com.alsanex.ACTION_ENABLE_STOP_CONNECTING":
                    enableStopConnecting();
                    break;
                case "com.alsanex.ACTION_DISABLE_STOP_CONNECTING":
                    disableStopConnecting();
                    break;
                case "com.alsanex.ACTION_ENTRY_REMOVED":
                    ConnectedUsersModel connectedUsersModel = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                    // Ignores removal events for a different call. Both models and both unique ids
                    // must be present and equal ignoring case, so a stale entry from an earlier
                    // call cannot drop this one.
                    if (connectedUsers == null || connectedUsersModel == null
                            || TextUtils.isEmpty(connectedUsers.getUnique_id())
                            || TextUtils.isEmpty(connectedUsersModel.getUnique_id())
                            || !connectedUsers.getUnique_id().equalsIgnoreCase(connectedUsersModel.getUnique_id())) {
                        return;
                    }
                    onEntryRemoved(connectedUsersModel);
                    break;

                case "com.alsanex.GO_LIVE_FAILED":
                    onGoLiveFailed();
                    break;

                case "com.alsanex.ACTION_UPDATE_LOGS":
                    addOverlay();
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Loads connectConfig off the UI thread on a one-shot thread. quitSafely still lets the
     * already-posted load run before the looper stops, so the thread ends after that single task.
     */
    private void startStatusLoader() {

        final HandlerThread hnadlerThread = new HandlerThread("db_handler");
        hnadlerThread.start();

        Handler mHandler = new Handler(hnadlerThread.getLooper());

        mHandler.post(() -> loadConnectStatus());
        hnadlerThread.quitSafely();

    }


    /**
     * Asks the server whether the call went through, and the answer comes back in
     * onCheckCallResult. It is called from the progress timer thread.
     */
    private void checkCallStatus() {
        Log.d(TAG, "run: check for call");
        try {
            if (!this.isFinishing()) {
                new CheckCallRequest(connectedUsers, "connect", this).sendCheckCall();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Ends whichever call transport CallDataManager.useOpenTok selects.
     */
    private void disconnectCall() {
        SessionData.getInstance().getPendingTags().add("disconnectCall ");
        if (CallDataManager.useOpenTok) {
            OpentokSessionManager.getInstance().disconnectSession();
        } else {
            ConferenceManager.getInstance().leaveConference();
        }
    }

    /**
     * Repeat calls do nothing: after the first call the player is null.
     */
    private void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Resets the connecting state when the other user is not available.
     */
    private void personNotAvailable() {
        // Clearing talk_id makes both stop-request methods return early for this attempt. The stop
        // button is re-enabled before the call transport is disconnected.
        try {
            SessionData.getInstance().getPendingTags().add("personNotAvailabe ");
            AppUtils.clearAllNotifications();
            AppPreferences.setString(hostActivity, "talk_id", "");

            CallStatusManager.getInstance().logEvent("type_firebase", "personNotAvailabe- " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            enableStopConnecting();
            stopRingtone();
            disconnectCall();
        } catch (Exception e) {
            SessionData.getInstance().getPendingTags().add("error :  " + e.getMessage());
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Timer.cancel does not stop a tick that is already running, which is why the timer task also
     * checks progressTimer for null. The field is nulled even when no timer existed.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            CallStatusManager.getInstance().logEvent("type_firebase", "connecting screen timer canceled." + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }
        progressTimer = null;
    }

    private void stopConnecting() {

        // Go-live only. It logs how long the search ran when a start time was recorded; for
        // example, stopping 15000 ms after searchTimestamps[0] gives t_wait 15000.
        if (isGoLive) {
            Bundle params = new Bundle();
            params.putString("talk_id", AppPreferences.getString(hostActivity, "talk_id", ""));

            if (CallStatusManager.searchTimestamps[0] > 0) {
                params.putLong("t_wait", (System.currentTimeMillis() - CallStatusManager.searchTimestamps[0]));
            }
            params.putString("language", AppUtils.joinLanguages(languages));
            AnalyticsHelper.logEvent(AlsaNex.getInstance(), "stop_connecting", params);
            Log.d(TAG, "setStopConnecting: ");
            CallStatusManager.getInstance().logEvent("type_firebase", "Stop Connecting Event : " + params.toString() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }
        // The transition returns the simple name of the screen to show next, which switchScreen
        // maps to an activity.
        String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_STOP_CONNECTING, connectedUsers);
        switchScreen(nextState);
    }

    /**
     * Triggered when the other user has picked up the call.
     */
    private void onCallConnected() {
        // Reached from the EventBus CALL_CONNECTED event. Without a connected model there is
        // nothing to pass to the call screen, so the event is only logged.
        if (!isFinishing()) {
            if (connectedUsers == null) {
                CalvofenLogger.logEventDetail(TAG, "connectedUsersModel is null ");
                return;
            }
            Log.d("Receiver Id", connectedUsers.getReceiver_id());

            String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_CONNECT, CallReason.DEFAULT_REASON, connectedUsers);
            switchScreen(nextState);

        } else {
            CalvofenLogger.logEventDetail(TAG, "isFinishing : " + isFinishing());
        }
    }

    private void sendReconnectStopRequest() {

        // Returns silently when there is no network, no talk_id or no talk request; no retry is
        // made.
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        if (TextUtils.isEmpty(AppPreferences.getString(hostActivity, "talk_id", ""))) {
            return;
        }

        if (talkRequest == null) {
            return;
        }
        CallStatusManager.getInstance().logEvent("type_api", "Reconnect call. Stop connecting api called : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        RequestCallReconnect requestCallReconnect = new RequestCallReconnect();
        requestCallReconnect.setUser_id(AppPreferences.getString(hostActivity, "user_id", ""));
        requestCallReconnect.setVersion_name("3.4.9");
        requestCallReconnect.setTalk_id(AppPreferences.getString(hostActivity, "talk_id", ""));


        requestCallReconnect.setId(talkRequest.getId() + "");
        // A talk request with a non-empty message is reported as talk_status, and any other as
        // talk_request.
        requestCallReconnect.setType(talkRequest != null && !TextUtils.isEmpty(talkRequest.getMessage()) ? "talk_status" : "talk_request");
        requestCallReconnect.setTimestamp(System.currentTimeMillis());
        RequestMain requestCallGoLive = new RequestMain();
        requestCallGoLive.setData(requestCallReconnect);

        Call<ResponseMain<Data>> stopReconnectCall = ApiClient
                .createApi().stopReConnectingRequest(requestCallGoLive);

        // The screen does not wait for this response, because btnStopConnecting calls
        // stopConnecting right after enqueueing. Only a success body is logged.
        ApiCallback<ResponseMain<Data>> callback = new ApiCallback<ResponseMain<Data>>(hostActivity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

                CallStatusManager.getInstance().logEvent("type_api", "Stop connecting api response - " + String.valueOf(response.body()) + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {

            }
        };
        stopReconnectCall.enqueue(callback);

    }

    /**
     * Needs a non-null talkRequest, which startReconnectFlow checks first. A successful reconnect
     * does nothing here and the screen keeps waiting for a connect event; on failure the message
     * is shown and the screen stops connecting.
     */
    private void sendMatchRequest() {
        new TalkApi().reconnectCall(talkRequest.getId(),
                getIntent().getStringExtra("extra_call_source"),
                new TalkApi.ReconnectCallback() {
                    @Override
                    public void onReconnected() {

                    }

                    @Override
                    public void onReconnectFailed(String message) {
                        AppUtils.showToastLong(hostActivity, message);
                        stopConnecting();
                    }
                });
    }

    /**
     * Marks the pending connect entry as unreachable when one exists, then rests with a
     * no-internet reason.
     */
    private void onNoInternet() {
        Log.d(TAG, "actionNoInternet: ");
        if (connectedUsers != null) {
            CallStatusManager.getInstance().updateGetConnect(connectedUsers, "miss_call_reason", CallStatusManager.MissCallReason.UNREACHABLE);
        }
        String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_NO_INTERNET, connectedUsers);
        switchScreen(nextState);
    }

    /**
     * Tears down everything this screen owns before leaving: ringtone, progress timer, receivers,
     * call transport, connect entries and the call service.
     */
    private void switchToMainScreen() {

        SessionData.getInstance().getPendingTags().add("switchToMainScreen ");

        CallStatusManager.getInstance().logEvent("type_firebase", "switch To MainScreen" + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        stopRingtone();
        cancelProgressTimer();
        unregisterReceivers();
        disconnectCall();
        if (connectedUsers != null) {
            try {
                // Entries are kept when lastCallKey equals this call's unique id (ignoring case)
                // and removed otherwise. A failure here is logged and does not stop the exit.
                if (!CallDataManager.lastCallKey.equalsIgnoreCase(connectedUsers.getUnique_id())) {
                    CallStatusManager.getInstance().removeConnectEntries(connectedUsers);
                }
            } catch (Exception e) {
                CallStatusManager.getInstance().logEvent("type_firebase", e.getMessage() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }


        AppUtils.stopCallService();

        // A reconnect started from talk buddies returns to its caller by finishing, instead of
        // opening MainActivity.
        if (!isGoLive && getIntent().getBooleanExtra("IS_FROM_TALK_BUDDIES", false)) {
            finish();
            return;
        }

        Log.d(TAG, "finish() switchToMainScreen: ");
        Intent intent = new Intent(hostActivity, MainActivity.class);
        startActivity(intent);
        ConnectingActivity.this.finish();
    }

    /**
     * Shows a short countdown before the search starts. Each 1 s tick removes a second and adds
     * 100 / connectWaitSeconds + 1 (integer division) to the ring level. With 3 seconds the step
     * is 33 + 1 = 34, so levels go 34, 68, 102 while the label shows 2, 1, 0; the next tick sees
     * 102 >= 100, hides the countdown and starts talk-now with the auto go-live reason.
     */
    private void startCountdown() {
        resetConnectingUi();
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable();
        circularProgressDrawable.setColor(ContextCompat.getColor(this, R.color.connection_wait_color));
        ivProgress.setImageDrawable(circularProgressDrawable);
        circularProgressDrawable.setLevel(0);
        rlConnectWait.setVisibility(View.VISIBLE);

        // One-element arrays let the timer's inner classes change these counters, because captured
        // locals must be effectively final.
        float[] progress = {0};
        int[] seconds = {connectWaitSeconds};
        txtConnectWait.setText(connectWaitSeconds + "");

        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "run: " + seconds[0] + " : " + progress[0]);
                            // The >= test is needed because the summed steps overshoot 100, for
                            // example reaching 102 with a 3-second wait.
                            if (progress[0] >= 100) {
                                // end-countdown
                                rlConnectWait.setVisibility(View.GONE);
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                }
                                countdownTimer = null;
                                // Once the activity is finishing, startTalkNow is skipped so no
                                // search begins for a closed screen.
                                if (!isFinishing()) {
                                    startTalkNow(CallReason.AUTO_CALL_GO_LIVE.getReason());
                                }
                            } else {
                                seconds[0]--;
                                progress[0] += (100 / connectWaitSeconds + 1);
                                CircularProgressDrawable tickDrawable = new CircularProgressDrawable();
                                tickDrawable.setColor(ContextCompat.getColor(hostActivity, R.color.connection_wait_color));
                                ivProgress.setImageDrawable(tickDrawable);
                                if ((int) progress[0] > 0)
                                    tickDrawable.setLevel((int) progress[0]);
                                ivProgress.setImageDrawable(tickDrawable);
                                txtConnectWait.setText(seconds[0] + "");
                            }

                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, 1000, 1000);


    }

    /**
     * Returns the screen to its pre-connect look and stops both the progress and countdown timers,
     * so it can run before any new search or countdown.
     */
    private void resetConnectingUi() {
        txtFindingPartner.setText(R.string.we_will_start_finding);
        cancelProgressTimer();
        progressConnection.setVisibility(View.INVISIBLE);
        llStopConnecting.setVisibility(View.VISIBLE);
        onScreenRemoved();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
    }

    /**
     * Indefinite snackbar that showConnectedState dismisses once a partner is found. Its action
     * opens language settings flagged as a talk-now flow.
     */
    private void showLanguageSnackbar() {
        if (hostActivity.isFinishing())
            return;
        snackbar = Snackbar.make(mainView, R.string.add_english_connect_fast, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(hostActivity, AddLanguageProficiencyActivity.class)
                                .putExtra("is_talk_now", true));
                    }
                });
        snackbar.show();
    }

    /**
     * Switches the UI to found-a-partner. Go-live logs the search-to-match time when both
     * timestamps are set, for example 3000 and 9500 give 6500; reconnect instead moves the state
     * to CALL_WAITING_FOR_CALL. It then routes the call, starts the foreground call service and
     * starts the progress timer that later polls status or times out.
     */
    private void showConnectedState() {
        try {
            if (connectedUsers == null) {
                Log.d(TAG, "connectedUsersModel: null");
                return;
            }
            resolvePartnerUser();

            if (partnerUser != null) {
                rlUserImage.setVisibility(View.VISIBLE);
                AppUtils.loadProfileImageDecoded(hostActivity, partnerUser.getProfile_pic(), partnerUser.getGender(), partnerUser.getUser_id(), ivPartnerUser);
            }
            if (isGoLive) {
                Bundle bundle = new Bundle();
                if (CallStatusManager.searchTimestamps[0] != 0 && CallStatusManager.searchTimestamps[1] != 0) {
                    bundle.putLong("finding_partner_loading", CallStatusManager.searchTimestamps[1] - CallStatusManager.searchTimestamps[0]);
                }
                AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "connecting_loading_exp", bundle);
                txtFindingPartner.setText("We have found a match. The call will start soon. Please wait...");
            } else {
                CallState state = CallState.CALL_WAITING_FOR_CALL;
                CallStateManager.CallState.handleTransitionWithReason(state, CallReason.DEFAULT_REASON, connectedUsers);

                AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "connecting_loading_rc", null);
            }
            if (snackbar != null) {
                snackbar.dismiss();
            }

            // Routing is skipped only when OpenTok is in use, the screen came from accept/reject
            // and the receiver is not iOS; in every other combination the call is routed here.
            if (!CallDataManager.useOpenTok || !isFromAcceptReject || (CallStatusManager.getInstance().isIosReceiver(connectedUsers))) {
                CallRouter.getInstance().routeCall(connectedUsers);
            }
            startCallService("com.alsanex.action.startforeground");
            progressConnection.setVisibility(View.VISIBLE);
            llStopConnecting.setVisibility(View.INVISIBLE);
            startProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * If the saved sinch_id matches the caller id (ignoring case), the user is the caller and the
     * partner is the receiver; otherwise the partner is the caller. A bucket id extra other than
     * -1 overrides the model's topic.
     */
    private void resolvePartnerUser() {
        partnerUser = AppPreferences.getString(AlsaNex.getInstance(), "sinch_id", "")
                .equalsIgnoreCase(connectedUsers.getCaller_id()) ? connectedUsers.getReceiver_details()
                : connectedUsers.getCaller_details();
        if (hostActivity.getIntent() != null && hostActivity.getIntent().getIntExtra("extra_bucket_id", -1) != -1) {
            connectedUsers.setTopic_id(hostActivity.getIntent().getIntExtra("extra_bucket_id", -1));
        }
    }

    /**
     * Sets up the tip switcher and, when tips exist, a timer that shows the next tip at once and
     * then every 5 s. Without tips, a fixed headphone hint is shown and no timer is created.
     */
    private void startHintRotation() {

        List<Tip> tips = loadTips();


        hintTextSwitcher.setFactory(() -> createHintView());
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        hintTextSwitcher.setInAnimation(in);
        hintTextSwitcher.setOutAnimation(out);


        if (tips.isEmpty()) {
            hintTextSwitcher.setCurrentText("Use headphones for the best talking experience");
            return;
        }

        hintIndex = 0;

        if (hintTimer != null) {
            hintTimer.cancel();
        }
        hintTimer = null;

        hintTimer = new Timer();
        hintTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The bound check skips a tick whose post runs before the index has
                            // been wrapped back to 0.
                            if (hintIndex < tips.size()) {
                                hintTextSwitcher.setCurrentText(tips.get(hintIndex).getTips());
                                hintIndex++;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This check runs on the timer thread after posting. Once the UI side has advanced
                // the index to tips.size(), a later tick resets it to 0, so the shuffled list
                // repeats.
                if (hintIndex == tips.size()) {
                    hintIndex = 0;
                }
            }
        }, 0, 5000);
    }

    /**
     * Keeps only tips whose type maps to PRE_CALL_GENERAL and shuffles them, so every rotation
     * start gets a new order.
     */
    private List<Tip> loadTips() {

        CacheDatabase database = CacheDatabase.getInstance(hostActivity);

        List<Tip> tips = new ArrayList<>();
        for (Tip tip : database.getArray("tips_list", Tip[].class)) {
            if (AppConstants.CallMessageType.fromType(tip.getType()) == AppConstants.CallMessageType.PRE_CALL_GENERAL)
                tips.add(tip);
        }
        Collections.shuffle(tips);
        return tips;
    }


    /**
     * Used as the TextSwitcher factory for its child views; each child is a white, vertically
     * centred, two-line text view at 14 sp.
     */
    private View createHintView() {
        BoldTextView boldTextView = new BoldTextView(hostActivity);
        boldTextView.setGravity(Gravity.CENTER_VERTICAL);
        boldTextView.setTextColor(Color.WHITE);
        boldTextView.setLines(2);
        boldTextView.setTextSize(14);
        return boldTextView;
    }

    /**
     * Runs on the loader thread. Saved talk-now or reconnect status is used when it carries
     * connect settings; otherwise a fresh Connect gets the defaults below, which make the progress
     * timer check call status every 5 s.
     */
    private void loadConnectStatus() {
        if (isGoLive) {
            TalkNowUserStatus connectStatus = AppPreferences.getTalkNowStatus(hostActivity, null);
            if (connectStatus != null && connectStatus.getConnect() != null) {
                connectConfig = connectStatus.getConnect();
                return;
            } else {
                connectConfig = new Connect();
            }
        } else {
            ReconnectUserStatus connectStatus = AppPreferences.getReconnectStatus(hostActivity, null);
            if (connectStatus != null && connectStatus.getConnect() != null) {
                connectConfig = connectStatus.getConnect();
                return;
            } else {
                connectConfig = new Connect();
            }
        }
        // Defaults used when no saved connect settings are available
        connectConfig.setIsCheck("true");
        connectConfig.setTime("5");
    }

    /**
     * Runs on a worker thread started by startMakeFriendsLoad, so JSON parsing stays off the UI
     * thread and only the result is posted back. Nothing happens when no summary is saved.
     */
    private void loadMakeFriendsSummary() {

        String savedSummary = AppPreferences.getString(hostActivity, "MAKE_NEW_FRIENDS_SUMMERY", "");
        if (!TextUtils.isEmpty(savedSummary)) {
            Gson gson = new Gson();
            ResponseMakeFriendsSummary responseMakeFriendsSummary = gson.fromJson(savedSummary, ResponseMakeFriendsSummary.class);
            runOnUiThread(() -> showMakeFriendsSummary(responseMakeFriendsSummary));
        }
    }

    /**
     * Runs on dbHandlerThread; what 1 is the code languageHandlerCallback checks for.
     */
    private void sendLanguagesToHandler(Handler handler) {

        List<Language> languages = localStore.getArray("SAVED_LANGUAGE_PROFICIENCY", Language[].class);
        final Message message = new Message();
        message.obj = languages;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Triggered when user entry is removed from firebase.
     */
    private synchronized void onEntryRemoved(ConnectedUsersModel connectedUsersModel) {
        // Called only for a matching entry, as checked in callEventReceiver, and ignored unless
        // the call is still ringing. A miss-call reason on the removed entry drives both the
        // transition and the message shown. Without one, the drop uses the unknown-removal reason
        // and shows no message. The call is then released and a new search starts.
        Log.d(TAG, "actionEntryRemoved: ");
        try {
            SessionData.getInstance().getPendingTags().add("actionEntryRemoved");
            if (!CallState.isCallRinging()) {
                Log.d(TAG, "Call Already Dropped. Ignoring : actionEntryRemoved:  | Current State : " + CallStateManager.currentState.getState());
                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : actionEntryRemoved| Current State : " + CallStateManager.currentState.getState() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            }
            Log.d(TAG, "Dropping call : actionEntryRemoved: ");
            CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : actionEntryRemoved" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            if (connectedUsersModel != null
                    && !TextUtils.isEmpty(connectedUsersModel.getMiss_call_reason())) {

                CallState nextState = CallState.CALL_DROPPED;
                nextState.handleTransition(nextState, connectedUsersModel.getMiss_call_reason(), connectedUsersModel);
                showMissCallMessage(connectedUsersModel.getMiss_call_reason());
            } else {
                CallState nextState = CallState.CALL_DROPPED;

                CallStateManager.CallState.handleTransitionWithReason(nextState, CallReason.CALL_DROPPED_FB_REMOVED_UNKNOWN, connectedUsersModel);
            }
            addOverlay();
            personNotAvailable();
            startTalkNow(CallReason.CALL_MISSED.getReason());
        } catch (Exception e) {
            SessionData.getInstance().getPendingTags().add("error :  " + e.getMessage());
            Crashlytics.logException(e);
            e.printStackTrace();
        }


    }

    private void showMakeFriendsSummary(ResponseMakeFriendsSummary body) {

        // Only a subscription with non-zero tnFilters changes the screen, showing the longer-wait
        // text and a blinking animation.
        if (body != null) {
            SummaryMakeFriends summaryMakeFriends = body.getSummaryMakeFriends();
            if (summaryMakeFriends.getSubscriptions() != null && summaryMakeFriends.getSubscriptions().getTnFilters() != 0) {
                txtFindingPartner.setText("It may take few minutes to find a partner. Please wait…");
                startFindingAnimation();
            }
        }
    }

    /**
     * Runs after a successful talk-now response or at the start of a reconnect, and returns early
     * if the activity is finishing. In go-live mode it registers the user as live using the bucket
     * id extra when given, or else the saved topic preference (default 22). It also resets the
     * elapsed counter and the connected flag.
     */
    private void onStartConnecting(String reason) {
        try {
            CallStatusManager.getInstance().logEvent("type_app_actions", "Start Connecting : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            if (this.isFinishing()) {
                return;
            }
            userConnected = false;
            onScreenRemoved();
            if (isGoLive) {
                if (hostActivity.getIntent() != null && hostActivity.getIntent().getIntExtra("extra_bucket_id", -1) != -1) {
                    CallStatusManager.getInstance().addGoLive(hostActivity, reason, hostActivity.getIntent().getIntExtra("extra_bucket_id", -1) + "");
                } else {
                    CallStatusManager.getInstance().addGoLive(hostActivity, reason, AppPreferences.getString(AlsaNex.getInstance(), "topics_id_pref", "22"));
                }

                CallStatusManager.getInstance().logEvent("type_app_actions", "addGoLive success: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            }

            rlUserImage.setVisibility(View.GONE);
            rippleLocation.setVisibility(View.VISIBLE);
            connectionElapsed = 0;
            addOverlay();
        } catch (Exception e) {
            Crashlytics.logException(e);
            CallStatusManager.getInstance().logEvent("type_app_actions", "Crash : " + e.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            e.printStackTrace();
        }


    }

    /**
     * Go-live counterpart of sendReconnectStopRequest, sent with type 1 and the given reason. It
     * is skipped without network or talk_id, and only the response body is logged.
     */
    private void sendStopConnectingRequest(String reason) {

        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        if (TextUtils.isEmpty(AppPreferences.getString(hostActivity, "talk_id", ""))) {
            return;
        }

        CallStatusManager.getInstance().logEvent("type_api", "Talk now call. Clicked on stop connecting. api called : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        RequestCallGoLive requestCallGoLive = new RequestCallGoLive();
        requestCallGoLive.setVersion_name("3.4.9");

        requestCallGoLive.setUser_id(AppPreferences.getString(hostActivity, "user_id", ""));
        requestCallGoLive.setUnique_id(AppPreferences.getString(hostActivity, "sinch_id", ""));

        requestCallGoLive.setType("1");
        requestCallGoLive.setReason(reason);
        requestCallGoLive.setTalk_id(AppPreferences.getString(hostActivity, "talk_id", ""));
        requestCallGoLive.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestCallGoLive);

        Call<ResponseMain<Data>> stopConnectingCall = ApiClient
                .createApi().stopConnectingRequest(requestMain);

        ApiCallback<ResponseMain<Data>> callback = new ApiCallback<ResponseMain<Data>>(hostActivity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

                CallStatusManager.getInstance().logEvent("type_api", "Stop connecting api response - " + String.valueOf(response.body()) + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {

            }
        };
        stopConnectingCall.enqueue(callback);

    }

    /**
     * Call talk_now API to initiate go-live process.
     */
    private void startTalkNow(String reason) {

        // Entry point for every new search, including after a miss. Reconnect mode never searches
        // again and instead rests and leaves. Otherwise it keeps the call service in go-live,
        // skips the API while a call is initiated or ringing, and sends a new talk id with the
        // topic.
        CallService.resetCallState();
        resetConnectingUi();
        if (!this.isGoLive) {
            String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_ON_RECONNECT_MISSED, connectedUsers);
            switchScreen(nextState);
            return;
        }
        startCallService("com.alsanex.action.golive");
        Log.d(TAG, "callTalkNow: ");
        rlUserImage.setVisibility(View.GONE);
        rippleLocation.setVisibility(View.VISIBLE);

        if (CallState.isCallRinging() || CallState.isCallInitiated()) {

            Log.d(TAG, "Call intiated or ringing. Not calling talk api | Current State - " + CallStateManager.currentState.getState());
            CallStatusManager.getInstance().logEvent("type_api", "Call intiated or ringing. Not calling talk api | Current State - " + CallStateManager.currentState.getState() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            return;

        }
        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.TSTATE, CallReason.DEFAULT_REASON, connectedUsers);
        txtFindingPartner.setText(getString(R.string.we_are_finding_nconversation_partner_for_you));
        CallStatusManager.getInstance().logEvent("type_api", "Talk now api called : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        // A fresh talk id is stored in preferences so that the stop requests and logs refer to
        // this attempt. It is also sent as a number when non-empty.
        String talkId = AppUtils.generateUniqueId();
        AppPreferences.setString(hostActivity, "talk_id", talkId);
        RequestCallGoLive requestCallGoLive = new RequestCallGoLive();

        requestCallGoLive.setUser_id(AppPreferences.getString(hostActivity, "user_id", ""));
        requestCallGoLive.setType("1");


        // The topic is the bucket id extra when present (for example 7 gives "7"), or else the
        // topics_id_pref preference with default 22.
        String topic_id = getIntent() != null && getIntent().getIntExtra("extra_bucket_id", -1) != -1 ? getIntent().getIntExtra("extra_bucket_id", -1) + "" : AppPreferences.getString(AlsaNex.getInstance(), "topics_id_pref", "22");
        requestCallGoLive.setTopics(topic_id);


        if (!TextUtils.isEmpty(talkId)) {
            requestCallGoLive.setTalk_id_long(Long.parseLong(talkId));
        }
        requestCallGoLive.setTalk_id(AppPreferences.getString(hostActivity, "talk_id", ""));
        requestCallGoLive.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestCallGoLive);
        Call<ResponseMain<Data>> walkNowCall = ApiClient.createApi().talkNowRequest(requestMain);


        Log.d("Timestamp", "talkNow api request: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        ApiCallback<ResponseMain<Data>> callback = new ApiCallback<ResponseMain<Data>>(hostActivity, true) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

                Log.d("Timestamp", "talkNow api response: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                // A response for a closed screen, or one that arrives after a partner is already
                // ringing, is dropped so it cannot restart the search UI.
                if (isFinishing() || CallState.isCallRinging()) {
                    return;
                }

                CallStatusManager.getInstance().logEvent("type_call_state", "Talk ID - " + AppPreferences.getString(hostActivity, "talk_id", "") + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                CallStatusManager.getInstance().logEvent("type_api", "Talk now api response - " + response.toString() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                startCallService("com.alsanex.action.golive");
                onStartConnecting(reason);
                // This timestamp marks the search start used for t_wait and for the found-loading
                // analytics.
                CallStatusManager.searchTimestamps[0] = System.currentTimeMillis();
                CallStatusManager.getInstance().syncStates();

            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {
                // Any API failure ends the search the same way as the stop button, but without
                // sending the stop request.
                stopConnecting();
            }
        };
        walkNowCall.enqueue(callback);
    }

    /**
     * Also cancels the hint timer. A name that matches neither CallActivity nor MainActivity
     * leaves the screen as it is.
     */
    private void switchScreen(String screen) {
        CallStatusManager.getInstance().logEvent("type_firebase", "switch Screen to :" + screen + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        if (hintTimer != null) {
            hintTimer.cancel();
        }
        if (screen.equalsIgnoreCase(CallActivity.class.getSimpleName())) {
            switchToCallScreen();
        } else if (screen.equalsIgnoreCase(MainActivity.class.getSimpleName())) {
            switchToMainScreen();
        }
    }

    /**
     * When the user placed a talk_status or talk_request call as caller, the reason text is stored
     * on the partner in SessionData instead of being shown globally. Every other case, including a
     * missing model or partner, shows the standard missed-call message.
     */
    private void showMissCallMessage(String reason) {
        Log.d(TAG, "checkAndShowMissCallMsg: FB " + reason);
        boolean isCallerOriginated = false;

        if (connectedUsers != null && partnerUser != null
                && AppPreferences.getString(AlsaNex.getInstance(), "sinch_id", "").equalsIgnoreCase(connectedUsers.getCaller_id())
                &&
                (!TextUtils.isEmpty(connectedUsers.getCall_type()) &&
                        (connectedUsers.getCall_type().equalsIgnoreCase("talk_status")
                                || connectedUsers.getCall_type().equalsIgnoreCase("talk_request")))) {
            isCallerOriginated = true;
            partnerUser.setReason(CallStatusManager.getInstance().getMissCallMessage(reason));
            SessionData.getInstance().setUser(partnerUser);
        }


        if (!isCallerOriginated) {
            CallStatusManager.getInstance().showMissCallMessage(reason);
        }
    }

    /**
     * Reached through the GO_LIVE_FAILED broadcast; rests with a go-live-failed reason.
     */
    private void onGoLiveFailed() {
        String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_GO_LIVE_FAILED, connectedUsers);
        switchScreen(nextState);
    }

    /**
     * Sets the global stopConnectingClicked flag, which resetAndStart clears again. It sends the
     * stop request that matches the mode and leaves without waiting for the response.
     */
    @OnClick(R.id.ll_stop_connecting)
    public void btnStopConnecting() {
        AppConstants.stopConnectingClicked = true;

        CallStatusManager.getInstance().logEvent("type_button_clicks", "Clicked on stop connecting : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        if (isGoLive) {
            sendStopConnectingRequest("Clicked on stop connecting");
        } else {
            AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "finding_partner_stop_rc", null);
            sendReconnectStopRequest();
        }
        stopConnecting();
    }

    /**
     * Dims and disables the stop button while a connect is in progress; enableStopConnecting
     * undoes both.
     */
    private void disableStopConnecting() {
        try {
            SessionData.getInstance().getRecentTopics().add("Disable stop connecting" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            addOverlay();
            llStopConnecting.setAlpha((float) 0.5);
            llStopConnecting.setEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void enableStopConnecting() {
        llStopConnecting.setAlpha((float) 1);
        llStopConnecting.setEnabled(true);
    }

    /**
     * Counts up in 10 ms ticks on a timer thread. With the default 40000 ms timeout that is 4000
     * ticks. With the default 5 s check interval, checkCallStatus runs at elapsed 5000, 10000 and
     * so on up to 35000, and onTimeOver fires at 40000.
     */
    public void startProgressTimer() {
        CallStatusManager.getInstance().logEvent("type_firebase", "Connecting screen progress started- " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        cancelProgressTimer();
        // When a call is already in progress (the restore path), elapsed is kept so the bar
        // resumes where it was.
        if (!CallService.calling) {
            connectionElapsed = 0;
        }
        progressTimer = new Timer();
        progressConnection.setMax(connectionTimeout);
        progressTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                // Stops a tick that began after cancelProgressTimer nulled the field.
                if (progressTimer == null) {
                    return;
                }
                connectionElapsed = connectionElapsed + 10;
                progressConnection.setProgress(connectionElapsed);
                if (connectionElapsed >= connectionTimeout) {
                    //user timeout
                    onTimeOver();
                } else {
                    //every fixed interval check if call has gone through or not.
                    if (connectConfig != null) {
                        if (connectConfig.getIsCheck().equalsIgnoreCase("true")) {
                            // The configured time in seconds, times 1000, gives the check
                            // interval. The modulo depends on elapsed moving in steps of 10; for
                            // example, time 5 fires at every multiple of 5000.
                            if (connectionElapsed % (Integer.parseInt(connectConfig.getTime()) * 1000) == 0) {
                                checkCallStatus();
                            }
                        }
                    }
                }
            }

        }, 0, 10);
    }


    /**
     * Decides the mode: a connected model whose call type is not talk_now, a talk request, or the
     * accept/reject flag each mean reconnect. Settings are then read for that mode, so
     * readConnectionSettings must follow this decision, and the matching flow starts.
     */
    private void readIntentExtras() {

        connectedUsers = (ConnectedUsersModel) getIntent().getSerializableExtra("MODEL_CONNECTED_USERS");
        talkRequest = (TalkRequest) getIntent().getSerializableExtra("MODEL_TALK_STATUS");
        isFromAcceptReject = getIntent().getBooleanExtra("EXTRA_IS_FROM_ACCEPT_REJECT", false);

        if ((connectedUsers != null && !connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) ||
                talkRequest != null || isFromAcceptReject) {
            isGoLive = false;
        }
        readConnectionSettings();

        if (isGoLive) {
            startTalkNowFlow();
        } else {
            startReconnectFlow();
        }
    }

    /**
     * Starts OpenTok signalling only when the intent says subscribing has already finished.
     */
    private void handleSubscribingFinished() {
        if (getIntent().getBooleanExtra("EXTRA_IS_SUBSCRIBING_FINISHED", false)) {
            OpentokSessionManager.getInstance().startSignalling();
        }
    }

    /**
     * With a connected model or accept/reject, it shows the connected state right away if
     * accept/reject is set or the state is CALL_INIT or CALL_WAITING_FOR_CALL; otherwise it only
     * re-enables the stop button. Without a model, a talk request triggers the reconnect API.
     */
    private void startReconnectFlow() {
        AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "finding_partner_load_rc", null);
        onStartConnecting(CallReason.RECONNECT_OUTGOING.getReason());
        txtFindingPartner.setText(getText(R.string.we_are_trying_to_connect_you));
        rlConnectWait.setVisibility(View.GONE);
        if (isFromAcceptReject || connectedUsers != null) {
            if (isFromAcceptReject || (CallStateManager.currentState == CallState.CALL_INIT
                    || CallStateManager.currentState == CallState.CALL_WAITING_FOR_CALL)
            ) {
                showConnectedState();
                onUserConnected();
            } else {
                AlsaNex.getInstance().sendBroadcast(new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING"));
            }
        } else {
            if (talkRequest != null) {
                sendMatchRequest();
            }
        }

    }



    /**
     * Clears the global stop flag and lastCallKey for this new attempt, starts the ripple and, in
     * go-live mode, the summary load.
     */
    private void resetAndStart() {
        AppConstants.stopConnectingClicked = false;
        CallDataManager.lastCallKey = "";
        rippleLocation.startRippleAnimation();
        startMakeFriendsLoad();

    }

    private void startMakeFriendsLoad() {
        if (!isGoLive) {
            return;
        }

        new Thread(() -> loadMakeFriendsSummary()).start();
    }

    /**
     * Fades the text from 0 to 1 over 1000 ms and back again forever, so it blinks until
     * stopFindingAnimation runs.
     */
    private void startFindingAnimation() {
        findingAnimation = new AlphaAnimation(0.0f, 1.0f);
        findingAnimation.setDuration(1000);
        findingAnimation.setStartOffset(20);
        findingAnimation.setRepeatMode(Animation.REVERSE);
        findingAnimation.setRepeatCount(Animation.INFINITE);
        txtFindingPartner.startAnimation(findingAnimation);
    }

    /**
     * Alpha is set back to 1 so the text does not stay faded when the animation is cancelled
     * mid-cycle.
     */
    private void stopFindingAnimation() {
        if (findingAnimation != null) {
            findingAnimation.cancel();
            txtFindingPartner.clearAnimation();
            txtFindingPartner.setAlpha(1.0f);
        }
    }

    /**
     * All four receivers are registered as not exported, so only broadcasts from inside the app
     * reach them. They are registered only on the normal onCreate path.
     */
    private void registerReceivers() {
        registerReceiver(callEventReceiver, CallStateManager.createActionFilter(), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(presenceFailedReceiver, new IntentFilter("ACTION_PRESENCE_FAILED"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(internetConnectedReceiver, new IntentFilter("ACTION_INTERNET_CONNECTED"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Must run after readIntentExtras decides isGoLive, because isGoLive picks which timeout key and default apply.
     * Values are seconds turned into ms, e.g. "80" -> 80000.
     */
    private void readConnectionSettings() {
        connectWaitSeconds = Integer.parseInt(AppPreferences.getString(this, "settings_connection_wait_time", "3"));
        String name = this.isGoLive ? "settings_connection_time" : "settings_connection_time_tr_ts_calls";
        connectionTimeout = Integer.parseInt(AppPreferences.getString(this, name, this.isGoLive ? "40" : "80")) * 1000;
        languagePopupTime = (Integer.parseInt(AppPreferences.getString(this, "settings_language_pop_up_time", "10"))) * 1000;
    }

    /**
     * Go-live flow: it sets up the language check, then starts a search at once for the talk-now
     * button, shows the wait countdown when enabled, or else starts a search at once with the auto
     * go-live reason.
     */
    private void startTalkNowFlow() {
        AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "finding_partner_load_exp", null);
        createLanguageHandler();
        try {
            if (getIntent().getBooleanExtra("is_talk_now", false)) {
                rlConnectWait.setVisibility(View.GONE);
                startTalkNow(CallReason.TALK_NOW_BUTTON.getReason());
            } else if (shouldShowWaitCountdown()) {
                startCountdown();

            } else {
                rlConnectWait.setVisibility(View.GONE);
                startTalkNow(CallReason.AUTO_CALL_GO_LIVE.getReason());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Needs dbHandlerThread already started in onCreate; both the language read and the callback
     * run on that thread.
     */
    private void createLanguageHandler() {
        Handler mHandler = new Handler(dbHandlerThread.getLooper(), languageHandlerCallback);
        mHandler.post(() -> sendLanguagesToHandler(mHandler));
    }

    /**
     * Returns true unless the preference turns the wait off; an exception while reading also falls
     * through to true.
     */
    private boolean shouldShowWaitCountdown() {
        try {
            if (!AppPreferences.isSecWaitEnabled(hostActivity)) {
                return false;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Called when a partner is found, from the broadcast, the reconnect flow or the restore path.
     * It brings the screen to the front if the app is in the background, wakes the screen if it is
     * off, marks the user connected and rings unless this came from accept/reject.
     */
    public void onUserConnected() {
        try {
            if (AppUtils.isAppInBackground(hostActivity)) {
                Log.d(TAG, "userConnected: ");
                Intent frontIntent = new Intent(hostActivity, ConnectingActivity.class);
                frontIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                hostActivity.startActivity(frontIntent);
            }
            if (!AppUtils.isScreenInteractive(hostActivity)) {
                Log.d(TAG, "userConnected: ");
                // The wake lock is used only to turn the screen on; it is released right after the
                // window flags are added.
                PowerManager.WakeLock wl = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Buddytalk:" + getClass().getSimpleName());
                wl.acquire();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                if (wl.isHeld()) {
                    wl.release();
                }

            }

            Log.d("-------Call Status", "User Connected");
            SessionData.getInstance().getRecentTopics().add("User Connected : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            addOverlay();
            userConnected = true;
            rippleLocation.setVisibility(View.GONE);
            if (!isFromAcceptReject) {
                playRingtone();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckCallResult(ResponseMain<Data> responseMain) {
        try {
            CallStatusManager.getInstance().logEvent("type_firebase", "Check user status api response. ResponseMyOpinions status: " + responseMain.isSuccess() + " Current state: " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            if (!responseMain.isSuccess()) {
                if (!CallState.isCallRinging()) {
                    Log.d(TAG, "Call Already Dropped. Ignoring : parseCheckCallResponse: | Current State : " + CallStateManager.currentState.getState());
                    CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : parseCheckCallResponse | Current State : " + CallStateManager.currentState.getState() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    return;
                }
                Log.d(TAG, "Dropping call : parseCheckCallResponse: ");
                CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : parseCheckCallResponse" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                CallReason reason = CallReason.CALL_DROPPED_R_UNKNOWN;
                String reasonKeyword = null;
                if (responseMain != null) {
                    if (responseMain.getErrors() != null) {
                        reasonKeyword = responseMain.getErrors().getReason_keyword();
                    }
                }


                if (reasonKeyword != null) {
                    CallState.handleTransition(CallState.CALL_DROPPED, reasonKeyword, connectedUsers);
                } else {
                    CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, reason, connectedUsers);
                }

                CallStatusManager.getInstance().updateGetConnect(connectedUsers, "miss_call_reason", reasonKeyword);
                CallStatusManager.getInstance().removeConnectEntries(connectedUsers);
                showMissCallMessage(reasonKeyword);
                personNotAvailable();
                startTalkNow(CallReason.CALL_MISSED.getReason());
                SessionData.getInstance().getRecentTopics().add((responseMain.getErrors() != null ? responseMain.getErrors().getMessage() : "") + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            } else {
                SessionData.getInstance().getRecentTopics().add(responseMain.getData().getMessage() + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            }
            addOverlay();
        } catch (Exception e) {
            CallStatusManager.getInstance().logEvent("type_firebase", "Exception while processing check user status api response: " + e.getMessage() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Sends the current connected model along with the action; the actions used here are golive
     * and startforeground.
     */
    public void startCallService(String action) {
        Intent callService = new Intent(hostActivity, CallService.class);

        callService.putExtra("MODEL_CONNECTED_USERS", connectedUsers);
        callService.setAction(action);
        hostActivity.startService(callService);
    }

    /**
     * Does nothing when the ringtone setting is off. Playback starts in onPrepared because
     * prepareAsync returns before the player is ready; on IOException the player is released and
     * cleared.
     */
    public void playRingtone() {
        if (!AppPreferences.isRingtoneEnabled(hostActivity)) {
            return;
        }

        ringtonePlayer = new MediaPlayer();
        ringtonePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        try {
            String packageName = hostActivity.getPackageName();
            ringtonePlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + packageName + "/" + R.raw.ringing));
            ringtonePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ringtonePlayer.release();
            ringtonePlayer = null;
            return;
        }
        ringtonePlayer.setLooping(true);

        ringtonePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                arg0.start();
            }
        });

    }

    /**
     * Hands off to CallActivity after stopping this screen's timer, receivers and ringtone. The
     * elapsed time since the match goes with the model as its connection time, so connectedUsers
     * must be non-null here.
     */
    public void switchToCallScreen() {
        CalvofenLogger.logEventDetail(TAG, "swtichToCallScreen()");
        cancelProgressTimer();
        unregisterReceivers();
        stopRingtone();
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        Intent pushIntent = new Intent(hostActivity, CallActivity.class);
        connectedUsers.setConnectionTime(connectionElapsed);
        pushIntent.putExtra("IS_MNF_SELECTED", getIntent().getBooleanExtra("IS_MNF_SELECTED", false));
        pushIntent.putExtra("SEARCHED_KEY", getIntent().getStringExtra("SEARCHED_KEY"));
        pushIntent.putExtra("IS_GO_LIVE", isGoLive);
        Log.d(TAG, "finish() swtichToCallScreen: ");
        pushIntent.putExtra("MODEL_CONNECTED_USERS", connectedUsers);

        startActivity(pushIntent);
        ConnectingActivity.this.finish();
    }

    /**
     * Back is swallowed, so the user can leave only through the stop button or a state change.
     */
    @Override
    public void onBackPressed() {

    }

    /************************************************************
     ****************************** EVENTS **********************
     ***********************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent callEvent) {
        // Only CALL_CONNECTED is acted on, and events are delivered on the main thread.
        CalvofenLogger.logEventDetail(TAG, "Event Received " + callEvent.name());
        switch (callEvent) {
            case CALL_CONNECTED:
                onCallConnected();
                break;
        }
    }

    /************************************************************
     ****************************** ACTIVITY LIFE CYCLE *********
     ***********************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the screen show over the lock screen and turn the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_connecting);
        ButterKnife.bind(this);
        this.hostActivity = this;
        // Registered before any flow starts so CALL_CONNECTED is not missed; unregisterReceivers
        // undoes it.
        EventBus.getDefault().register(this);
        this.localStore = CacheDatabase.getInstance(hostActivity);
        // Must be started before readIntentExtras, whose go-live flow posts the language read to
        // this thread.
        dbHandlerThread = new HandlerThread("db_handler");
        dbHandlerThread.start();
        AnalyticsHelper.logScreen(hostActivity, "ConnectingScreen", ConnectingActivity.class.getSimpleName());
        startHintRotation();

        // Restore path for a call already in progress. The model comes from SessionData, and
        // without it the screen rests and leaves. This path skips readIntentExtras, receiver
        // registration and the golive service start, and goes straight to the connected state.
        if (CallService.calling) {
            connectedUsers = SessionData.getInstance().getConnectedUsers();
            if (connectedUsers == null) {
                String nextState = CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_FROM_KILLED_STATE, connectedUsers);
                switchScreen(nextState);
                return;
            }
            if (connectedUsers != null && !connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) {

                txtFindingPartner.setText(getText(R.string.we_are_trying_to_connect_you));
                isGoLive = false;
            } else {
                txtFindingPartner.setText(getText(R.string.we_are_finding_nconversation_partner_for_you));
            }
            startStatusLoader();
            showConnectedState();
            onUserConnected();
            return;
        }
        // Normal path: readIntentExtras picks the mode and starts its flow before the status
        // loader, the receivers and the reset that starts the ripple.
        readIntentExtras();
        handleSubscribingFinished();
        enableStopConnecting();
        startCallService("com.alsanex.action.golive");
        startStatusLoader();
        registerReceivers();
        resetAndStart();
        AlsaNex.getPermissionManager().requestRecordPermissionIfNeeded(hostActivity);
    }


    @Override
    protected void onDestroy() {
        try {

            // Releases everything this screen may still hold. Each step tolerates an earlier
            // cleanup, and any exception is logged rather than thrown.
            super.onDestroy();
            stopRingtone();
            stopFindingAnimation();
            cancelProgressTimer();
            unregisterReceivers();
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = null;
            if (hintTimer != null) {
                hintTimer.cancel();
            }
            hintTimer = null;
            if (dbHandlerThread != null) {
                dbHandlerThread.quitSafely();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume and power keys only stop the ringtone, and every key, these included, is reported
        // as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                stopRingtone();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                stopRingtone();
                return true;
            case KeyEvent.KEYCODE_POWER:
                stopRingtone();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logged. The new intent is not read, so a reorder-to-front from onUserConnected
        // keeps the current state.
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");

    }
}
