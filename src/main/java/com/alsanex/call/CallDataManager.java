/*
 * Listens for call entries under a Firebase reference and also takes calls delivered by push,
 * turning each into call-state transitions plus a broadcast or a screen. A Firebase entry is
 * validated and de-duplicated by key in handleChildAdded, acknowledged, then loaded into
 * currentCall by handleGetConnectFirebase. A push loads currentCall through handlePushCall
 * instead. Both paths set useOpenTok from call_server and dispatch on call_type to talk-now or
 * reconnect handling, which either connects the call or rejects it as busy or aborted. Later
 * changes to, or removal of, the same call while it is ringing are forwarded as
 * ACTION_ENTRY_REMOVED, using the singleton's currentCall and the static lastCallId as shared
 * state.
 */
package com.alsanex.call;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.alsanex.AlsaNex;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.ReIncomingCallActivity;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallDataManager {
    /**
     * Read by CallRouter to choose the OpenTok session over the conference path; each incoming
     * call overwrites it from its call_server value.
     */
    public static boolean useOpenTok = true;
    /**
     * Key of the last Firebase entry accepted by isNewCallId, compared case-insensitively to drop
     * repeated deliveries of the same entry.
     */
    public static String lastCallId = "";
    /**
     * Reset to empty whenever a new call is taken up by handlePushCall or
     * handleGetConnectFirebase.
     */
    public static String lastCallKey = "";
    /**
     * The call being handled; replaced wholesale by each new push or Firebase entry, and the
     * reference that isSameCall compares updates against.
     */
    ConnectedUsersModel currentCall = new ConnectedUsersModel();
    private static CallDataManager instance;
    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls cannot build two.
     */
    public static synchronized CallDataManager getInstance() {
        if (instance == null) {
            instance = new CallDataManager();
        }
        return instance;
    }
    public CallDataManager() {

    }
    /**
     * Routes additions to handleChildAdded, and both changes and removals to
     * handleUpdatedOrDeletedData, which tells them apart by its boolean flag.
     */
    ChildEventListener childListener = new ChildEventListener() {

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildRemoved(final DataSnapshot dataSnapshot) {
            Log.d("CallDataManager", "onChildRemoved: ");
            CallStatusManager.getInstance().logEvent("type_firebase", "onChildRemoved : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            handleUpdatedOrDeletedData(dataSnapshot, true);
        }

        @Override
        public void onChildChanged(final DataSnapshot dataSnapshot, String s) {
            if (dataSnapshot != null && dataSnapshot.getKey() != null) {
                Log.d("CallDataManager", "onChildChanged: " + dataSnapshot.getKey());
            }
            CallStatusManager.getInstance().logEvent("type_firebase", "onChildChanged : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            handleUpdatedOrDeletedData(dataSnapshot, false);
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            CallStatusManager.getInstance().logEvent("type_firebase", "onChildAdded : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Log.d("CallDataManager", "onChildAdded: ");
            handleChildAdded(dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError firebaseError) {
        }
    };

    /**
     * Acts only on updates to the call in currentCall that is not already dropped; while ringing,
     * a removal or the appearance of a miss_call_reason child ends the call through dropCall. Any
     * exception, such as a snapshot that cannot map to the model, is reported to Crashlytics and
     * swallowed.
     */
    private synchronized void handleUpdatedOrDeletedData(DataSnapshot dataSnapshot, boolean isDeleted) {
        try {
            if (dataSnapshot != null && dataSnapshot.getKey() != null) {
                Log.d("CallDataManager", "handleUpdatedOrDeletedData: " + dataSnapshot.getKey());
            }
            String dataAction;
            if (isDeleted) {
                dataAction = " deleted";
            } else {
                dataAction = " changed";
            }
            CallStatusManager.getInstance().logEvent("type_firebase", "Firebase data " + dataAction + ". Handling updated data-  : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            ConnectedUsersModel connectedUsersModel = dataSnapshot.getValue(ConnectedUsersModel.class);
            // Updates for other calls, or arriving after CALL_DROPPED, are logged and ignored so a
            // stale entry cannot end the current call.
            if (!isSameCall(connectedUsersModel) || CallStateManager.currentState == CallStateManager.CallState.CALL_DROPPED) {
                CallStatusManager.getInstance().logEvent("type_firebase", "Firebase data " + dataAction + ". Already dropped or Call id not matched. Ignoring updated data - key = " + dataSnapshot.getKey() + " value = " + dataSnapshot.getValue() + "  : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            }
            CallStatusManager.getInstance().logEvent("type_firebase", "Firebase data " + dataAction + ". Change in get connect - key = " + dataSnapshot.getKey() + " value = " + dataSnapshot.getValue() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Log.d("dataSnapshot", dataSnapshot.getKey().toString() + " : MySinch " + AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", ""));
            if (CallStateManager.CallState.isCallRinging()) {
                SessionData.getInstance().getRecentTopics().add("Change in get connect: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                // An entry that changes without a miss_call_reason child leaves a ringing call
                // untouched.
                if (isDeleted || dataSnapshot.hasChild("miss_call_reason")) {
                    dropCall(dataSnapshot);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the top activity of the most recent task and matches its class name by substring. For
     * example, com.alsanex.activities.ConnectingActivity gives true. An empty task list or a
     * failing system call lands in the catch and gives false.
     */
    private boolean isConnectingActivityOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

            ComponentName componentInfo = taskInfo.get(0).topActivity;
            Log.d("CURRENT Activity ::", (taskInfo.get(0).topActivity).getClassName() + "   Package Name :  " + componentInfo.getPackageName());

            if ((taskInfo.get(0).topActivity).getClassName().contains("ConnectingActivity")) {
                return true;
            }
        }catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Records key as the new lastCallId whenever it differs; for example, with lastCallId empty,
     * "abc" returns true and is stored, and a later "ABC" returns false. Static synchronized, so
     * it locks on the class, not on the instance monitor used by the other methods.
     */
    public synchronized static boolean isNewCallId(String key) {
        if (TextUtils.isEmpty(lastCallId) || !lastCallId.equalsIgnoreCase(key)) {
            lastCallId = key;
            return true;
        } else {
            CallStatusManager.getInstance().logEvent("type_firebase", "Old call : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            return false;
        }
    }


    /**
     * Sends the removed or changed entry, mapped to the model, as a broadcast so listening screens
     * can end the ringing call.
     */
    private synchronized void dropCall(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getKey() != null) {
            Log.d("CallDataManager", "actionDropCall: " + dataSnapshot.getKey());
        }
        ConnectedUsersModel connectedUsersModel = dataSnapshot.getValue(ConnectedUsersModel.class);
        Intent intent = new Intent("com.alsanex.ACTION_ENTRY_REMOVED");
        intent.putExtra("MODEL_CONNECTED_USERS", connectedUsersModel);
        AlsaNex.getAppContext().sendBroadcast(intent);
    }


    /**
     * Compares case-insensitively: "talk_now" goes to handleTalkNowCall, "talk_status" and
     * "talk_request" go to handleReconnectCall, and any other call_type does nothing.
     */
    private void dispatchByCallType() {
        if (currentCall.getCall_type().equalsIgnoreCase("talk_now")) {
            handleTalkNowCall();
        } else if (currentCall.getCall_type().equalsIgnoreCase("talk_status")
                || currentCall.getCall_type().equalsIgnoreCase("talk_request")) {
            handleReconnectCall();
        }
    }

    /**
     * Opens ConnectingActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK
     * because there is no calling activity.
     */
    private synchronized void switchToReconnectingScreen(ConnectedUsersModel callModel) {
        Log.d("CallDataManager", "switchToReconnectingScreen: ");
        Intent intent = new Intent(AlsaNex.getAppContext(), ConnectingActivity.class);
        CallStatusManager.getInstance().logEvent("type_firebase", "switchToReconnectingScreen- : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (callModel != null) {
            intent.putExtra("MODEL_CONNECTED_USERS", callModel);
        }
        AlsaNex.getAppContext().startActivity(intent);
    }


    // A valid entry has at least three children, including receiver_id and call_type
    private boolean isInvalidEntry(DataSnapshot dataSnapshot) {
        // Rejects entries while this device has no stored sinch id, since there is no local user
        // to match against.
        if (TextUtils.isEmpty(AppPreferences.getSinchId())) {
            return true;
        }
        CallStatusManager.getInstance().logEvent("type_firebase", "Sinch id exists : "+AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        if (dataSnapshot == null || dataSnapshot.getKey() == null) {
            return true;
        }

        if (dataSnapshot.getChildrenCount() < 3) {
            return true;
        }
        if (dataSnapshot.child("receiver_id").getValue() == null) {
            return true;
        }
        if (dataSnapshot.child("call_type").getValue() == null) {
            return true;
        }

        if (dataSnapshot != null && dataSnapshot.getKey() != null) {
            CallStatusManager.getInstance().logEvent("type_firebase", "Entries received in get connect - key = " + dataSnapshot.getKey() + " value = " + dataSnapshot.getValue() + " : " + dataSnapshot.toString() + " : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }
        return false;
    }

    /**
     * Asks for CALL_PROGRESS, then re-reads currentState instead of assuming the transition took
     * effect; any other resulting state rejects the call.
     */
    private synchronized void handleTalkNowCall() {
        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_PROGRESS, CallReason.DEFAULT_REASON, currentCall);

        if (CallStateManager.currentState == CallStateManager.CallState.CALL_PROGRESS) {
            // When talk ids differ, the call is neither connected nor rejected: only the
            // stop-connecting control is re-enabled.
            if (!isTalkIdMatched(currentCall)) {
                Intent intent = new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING");
                AlsaNex.getAppContext().sendBroadcast(intent);
            } else {
                actionMakeGoLiveCall();
            }
        } else {
            actionRejectCall();
        }
    }

    /**
     * Shown instead of ConnectingActivity when the app is in the background or the screen is off;
     * also needs FLAG_ACTIVITY_NEW_TASK.
     */
    private synchronized void switchToReIncomingCallScreen(ConnectedUsersModel callModel) {
        Log.d("CallDataManager", "switchToReIncomingCallScreen: ");
        Intent intent = new Intent(AlsaNex.getAppContext(), ReIncomingCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (callModel != null) {
            intent.putExtra("MODEL_CONNECTED_USERS", callModel);
        }
        AlsaNex.getAppContext().startActivity(intent);
    }

    /**
     * Holds the instance monitor, the same lock the synchronized methods use.
     */
    private void handleReconnectCall() {
        synchronized (CallDataManager.this) {
            Log.d("CallDataManager", "handleReconnectCall: ");
            // True when this device started the call; the caller never takes the
            // incoming-reconnect route below.
            boolean isMyCaller = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(currentCall.getCaller_id());

            // From CALL_GO_LIVE a single step reaches CALL_PROGRESS; otherwise a receiver that may
            // reconnect steps through CALL_GO_LIVE, tagged RECONNECT_INCOMING, and then on to
            // CALL_PROGRESS.
            if (CallStateManager.currentState == CallStateManager.CallState.CALL_GO_LIVE) {
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_PROGRESS, CallReason.DEFAULT_REASON, currentCall);
            } else if (!isMyCaller && CallStateManager.CallState.canReconnect()) {
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_GO_LIVE, CallReason.RECONNECT_INCOMING, currentCall);
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_PROGRESS, CallReason.DEFAULT_REASON, currentCall);
            }

            // Whichever branch ran, only reaching CALL_PROGRESS connects; every other outcome,
            // including the caller's own entry from a non-GO_LIVE state, is rejected.
            if (CallStateManager.currentState == CallStateManager.CallState.CALL_PROGRESS) {
                actionMakeReconnectCall();
            } else {
                actionRejectCall();
            }
        }
    }


    /**
     * Sets the caller or receiver role first, so the USER_CONNECTED broadcast carries the updated
     * user type.
     */
    private synchronized void actionMakeGoLiveCall() {
        Log.d("CallDataManager", "actionMakeGoLiveCall: ");
        updateCallerReceiverState();
        // Slot 1 of searchTimestamps marks the moment a match was connected.
        CallStatusManager.searchTimestamps[1] = System.currentTimeMillis();

        Intent intent = new Intent("com.alsanex.USER_CONNECTED");
        intent.putExtra("MODEL_CONNECTED_USERS", currentCall);
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    /**
     * Picks one of three routes: broadcast to an already running call service or connecting
     * screen, open the re-incoming screen when the app is hidden or the screen is off, or
     * otherwise open the connecting screen.
     */
    private synchronized void actionMakeReconnectCall() {
        Log.d("CallDataManager", "actionMakeReconnectCall: ");
        updateCallerReceiverState();
        if (SmartCallingService.isRunning || isConnectingActivityOnTop(AlsaNex.getAppContext())) {
            CallStatusManager.searchTimestamps[1] = System.currentTimeMillis();

            Intent intent = new Intent("com.alsanex.USER_CONNECTED");
            intent.putExtra("MODEL_CONNECTED_USERS", currentCall);
            AlsaNex.getAppContext().sendBroadcast(intent);
        } else if (AppUtils.isAppInBackground(AlsaNex.getAppContext()) || !AppUtils.isScreenOn()) {
            switchToReIncomingCallScreen(currentCall);
        } else {
            switchToReconnectingScreen(currentCall);
        }
    }

    /**
     * Moves the caller to CALL_INIT with user type "request", and any other participant to
     * CALL_WAITING_FOR_CALL with user type "receiver". The side is chosen by comparing the stored
     * sinch id with the call's caller_id, ignoring case.
     */
    private void updateCallerReceiverState() {
        synchronized (CallDataManager.this) {
            SessionData.getInstance().getRecentTopics().add("Caller Receiver updated: "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Intent entryIntent = new Intent("com.alsanex.ACTION_UPDATE_LOGS");
            AlsaNex.getAppContext().sendBroadcast(entryIntent);

            if (AppPreferences.getSinchId().equalsIgnoreCase(currentCall.getCaller_id())) {
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_INIT, CallReason.DEFAULT_REASON, currentCall);
                currentCall.setUserType("request");
            } else {
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_WAITING_FOR_CALL, CallReason.DEFAULT_REASON, currentCall);
                currentCall.setUserType("receiver");
            }
        }
    }

    /**
     * Logs the busy rejection before anything else so the recorded state is the one that caused
     * the rejection.
     */
    private synchronized void actionRejectCall() {
        sendBusyCallRejected();
        Intent intent = new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING");
        AlsaNex.getAppContext().sendBroadcast(intent);
        CallStatusManager.getInstance().logEvent("type_firebase", "actionRejectCall- Rejecting incoming call. Not in right state. Current State: " + CallStateManager.currentState  + " : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        Log.d("CallDataManager", "actionRejectCall: ");
        // A ringing or CALL_CONNECT state marks the entry BUSY and also reports a missed call; any
        // other state marks it ABORTED without a missed-call report.
        if (CallStateManager.CallState.isCallRinging() || CallStateManager.currentState == CallStateManager.CallState.CALL_CONNECT) {
            CallStatusManager.getInstance().updateGetConnect(currentCall, "miss_call_reason", CallStatusManager.MissCallReason.BUSY);
            CallStatusManager.getInstance().sendMissedCall(currentCall, CallStatusManager.MissCallReason.BUSY.name(), "", "");
        } else {
            CallStatusManager.getInstance().updateGetConnect(currentCall, "miss_call_reason", CallStatusManager.MissCallReason.ABORTED);
        }
        // Runs last, after miss_call_reason has been written for either outcome.
        CallStatusManager.getInstance().removeConnectEntries(currentCall);
    }

    /**
     * Builds a log record of the current state and the refused CALL_PROGRESS; it is sent only
     * while ringing, and CALL_REST and APP_KILLED are explicitly left silent. A JSON error only
     * prints, leaving a partial record.
     */
    private void sendBusyCallRejected() {
        JSONObject logJson = new JSONObject();
        try {
            logJson.put("current_state", CallStateManager.currentState);
            logJson.put("attempted_state", CallStateManager.CallState.CALL_PROGRESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CallStateManager.currentState == CallStateManager.CallState.CALL_REST || CallStateManager.currentState == CallStateManager.CallState.APP_KILLED) {
            //Do nothing
        } else if (CallStateManager.CallState.isCallRinging()) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.BUSY_CALL_REJECTED, logJson.toString(), currentCall);
        }

    }

    /**
     * Validation comes first; then isNewCallId both checks and records the key, so the first
     * delivery is acknowledged with true and handled, while repeats are acknowledged with false
     * and dropped.
     */
    public void handleChildAdded(DataSnapshot dataSnapshot) {
        if (isInvalidEntry(dataSnapshot)) {
            return;
        }

        if (isNewCallId(dataSnapshot.getKey())) {
            CallStatusManager.getInstance().sendGetConnectAck(dataSnapshot.getValue(ConnectedUsersModel.class), true,"Firebase", AppUtils.currentUtcMillis());
            handleGetConnectFirebase(dataSnapshot);
        } else {
            CallStatusManager.getInstance().sendGetConnectAck(dataSnapshot.getValue(ConnectedUsersModel.class), false,"Firebase", AppUtils.currentUtcMillis());
        }
    }

    /**
     * Push entry point; it does not go through isNewCallId, so a call delivered by both push and
     * Firebase is de-duplicated only on the Firebase side. Ignored in TSTATE or when no sinch id
     * is stored.
     */
    public synchronized void handlePushCall(ConnectedUsersModel connectedUsersModel) {
        if(CallStateManager.currentState == CallStateManager.CallState.TSTATE){
            return;
        }
        if (connectedUsersModel != null && !TextUtils.isEmpty(connectedUsersModel.getUnique_id())) {
            Log.d("CallDataManager", "handleGetConnectPush: " + connectedUsersModel.getUnique_id());

        }
        if (TextUtils.isEmpty(AppPreferences.getSinchId())) {
            return;
        }

        Bundle pushCallParams = new Bundle();
        CallStatusManager.getInstance().logEvent("type_firebase", "Received push. Initiating call via push - : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        pushCallParams.putInt("push_call", 1);
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "push_call", pushCallParams);
        SessionData.getInstance().getRecentTopics().add("Call via push -  : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        Intent intent = new Intent("com.alsanex.ACTION_DISABLE_STOP_CONNECTING");
        AlsaNex.getAppContext().sendBroadcast(intent);
        // Replaces the current call before dispatch, so later Firebase updates are matched against
        // this push's unique_id.
        currentCall = connectedUsersModel;
        CallDataManager.lastCallKey = "";
        // True only for a non-empty call_server equal to "opentok" ignoring case; for example,
        // "OpenTok" selects OpenTok and null selects the conference path.
        CallDataManager.useOpenTok = !TextUtils.isEmpty(connectedUsersModel.getCall_server()) && connectedUsersModel.getCall_server().equalsIgnoreCase("opentok");
        currentCall.setPushCall(true);
        dispatchByCallType();
    }


    /**
     * Without a sinch id it reports USER_UNIQUE_ID_NULL and registers nothing.
     */
    public void listenSinchId() {
        Log.d("CallDataManager", "listenSinchId: ");
        CallStatusManager.getInstance().logEvent("type_firebase", "listenSinchId - : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        if (TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", ""))) {
            CallStatusManager.getInstance().logEvent("type_firebase", "Empty Sinch Id : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.USER_UNIQUE_ID_NULL, "", null);
            return;
        }
        DatabaseReference reference = AlsaNex.getConnectRef();

        if (reference != null) {
            CallStatusManager.getInstance().logEvent("type_firebase", "addChildEventListener - : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            Log.d("CallDataManager", "addChildEventListener: ");
            // Removing before adding keeps the listener registered once, since Firebase delivers
            // every event once per registration.
            reference.removeEventListener(childListener);
            reference.addChildEventListener(childListener);
        }else{
            CallStatusManager.getInstance().logEvent("type_firebase", "Null getconnect reference : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }

    }


    /**
     * Firebase counterpart of handlePushCall: re-disables the stop-connecting control, loads
     * currentCall from the snapshot, sets useOpenTok and dispatches. Exceptions are reported to
     * Crashlytics and swallowed.
     */
    public synchronized void handleGetConnectFirebase(DataSnapshot dataSnapshot) {
        try {
            if (dataSnapshot != null && dataSnapshot.getKey() != null) {
                Log.d("CallDataManager", "handleGetConnectFirebase: " + dataSnapshot.getKey());
            }
            Intent intent = new Intent("com.alsanex.ACTION_DISABLE_STOP_CONNECTING");
            AlsaNex.getAppContext().sendBroadcast(intent);
            currentCall = dataSnapshot.getValue(ConnectedUsersModel.class);
            SessionData.getInstance().getRecentTopics().add("Entered in Get Connect - key = " + dataSnapshot.getKey() + " value = " + dataSnapshot.getValue() + "  : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            CallDataManager.lastCallKey = "";
            CallDataManager.useOpenTok = !TextUtils.isEmpty(currentCall.getCall_server()) && currentCall.getCall_server().equalsIgnoreCase("opentok");
            dispatchByCallType();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * An empty talk_id on the call matches any device; otherwise it must equal the stored talk_id,
     * ignoring case. A null callModel throws inside the try, is caught, and gives false.
     */
    public boolean isTalkIdMatched(ConnectedUsersModel callModel) {
        try {
            String talkId = callModel.getTalk_id();
            if (TextUtils.isEmpty(talkId)) {
                return true;
            } else if (callModel != null && !TextUtils.isEmpty(talkId) && talkId.equalsIgnoreCase(AppPreferences.getString(AlsaNex.getAppContext(), "talk_id", ""))) {
                Log.d("CallDataManager", "isTalkIdMatched: " + callModel.getTalk_id());
                return true;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when sinch_id is empty, the same condition under which listenSinchId never
     * registers.
     */
    public synchronized void stopListening() {
        if (TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", ""))) {
            return;
        }
        DatabaseReference reference = AlsaNex.getConnectRef();
        if (reference != null) {
            reference.removeEventListener(childListener);
            AlsaNex.connectRef = null;
        }
    }


    /**
     * Both unique ids must be non-empty and equal ignoring case; for example, "X1" and "x1" match,
     * while a null model or an empty id gives false.
     */
    public boolean isSameCall(ConnectedUsersModel connectedUsersModel) {
        try {
            if (currentCall != null && !TextUtils.isEmpty(currentCall.getUnique_id()) && connectedUsersModel != null && !TextUtils.isEmpty(connectedUsersModel.getUnique_id()) && currentCall.getUnique_id().equalsIgnoreCase(connectedUsersModel.getUnique_id())) {
                return true;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }
}
