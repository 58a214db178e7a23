/*
 * Works through a queue of call candidates copied from SessionData at creation, trying each with a
 * reconnect request until one connects or the queue runs out. startSmartCalling drives the loop:
 * it returns while a call is ringing or initiated. Otherwise it clears the previous attempt, polls
 * the next item and calls attemptConnect, and on an empty queue it posts STOP_SMART_SERVICE so the
 * service stops itself. A USER_CONNECTED broadcast routes the ringing call and starts a countdown
 * that sends check-call requests at intervals. A failed check, the end of the countdown or removal
 * of the call's entry drops the call while it is still ringing and re-enters startSmartCalling. A
 * CALL_CONNECTED event moves state to CALL_CONNECT and opens CallActivity; call state lives in the
 * static CallStateManager, and the timer is static as well.
 */
package com.alsanex.smartcall;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.activities.CallActivity;
import com.alsanex.call.CallCheckListener;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallEvent;
import com.alsanex.call.CallRouter;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.conference.ConferenceManager;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.changedata.Connect;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.smartcall.model.SmartCallItem;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStateManager.CallState;
import com.alsanex.util.CallStatusManager;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartCallingService extends Service implements CallCheckListener {
    /**
     * Static so other code can check whether an instance exists; it is true from onCreate until
     * onDestroy.
     */
    public static boolean isRunning = false;
    IBinder binder = new ServiceBinder();
    /**
     * Replaced in onCreate by a copy of SessionData's items. poll removes each candidate as it is
     * tried, so none is tried twice.
     */
    Queue<SmartCallItem> pendingCalls = new LinkedBlockingQueue<>();
    /**
     * The currently ringing call, set on USER_CONNECTED. Timeouts, check results, drops and the
     * call screen act on it.
     */
    private ConnectedUsersModel connectedUsersModel;
    /**
     * Loaded lazily on the first startTimer and kept for the life of the service.
     */
    private Connect connectConfig;
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("SmartCallingService", "onReceive: " + action);
            switch (action) {
                case "com.alsanex.USER_CONNECTED":
                    Log.d("SmartCallingService", "onReceive: " + CallStateManager.currentState);
                    // A connection is routed only while the call is ringing; otherwise
                    // ACTION_ENABLE_STOP_CONNECTING is broadcast app-wide.
                    if (CallState.isCallRinging()) {
                        // startTimer builds a timer only when callTimer is null, so the old timer
                        // is cancelled and cleared first, which restarts the countdown from full.
                        cancelTimer();
                        startTimer();
                        connectedUsersModel = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                        CallRouter.getInstance().routeCall(connectedUsersModel);
                    } else {
                        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING"));
                    }

                    break;

                case "com.alsanex.ACTION_ENTRY_REMOVED":
                    ConnectedUsersModel model = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                    // Acts only on removal of the current call's own entry, matched by non-empty
                    // unique ids compared case-insensitively; removals of other entries are
                    // ignored.
                    if (connectedUsersModel != null && model != null && !TextUtils.isEmpty(connectedUsersModel.getUnique_id()) && !TextUtils.isEmpty(model.getUnique_id()) && connectedUsersModel.getUnique_id().equalsIgnoreCase(model.getUnique_id())) {
                        onEntryRemoved(model);
                    }
                    break;

            }
        }
    };



    /**
     * Synchronized on the service, like startSmartCalling, so a drop and the next attempt do not
     * interleave with another drop.
     */
    private synchronized void onEntryRemoved(ConnectedUsersModel model) {
        Log.d("SmartCallingService", "actionEntryRemoved: ");
        try {

            SessionData.getInstance().getPendingTags().add("actionEntryRemoved");
            // A call that has already left the ringing state was handled elsewhere, so the event
            // is only logged.
            if (!CallState.isCallRinging()) {
                Log.d("SmartCallingService", "Call Already Dropped. Ignoring : actionEntryRemoved:  | Current State : " + CallStateManager.currentState.getState());
                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : actionEntryRemoved| Current State : " + CallStateManager.currentState.getState() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                return;
            }
            Log.d("SmartCallingService", "Dropping call : actionEntryRemoved: " + CallStateManager.currentState);

            // The miss reason carried by the removed entry is used when present; an entry without
            // one is dropped with the generic removed-unknown reason.
            if (model != null && !TextUtils.isEmpty(model.getMiss_call_reason())) {
                CallState.handleTransition(CallState.CALL_DROPPED, model.getMiss_call_reason(), model);
            } else {
                CallState.handleTransitionWithReason(CallState.CALL_DROPPED,CallReason.CALL_DROPPED_FB_REMOVED_UNKNOWN, model);
            }
            // Moves on to the next queued candidate after the drop.
            startSmartCalling();
        } catch (Exception e) {
            SessionData.getInstance().getPendingTags().add("error :  " + e.getMessage());
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * A reconnect request is sent only when the item has a user with a talk status. On failure,
     * or for an item without one, state returns to CALL_REST and the next candidate is tried.
     */
    private void attemptConnect(SmartCallItem smartCallItem) {
        if (smartCallItem != null && smartCallItem.getUserInfo() != null && smartCallItem.getUserInfo().getTalkStatus() != null) {
            new TalkApi().reconnectCall(smartCallItem.getUserInfo().getTalkStatus().getId(), AppConstants.TabSource.SMART_CONNECT.source, new TalkApi.ReconnectCallback() {
                @Override
                public void onReconnected() {

                }

                @Override
                public void onReconnectFailed(String reason) {
                    Log.d("SmartCallingService", "onFailure: ");
                    CallState.handleTransitionWithReason(CallState.CALL_REST, CallReason.DEFAULT_REASON, connectedUsersModel);
                    startSmartCalling();

                }
            });
        } else {
            CallState.handleTransitionWithReason(CallState.CALL_REST, CallReason.DEFAULT_REASON, connectedUsersModel);
            startSmartCalling();
        }

    }

    private synchronized void startSmartCalling() {
        // A live attempt is never replaced: while ringing or initiated this returns, and the next
        // candidate waits until a drop, a timeout or a failure calls here again.
        if (CallState.isCallRinging() || CallState.isCallInitiated()) return;
        stopNotifications();
        cancelTimer();
        // Clears what is left of the previous attempt (notifications, timer and conference
        // session) before the next one starts.
        disconnectCall();
        Log.d("SmartCallingService", "startSmartCalling size: " + pendingCalls.size());
        if (!pendingCalls.isEmpty()) {
            CallState.handleTransitionWithReason(CallState.TSTATE, CallReason.DEFAULT_REASON, connectedUsersModel);
            SmartCallItem smartCallItem = pendingCalls.poll();
            Log.d("SmartCallingService", "startSmartCalling: Next Try " + (smartCallItem.getUserInfo() != null ? smartCallItem.getUserInfo().getName() : null));
            attemptConnect(smartCallItem);
        } else {
            // An exhausted queue ends the whole session: the user is told, and the posted
            // STOP_SMART_SERVICE makes onStartSmartConnect call stopSelf.
            AppUtils.showToastLong(AlsaNex.getAppContext(), "Unable to connect. Please try again later");
            EventBus.getDefault().post(SmartConnectAction.STOP_SMART_SERVICE);
        }
    }

    private void stopNotifications() {
        AppUtils.clearAllNotifications();
        NotificationManager mNotifyMgr =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(1000);
        AppUtils.stopCallService();
    }



    /**
     * Static, so it is shared by every instance; cancelTimer nulls it so the next startTimer can
     * build a fresh one.
     */
    public static CountDownTimer callTimer;

    private void cancelTimer() {
        if (callTimer != null) {
            callTimer.cancel();
        }
        callTimer = null;

    }

    private void startTimer() {
        if (connectConfig == null) {
            loadConnectConfig();
        }
        Log.d("SmartCallingService", "startTimer: ");
        // Interval and total time are seconds taken from the configuration and the preferences,
        // turned into milliseconds. With the defaults "5" and "40" this gives 5000 and 40000 ms,
        // about one check every 5 s over 40 s. A non-numeric value throws NumberFormatException.
        int webServiceCallInterval = Integer.parseInt(connectConfig.getTime()) * 1000;
        int callTime = Integer.parseInt(AppPreferences.getString(this, "settings_connection_time", "40")) * 1000;

        if (callTimer == null) {
            callTimer = new CountDownTimer(callTime, webServiceCallInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("SmartCallingService", "onTick: " + millisUntilFinished);
                    try {
                        // The first tick comes at once with nothing elapsed, so it is skipped.
                        // With 40000 and 5000, a tick at 40000 ms left (0 elapsed) returns, while
                        // one at 35000 ms left (5000 elapsed) goes on to the check.
                        if (callTime - millisUntilFinished < webServiceCallInterval) {
                            return;
                        }
                        // Checks are sent only when the configuration says "true", in any letter
                        // case; the result comes back through onCheckCallResult.
                        if (connectConfig.getIsCheck().equalsIgnoreCase("true")) {
                            Log.d("SmartCallingService", "CallStatusWebService: ");
                            CheckCallRequest checkCallRequest = new CheckCallRequest(connectedUsersModel, "connect", SmartCallingService.this);
                            checkCallRequest.sendCheckCall();

                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    CallStatusManager.getInstance().logEvent("type_firebase", "onFinish- " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    Log.d("SmartCallingService", "onFinish: ");
                    // Letting the full call time run out counts as no answer.
                    onTimeOut();
                }
            }.start();
        }
    }

    private void loadConnectConfig() {
        Log.d("SmartCallingService", "setCallCheckTime: ");
        // The stored reconnect status is used when it has a connect section; otherwise the fixed
        // defaults below apply.
        ReconnectUserStatus mReconnectInfo = AppPreferences.getReconnectStatus(AlsaNex.getAppContext(), null);
        if (mReconnectInfo != null && mReconnectInfo.getConnect() != null) {
            connectConfig = mReconnectInfo.getConnect();
        } else {
            // if data is not available for time and call api call then the default value is 5 and count status is true
            connectConfig = new Connect();
            connectConfig.setIsCheck("true");
            connectConfig.setTime("5");
        }
    }

    /**
     * Ignored unless the call is still ringing. Otherwise the call is dropped as unanswered,
     * NO_ANSWER is recorded as the miss reason, the connect entries are removed and the next
     * candidate is tried.
     */
    private void onTimeOut() {
        try {
            Log.d("SmartCallingService", "actionTimeOut: Dropping call " + CallStateManager.currentState);
            if (!CallState.isCallRinging()) {
                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : actionTimeOver" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            }
            CallState.handleTransitionWithReason(CallState.CALL_DROPPED,CallReason.CALL_DROPPED_NO_ANSWER,  connectedUsersModel);

            CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : actionTimeOver" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            CallStatusManager.getInstance().updateGetConnect(connectedUsersModel, "miss_call_reason", CallStatusManager.MissCallReason.NO_ANSWER);
            CallStatusManager.getInstance().removeConnectEntries(connectedUsersModel);
            startSmartCalling();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        CalvofenLogger.logEventDetail("SmartCallingService", "Event Received " + event.name());
        switch (event) {
            case CALL_CONNECTED:
                handleCallConnected();

                break;
        }

    }

    private void handleCallConnected() {
        // CALL_CONNECTED can arrive before any USER_CONNECTED has set the model; in that case
        // nothing happens.
        if (connectedUsersModel == null) {
            CalvofenLogger.logEventDetail("SmartCallingService", "connectedUsersModel is null ");
            return;
        }
        Log.d("Receiver Id", connectedUsersModel.getReceiver_id());
        CallState.handleTransitionWithReason(CallState.CALL_CONNECT, CallReason.DEFAULT_REASON, connectedUsersModel);
        switchToCallScreen();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The receiver and the EventBus registration come before startSmartCalling, so no event
        // from the first attempt is missed.
        registerReceiver(actionReceiver, CallStateManager.createActionFilter());
        // A copy, so polling candidates leaves SessionData's list untouched.
        pendingCalls = new LinkedList<>(SessionData.getInstance().getSmartCallItems());
        startSmartCalling();

    }

    @Override
    public void onDestroy() {
        // Teardown leaves state at CALL_REST with an empty queue and no timer, so a later instance
        // starts from scratch.
        super.onDestroy();
        Log.d("SmartCallingService", "onDestroy: ");
        isRunning = false;
        cancelTimer();
        CallStatusManager.getInstance().removeConnectEntries(connectedUsersModel);
        unregisterReceiver(actionReceiver);
        EventBus.getDefault().unregister(this);
        stopNotifications();
        CallState.handleTransitionWithReason(CallState.CALL_REST, CallReason.DEFAULT_REASON, connectedUsersModel);
        if (pendingCalls != null) {
            pendingCalls.clear();
        }

    }

    private void disconnectCall() {
        SessionData.getInstance().getPendingTags().add("disconnectCall ");
        if (CallDataManager.useOpenTok) {
            OpentokSessionManager.getInstance().disconnectSession();
        } else {
            ConferenceManager.getInstance().leaveConference();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system restarts the service and redelivers the last
        // intent; the intent itself is not read here.
        return START_REDELIVER_INTENT;
    }

    public void switchToCallScreen() {
        CalvofenLogger.logEventDetail("SmartCallingService", "swtichToCallScreen()");
        // Cancelling first stops further check requests and the timeout once the call has
        // connected.
        this.cancelTimer();
        Intent intent = new Intent(SmartCallingService.this, CallActivity.class);
        intent.putExtra("MODEL_CONNECTED_USERS", connectedUsersModel);
        // Required because the activity is started from a service context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCheckCallResult(ResponseMain<Data> response) {
        try {
            CallStatusManager.getInstance().logEvent("type_firebase", "Reconnect call check user status api. Api status: " + response.isSuccess() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            // A successful check changes nothing; only a failed one drops the call, and only while
            // it is still ringing.
            if (!response.isSuccess()) {
                Log.d("SmartCallingService", "parseCheckCallResponse: Dropping call " + CallStateManager.currentState);
                if (!CallState.isCallRinging()) {
                    CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : parseCheckCallResponse" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                    return;
                }
                CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : parseCheckCallResponse" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                // The server's reason keyword is used when present; otherwise the generic unknown
                // reason applies.
                if (response != null && response.getErrors() != null && response.getErrors().getReason_keyword() != null) {
                    Log.d("SmartCallingService", "parseCheckCallResponse: " + response.getErrors().getReason_keyword());
                    CallState.handleTransition(CallState.CALL_DROPPED, response.getErrors().getReason_keyword(), connectedUsersModel);
                } else {
                    CallState.handleTransitionWithReason(CallState.CALL_DROPPED, CallReason.CALL_DROPPED_R_UNKNOWN, connectedUsersModel);
                }

                // Null when the response has no errors, and recorded as the miss reason all the
                // same.
                String missCallReason = response.getErrors() != null ? response.getErrors().getReason_keyword() : null;
                CallStatusManager.getInstance().updateGetConnect(connectedUsersModel, "miss_call_reason", missCallReason);
                CallStatusManager.getInstance().removeConnectEntries(connectedUsersModel);
                startSmartCalling();
            }
        } catch (Exception e) {
            CallStatusManager.getInstance().logEvent("type_firebase", "Exception in reconnect call check user status api " + e.getMessage() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartSmartConnect(SmartConnectAction smartConnectAction) {
        Log.d("SmartCallingService", "onStartSmartConnect: " + smartConnectAction.name());
        switch (smartConnectAction) {
            case STOP_SMART_SERVICE:
                // stopSelf leads to onDestroy, which does the teardown.
                stopSelf();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartSmartConnect(String action) {
        Log.d("SmartCallingService", "onStartSmartConnect: " + action);
        if (action.equalsIgnoreCase("ACTION_INTERNET_DISCONNECTED")) {
            AppUtils.showToastLong(AlsaNex.getAppContext(), "Please connect to a stable internet connection");
            EventBus.getDefault().post(SmartConnectAction.STOP_SMART_SERVICE);
        }

    }

    /**
     * Has no members, so binding gives clients no handle on the service itself.
     */
    public class ServiceBinder extends Binder {

    }
}
