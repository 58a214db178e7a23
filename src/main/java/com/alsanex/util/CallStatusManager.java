/*
 * Keeps the signed-in user's call and presence state in step with the Firebase Realtime Database
 * and the app's Retrofit API. Every write is keyed by the "sinch_id" preference: presence lives
 * under go_live/<id>, and per-call entries live under get_connect/<id>/<unique_id>. Call-state
 * changes set CallStateManager.currentState first and then publish it, either through
 * AppStateManager or by writing Firebase directly, chosen by AppConstants.stateChangeFactor.
 * Missed-call, rating, ack and log requests go through ApiClient. Diagnostic lines collect in
 * SessionData's session key through logEvent, and syncStates later uploads them and trims what it
 * sent.
 */
package com.alsanex.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallDataManager;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.RequestSyncLogs;
import com.alsanex.gson_models.RequestSyncStates;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.call.RequestCallRating;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.firebase.GoLiveModel;
import com.alsanex.helpers.NetworkUtils;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.AppStateManager;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.CallStateManager.CallState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton whose methods act mostly on shared state held elsewhere:
 * CallStateManager.currentState, CallDataManager.lastCallKey, SessionData and app preferences.
 */
public class CallStatusManager {

    /**
     * getMissCallMessage and sendMissedCall match reason strings against these names
     * case-insensitively. UNKNOWN_REASON has no branch of its own and gets the default message.
     */
    public enum MissCallReason {
        ABORTED, BUSY, UNREACHABLE, NO_ANSWER, DECLINED, UNABLE_TO_JOIN, UNKNOWN_REASON, KILL, OFFLINE
    }

    /**
     * Synchronized, so threads racing on the first call all receive the same instance.
     */
    public static synchronized CallStatusManager getInstance() {
        if (instance == null) {
            instance = new CallStatusManager();
        }
        return instance;
    }

    /**
     * Log lines build up, newline-separated, in the string stored through SessionData's session
     * key. syncStates uploads that string and then removes the uploaded lines from it.
     */
    private void appendLog(String text) {
        // If the stored key is null, concatenation writes the text "null" ahead of the first line.
        try {
            String currentSessionKey = SessionData.getInstance().getSessionKey();
            // Each new line is preceded by "\n", so an earlier snapshot of the buffer stays a
            // prefix of later contents. clearUploadedLog depends on that prefix.
            currentSessionKey = currentSessionKey + "\n" + text;
            SessionData.getInstance().setSessionKey(currentSessionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final fixes only the array references; any code can still write both elements, which start
     * at zero.
     */
    public static final long[] reconnectTimes = new long[]{0, 0};
    public static final long[] searchTimestamps = new long[]{0, 0};
    public static final long[] connectingTimes = new long[]{0, 0};

    /**
     * Created and started on the first addGoLive that takes the AppStateManager path, then kept
     * for later calls.
     */
    private HandlerThread dbHandlerThread;

    private static CallStatusManager instance = null;

    /**
     * For a message whose what is 1010 this pushes the current state through AppStateManager,
     * reporting failures to Crashlytics. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1010) {
                    AppStateManager.getInstance().pushState();
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return false;
        }
    };

    /**
     * Posts a "Missed Call" notice with the given text. Any error while building or posting it is
     * printed and swallowed.
     */
    private void showMissedCallNotification(String message) {
        try {
            NotificationManager notificationManager = (NotificationManager) AlsaNex.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);


            Intent intent = new Intent("ACTION_NOTIFICATION_CLICK");
            // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one broadcast
            // PendingIntent for "ACTION_NOTIFICATION_CLICK".
            PendingIntent pendingIntent = PendingIntent.getBroadcast(AlsaNex.getAppContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The notice goes on the push channel, which Android 8 and later require to show it.
            String channelId = AlsaNex.getAppContext().getString(R.string.app_name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // this can run on every notice.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(AlsaNex.getAppContext(), channelId);
            new androidx.core.app.NotificationCompat.InboxStyle().setBigContentTitle("Missed Call");
            // Devices whose manufacturer name contains "huawei" get no big-text style and show
            // only the single-line content text.
            if (!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                notificationBuilder.setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(message));
            }

            notificationBuilder.setContentText(message);

            notificationBuilder.setContentTitle("Missed Call");
            Bitmap bitmap = BitmapFactory.decodeResource(AlsaNex.getAppContext().getResources(), R.mipmap.ic_launcher);
            Notification notification = notificationBuilder
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setTicker(AlsaNex.getAppContext().getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLargeIcon(bitmap)
                    .build();

            // On Android 8 and later the channel's settings decide the sound, not this flag or
            // setSound.
            notification.defaults |= Notification.DEFAULT_SOUND;

            // The fixed id 2121 makes a newer missed-call notice replace one still on screen, so
            // notices do not stack.
            notificationManager.notify(2121, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the model with a default Gson. On an exception it returns the exception message
     * instead of JSON, so callers cannot tell output from error by type.
     */
    public String toJson(ConnectedUsersModel contacts) {
        try {
            Gson gson = new GsonBuilder().create();
            String jsonString = gson.toJson(contacts);
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * Maps a reason name to a localized string, ignoring case. Null gives "". A string matching no
     * branch, including "UNKNOWN_REASON" or "", gives miss_call_person_not_available. For example,
     * "busy" matches BUSY and gives miss_call_busy.
     */
    public String getMissCallMessage(String missCallReason) {
        String message = "";
        if (missCallReason == null) {
            message = "";
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.NO_ANSWER.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_no_answer);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.UNREACHABLE.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_unreachable);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.DECLINED.name())) {

            message = AlsaNex.getAppContext().getString(R.string.miss_call_declined);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.ABORTED.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_aborted);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.BUSY.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_busy);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.UNABLE_TO_JOIN.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_unable_to_join);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.KILL.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_killed);
        } else if (missCallReason.equalsIgnoreCase(MissCallReason.OFFLINE.name())) {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_offline);
        } else {
            message = AlsaNex.getAppContext().getString(R.string.miss_call_person_not_available);
        }

        return message;
    }

    /**
     * Runs in a fixed order. It cancels notification 1000, runs the APP_KILLED transition, writes
     * app_status "K", and then deletes this user's whole get_connect node. An empty sinch_id makes
     * that last step do nothing.
     */
    public void onAppKilled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1000);
        CallState.handleTransitionWithReason(CallState.APP_KILLED, CallReason.DEFAULT_REASON, null);
        updateAppStatus(context, "K");
        removeConnectEntry(AppPreferences.getString(context, "sinch_id", ""));
    }

    /**
     * Publishes a state change for this user. Nothing happens when no sinch_id is stored or the
     * state is TSTATE.
     */
    public void updateUserStatus(final Context context, final CallState state, String reason, ConnectedUsersModel contacts) {
        Log.d("App Status", state.getState());
        String sinchId = AppPreferences.getString(context, "sinch_id", "");
        if (TextUtils.isEmpty(sinchId)) {
            return;
        }
        if (state == CallState.TSTATE) {
            return;
        }
        // This is an exact float comparison, so only a value of exactly 1.0f routes the change to
        // AppStateManager. Any other value writes go_live/<id> directly.
        if (AppConstants.stateChangeFactor == 1.0f) {
            com.alsanex.retrofit.AppStateManager.getInstance().updateUserStatus(state, reason, contacts);
        } else {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("go_live").child(sinchId);
            com.google.android.gms.tasks.Task<Void> task;
            if (state == CallState.APP_KILLED) {
                Map<String, Object> postValues = new HashMap<>();
                postValues.put("app_status", "K");
                postValues.put("user_status", state.getState());
                // updateChildren merges only these two keys and leaves the rest of the go_live
                // node as it was.
                task = databaseReference.updateChildren(postValues);

                task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        // onComplete fires whether the write succeeded or failed, so the go_live
                        // node is removed in both cases.
                        if (state == CallState.APP_KILLED || state == CallState.CALL_REST) {
                            removeGoLive(context);
                        }
                    }
                });
            } else {
                // A null reason value in updateChildren deletes user_status_reason from the node
                // rather than storing null.
                Map<String, Object> postValues = new HashMap<>();
                postValues.put("user_status_reason", reason);
                postValues.put("user_status", state.getState());
                task = databaseReference.updateChildren(postValues);

                task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        // Only CALL_REST removes the go_live node after its status write. Other
                        // states leave the node in place.
                        if (state == CallState.CALL_REST) {
                            removeGoLive(context);
                        }
                    }
                });
            }
        }

    }

    /**
     * Overwrites only the app_status child and does not wait for the write. The log line is queued
     * whatever the write's outcome.
     */
    public void updateAppStatus(Context context, String state) {
        Log.d("App Status", state);
        String sinchId = AppPreferences.getString(context, "sinch_id", "");
        if (TextUtils.isEmpty(sinchId)) {
            return;
        }
        try {
            DatabaseReference appStatusReference = FirebaseDatabase.getInstance().getReference().child("go_live").child(sinchId).child("app_status");
            appStatusReference.setValue(state);
            logEvent("type_app_states", "Moved to " + state + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes this user as live on the given topic. A missing sinch_id stops it early; later
     * exceptions are logged and swallowed.
     */
    public void addGoLive(final Context context, String topicId, String topicName) {

        logEvent("type_app_actions", "addGoLive method : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));


        // No network, or a state other than TSTATE, only adds a log line. The method still carries
        // on.
        if (!AppUtils.isNetworkAvailable() || CallStateManager.currentState != CallState.TSTATE) {
            logEvent("type_app_actions", "May be no internet : State " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }

        // Reconnects the Firebase database client in case it was taken offline earlier.
        DatabaseReference.goOnline();
        AppPreferences.getBoolean(context, "IS_LANGUAGE_UPDATED", false);


        String sinchId = AppPreferences.getString(context, "sinch_id", "");
        if (TextUtils.isEmpty(sinchId)) {
            logEvent("type_app_actions", "Sinch id is empty : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            return;
        }

        try {

            // The old go_live node is deleted before the new one is written, but this method does
            // not wait for the deletion. When there is no network, removeGoLive returns without
            // deleting anything.
            removeGoLive(context);
            logEvent("type_app_actions", "removeGoLive method: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("go_live").child(sinchId);


            GoLiveModel goLiveModel = new GoLiveModel();
            goLiveModel.setLast_connected(AppPreferences.getString(context, "last_connected_sinch_id", ""));
            goLiveModel.setTalk_id(AppPreferences.getString(context, "talk_id", ""));
            goLiveModel.setUser_id(AppPreferences.getString(context, "user_id", ""));
            goLiveModel.setUser_status(CallState.CALL_GO_LIVE.getState());
            goLiveModel.setType(1);
            // The topic id is stored as the status reason and the topic name as topics, so readers
            // of the node can see the chosen topic.
            goLiveModel.setUserStatusReason(topicId);
            goLiveModel.setAppVersionCode(AppUtils.getAppVersionCode(AlsaNex.getAppContext()));
            goLiveModel.setAppVersionName(AppUtils.getAppVersionName(AlsaNex.getAppContext()));
            goLiveModel.setUserUniqueId(sinchId);
            goLiveModel.setTopics(topicName);
            goLiveModel.setTimestamp(System.currentTimeMillis());
            logEvent("type_app_actions", "GoLiveModel model set: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));


            Gson gson = new GsonBuilder().create();
            String modelString = gson.toJson(goLiveModel);
            logEvent("type_app_actions", "GoLiveModel : " + modelString + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            // Set before any write result is known, so the state reads CALL_GO_LIVE even when the
            // Firebase write later fails.
            CallStateManager.currentState = CallState.CALL_GO_LIVE;

            // Both branches store the model in SessionData. This branch leaves publishing to
            // AppStateManager.pushState.
            if (AppConstants.stateChangeFactor == 1.0f) {
                if (dbHandlerThread == null) {
                    dbHandlerThread = new HandlerThread("db_handler");
                    dbHandlerThread.start();
                }

                SessionData.getInstance().setGoLive(goLiveModel);
                AppStateManager.getInstance().pushState();

            } else {
                SessionData.getInstance().setGoLive(goLiveModel);

                databaseReference
                        .setValue(goLiveModel)
                        .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                                // On a failed write it logs, reports to Crashlytics, asks
                                // listeners to refresh logs and re-syncs user data. It does not
                                // retry the write itself.
                                if (!task.isSuccessful()) {
                                    logEvent("type_firebase", "Error in go live :  : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                                    Crashlytics.logException(new Exception("Error in go live : " + task.getException().getMessage()));
                                    AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));
                                    AlsaNex.getInstance().syncUserData();

                                } else {
                                    Log.d("Timestamp", "talkNow updated in firebase - golive: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                                    Log.d("FirebaseUtils", "onComplete: Live successfully");
                                    SessionData.getInstance().getRecentTopics().add("Go Live : Live successfully" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));


                                    logEvent("type_firebase", "Entered in go live : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                                    AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));
                                }
                            }
                        }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        logEvent("type_firebase", "OnFailureListener : " + e.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                    }
                });
            }
        } catch (Exception e) {
            logEvent("type_app_actions", "Crash : " + e.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            e.printStackTrace();
        }
    }

    /**
     * Stamps the caller's request with the stored user id and the current time, then sends it
     * without waiting. Responses are ignored and failures only logged.
     */
    public void syncLogs(RequestSyncLogs requestModel) {
        try {
            requestModel.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));

            requestModel.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestModel);

            Call<ResponseMain<Data>> call = ApiClient.createApi().syncLog(requestMain);

            call.enqueue(new Callback<ResponseMain<Data>>() {
                @Override
                public void onResponse(Call<ResponseMain<Data>> call, Response<ResponseMain<Data>> response) {
                }

                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a finished call built from the connection model. A null model throws out of this
     * method.
     */
    public void sendCallRating(ConnectedUsersModel model, ResponseCallback responseCallback) throws Exception {

        RequestCallRating calRequestModel = new RequestCallRating();
        calRequestModel.setCall_id("" + model.getUnique_id());
        calRequestModel.setVideoTime(model.getVideoTime());
        // Integer division truncates to whole seconds; for example, 65999 ms becomes 65.
        calRequestModel.setCallDuration(model.getCall_duration_millies() / 1000);
        // parseLongOrZero lets a missing or non-numeric user id reach the request instead of
        // throwing.
        calRequestModel.setReceiverUserId(AppUtils.parseLongOrZero(model.getReceiver_user_id()));
        calRequestModel.setOpenTokCallId(model.getSession_id() + "");
        calRequestModel.setExtend_by(model.getExtended_by());
        calRequestModel.setVideoRequestId(model.getVideoRequestId());
        calRequestModel.setUserType(model.getUserType());
        calRequestModel.setTalkTime(model.getTalk_time());
        calRequestModel.setCall_type(model.getCall_type());
        calRequestModel.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        calRequestModel.setIs_recorded(model.getIs_recorded());
        calRequestModel.setRecording_length(model.getRecording_length());
        calRequestModel.setId(model.getId());
        calRequestModel.setRequestUserId(AppUtils.parseLongOrZero(model.getCaller_user_id()));
        calRequestModel.setReason(model.getCallDisconnectedReason());
        calRequestModel.setOpenTokCallId(model.getSession_id());
        calRequestModel.setTopic_id("" + model.getTopic_id());

        // disconnect_by is left unset when no disconnecting user is known.
        if (!TextUtils.isEmpty(model.getDisconnected_by_user_id())) {
            calRequestModel.setDisconnect_by("" + model.getDisconnected_by_user_id());
        }

        calRequestModel.setTimestamp(System.currentTimeMillis());

        RequestMain requestMain = new RequestMain();
        requestMain.setData(calRequestModel);

        Call<ResponseMain<RequestCallRating>> call = ApiClient.createApi().callFinished(requestMain);
        ApiCallback<ResponseMain<RequestCallRating>> callback = new ApiCallback<ResponseMain<RequestCallRating>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<RequestCallRating>> response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, FailureMessage errorMsg) {

                // Failures are reported through onSuccess with a null response, so the callback
                // receives a null whenever the call did not succeed.
                responseCallback.onSuccess(null);
            }

            @Override
            public void onFinish() {

            }
        };
        call.enqueue(callback);

    }

    /**
     * Writes one key under the partner's copy of this call: get_connect/<partner
     * id>/<unique_id>/<key>. The partner is the receiver when this user's sinch_id equals the
     * caller id, ignoring case, and the caller otherwise. A null model, empty key, null value or
     * empty partner id makes it return without writing.
     */
    public void updateGetConnect(ConnectedUsersModel connectedUsersModel, String key, Object value) {
        if (connectedUsersModel == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        String sinch_id = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "");
        String partnerSichId = "";
        if (sinch_id.equalsIgnoreCase(connectedUsersModel.getCaller_id())) {
            partnerSichId = connectedUsersModel.getReceiver_id();
        } else {
            partnerSichId = connectedUsersModel.getCaller_id();
        }

        if (TextUtils.isEmpty(partnerSichId)) {
            return;
        }

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("get_connect").child(partnerSichId);
        DatabaseReference entryReference = databaseReference.child(connectedUsersModel.getUnique_id()).child(key);


        entryReference.setValue(value);

    }

    /**
     * Reports a missed call once per call key. Without network it only logs and returns, and the
     * report is not kept for a later retry.
     */
    public void sendMissedCall(final ConnectedUsersModel connectModel, final String reason, String missedCallUniqueId, String connectionTime) {
        if (connectModel == null) {
            return;
        }
        try {
            if (!AppUtils.isNetworkAvailable()) {
                logEvent("type_miss_call", "Calling miss call api - No Internet : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            }

            Log.d("FirebaseUtils", "missedCall reason: " + missedCallUniqueId);
            Log.d("FirebaseUtils", "missedCall connectionTime: " + connectionTime);

            if (null != connectModel) {
                // Suppresses a second report for the same call. The key is stored only after this
                // check passes.
                if (CallDataManager.lastCallKey.equalsIgnoreCase(connectModel.getUnique_id())) {
                    return;
                }
            }

            // A local notice is shown only when every condition holds: the call type is set and is
            // not "talk_now", this user is not the caller, and the reason is NO_ANSWER.
            if (!TextUtils.isEmpty(connectModel.getCall_type()) && !connectModel.getCall_type().equalsIgnoreCase("talk_now") && !connectModel.getCaller_id().equalsIgnoreCase(AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "")) && reason.equalsIgnoreCase(MissCallReason.NO_ANSWER.name())) {
                String missCallNotificationMessage = "Dear " + AppPreferences.getString(AlsaNex.getAppContext(), "name", "") + ", A Buddytalker tried reaching you while you were away.";
                showMissedCallNotification(missCallNotificationMessage);
            }

            // The key is recorded before the request is sent, so a later attempt for this call is
            // skipped even if this request fails.
            CallDataManager.lastCallKey = connectModel.getUnique_id();
            Log.d("FirebaseUtils", "missedCall missedCallUniqueId: " + connectModel.getUnique_id());

            // The requester is the caller and the receiver is the other side. Whichever side this
            // user is on uses the stored user_id; the other side's id comes from the model's
            // details.
            String requestUserId = "", receiverUserId = "";
            if (AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(connectModel.getCaller_id())) {
                requestUserId = AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "");
                receiverUserId = connectModel.getReceiver_details().getUser_id();
            } else {
                requestUserId = connectModel.getCaller_details().getUser_id();
                receiverUserId = AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "");
            }
            logEvent("type_miss_call", "Calling miss call api - " + reason + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            RequestCallRating calRequestModel = new RequestCallRating();
            calRequestModel.setTokbox_state("");
            calRequestModel.setConnection_time("" + connectionTime);
            // Combines the current state with the given id. For example, a CALL_GO_LIVE state and
            // id "x1" give "<state> : x1", while reason_keyword keeps the plain reason name.
            calRequestModel.setReason(CallStateManager.currentState + " : " + missedCallUniqueId);
            calRequestModel.setReason_keyword(reason);
            calRequestModel.setUnique_id(connectModel.getUnique_id());
            calRequestModel.setCall_id(connectModel.getUnique_id());
            calRequestModel.setCall_type(connectModel.getCall_type());
            calRequestModel.setOpenTokCallId(connectModel.getSession_id());
            calRequestModel.setId(connectModel.getId());
            calRequestModel.setReceiverUserId(AppUtils.parseLongOrZero(receiverUserId));
            calRequestModel.setRequestUserId(AppUtils.parseLongOrZero(requestUserId));
            calRequestModel.setNetwork(NetworkUtils.getNetworkType(AlsaNex.getAppContext()));
            calRequestModel.setVersion_name("3.4.9");
            calRequestModel.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
            calRequestModel.setTopic_id("" + connectModel.getTopic_id());
            calRequestModel.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(calRequestModel);

            Call<ResponseMain<Data>> call = ApiClient.createApi().missedCallRequest(requestMain);

            // Whether the request succeeds or fails, syncStates runs afterwards to upload the log
            // lines added here.
            call.enqueue(new Callback<ResponseMain<Data>>() {
                @Override
                public void onResponse(Call<ResponseMain<Data>> call, Response<ResponseMain<Data>> response) {
                    try {
                        logEvent("type_miss_call", "Miss call api successfully called - " + String.valueOf(response.body()) + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                        syncStates();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                    logEvent("type_miss_call", "Miss call api error " + t.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    syncStates();
                }
            });

        } catch (Exception e) {
            // An exception anywhere above is logged and still triggers a log upload.
            logEvent("type_miss_call", "Miss call api error " + e.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            syncStates();
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges that a connect request arrived through one delivery channel, with
     * ackCreationTime as the receive time.
     */
    public void sendGetConnectAck(ConnectedUsersModel connectModel, boolean isPrimary, String primary, final long ackCreationTime) {
        try {
            String NAME_IS_GET_CONNECT_ACK_ENABLED = "SETTINGS_IS_GET_CONNECT_ACK";
            String is_get_connect_ack_enabled = AppPreferences.getString(AlsaNex.getAppContext(), NAME_IS_GET_CONNECT_ACK_ENABLED, "1");
            // The preference defaults to "1" and "0" disables acks. A non-numeric value throws
            // NumberFormatException, which the catch below logs.
            int isAckEnabled = Integer.parseInt(is_get_connect_ack_enabled);

            if (isAckEnabled == 0) {
                return;
            }

            if (null == connectModel) {
                return;
            }
            if (!AppUtils.isNetworkAvailable()) {
                return;
            }
            RequestCallRating requestModel = new RequestCallRating();

            String talkId = AppPreferences.getString(AlsaNex.getAppContext(), "talk_id", "");
            requestModel.setTalk_id(talkId);

            requestModel.setCall_id(connectModel.getUnique_id());
            requestModel.setCall_type(connectModel.getCall_type());

            // When this ack is not primary, it names the other channel: "Firebase" becomes "Push"
            // and any other value becomes "Firebase". For example, isPrimary false with "Push"
            // sends primary "Firebase".
            if (isPrimary) {
                requestModel.setPrimary(primary);
            } else {
                if (primary.equalsIgnoreCase("Firebase")) {
                    requestModel.setPrimary("Push");
                } else {
                    requestModel.setPrimary("Firebase");
                }
            }

            // The receive time goes into a field chosen by the primary argument alone, whatever
            // isPrimary says. For example, "Push" fills PushGetConnectReceivedAt.
            if (primary.equalsIgnoreCase("Firebase")) {
                requestModel.setFbGetConnectReceivedAt(ackCreationTime);
            } else {
                requestModel.setPushGetConnectReceivedAt(ackCreationTime);
            }

            requestModel.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestModel);

            Call<ResponseMain> call = ApiClient.createApi().getConnectAck(requestMain);

            // Fire and forget: both response and failure are ignored.
            call.enqueue(new Callback<ResponseMain>() {
                @Override
                public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {
                }

                @Override
                public void onFailure(Call<ResponseMain> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // Failures are logged under type_miss_call and trigger a log upload.
            logEvent("type_miss_call", "Miss call api error " + e.getMessage() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            syncStates();
            e.printStackTrace();
        }
    }

    /**
     * Passes the reason enum's string to changeCallState.
     */
    public void changeCallStateWithReason(CallState callState, CallReason callReason, ConnectedUsersModel contacts) {
        changeCallState(callState, callReason.getReason(), contacts);
    }

    /**
     * The previous state's string is captured only for the log line, and is "" when there is no
     * previous state.
     */
    public void changeCallState(CallState callState, String stateChangeMessage, ConnectedUsersModel contacts) {
        String tempState = "";
        if (CallStateManager.currentState != null && CallStateManager.currentState.getState() != null) {
            tempState = CallStateManager.currentState.getState();
        }
        // Assigned before updateUserStatus runs, so the local state changes even when that method
        // returns early for an empty sinch_id or TSTATE.
        CallStateManager.currentState = callState;
        updateUserStatus(AlsaNex.getAppContext(), callState, stateChangeMessage, contacts);
        // The line reads, for example, "STATE CHANGED - <old> : <new>", followed by a timestamp.
        String message = "STATE CHANGED - " + tempState + " : " + CallStateManager.currentState.getState();
        logEvent("type_call_state", message + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
    }

    /**
     * Removes get_connect/<sinchId>/<uniqueId> only if it exists. It reads the whole
     * get_connect/<sinchId> node once to check, and returns at once for an empty id.
     */
    public void removeCallEntry(String sinchId, final String uniqueId) {
        if (TextUtils.isEmpty(sinchId)) {
            return;
        }

        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }

        try {
            final String connectId = sinchId;
            final String mUniqueId = uniqueId;
            final DatabaseReference callEntryQuery = FirebaseDatabase.getInstance().getReference().child("get_connect").child(sinchId);

            callEntryQuery.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    Log.d("FirebaseUtils", "onDataChange: " + dataSnapshot.toString());
                    // The child is removed and noted in recent topics only when the read snapshot
                    // contains it; a cancelled read does nothing.
                    if (dataSnapshot.hasChild(mUniqueId)) {
                        callEntryQuery.child(mUniqueId).removeValue();
                        Log.d("FirebaseUtils", "onDataChange: Call entry removed: ");
                        SessionData.getInstance().getRecentTopics().add("Call entry removed: " + connectId + " " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                    }
                }

                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the status to get_connect/<partnerSinchId>/<mExtendUniqueId>/is_extend without
     * waiting for the result.
     */
    public void setExtendFlag(String partnerSinchId, String mExtendUniqueId, int status) {
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        DatabaseReference query = database.child("get_connect").child(partnerSinchId);

        DatabaseReference extendEntry = query.child(mExtendUniqueId).child("is_extend");
        extendEntry.setValue(status);
    }

    /**
     * Decides whether the other party's app is recent enough. It returns true when partner data,
     * its version or its device type is missing, or when parsing fails.
     */
    public boolean isVersionSupported(ConnectedUsersModel connectedUsersModel, int priorityCallVideoVersion, int priorityCallAudioVersion) {
        if (connectedUsersModel == null) {
            return false;
        }

        try {
            FirebaseUserModel partnerUser = null;
            String sinch_id = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "");
            if (sinch_id.equalsIgnoreCase(connectedUsersModel.getCaller_id())) {
                partnerUser = connectedUsersModel.getReceiver_details();
            } else {
                partnerUser = connectedUsersModel.getCaller_details();
            }

            if (partnerUser == null) {
                return true;
            }

            if (TextUtils.isEmpty(partnerUser.getApp_version()) || TextUtils.isEmpty(partnerUser.getDevice_type())) {
                return true;
            }

            // For Android partners, the version string is parsed as a whole integer and compared
            // with priorityCallVideoVersion. A value of -1 turns the check off.
            if (partnerUser.getDevice_type().equalsIgnoreCase("android")) {
                if (TextUtils.isEmpty(partnerUser.getApp_version())) {
                    return false;
                }
                if (!(priorityCallVideoVersion == -1)) {
                    int partner_app_version = Integer.parseInt(partnerUser.getApp_version());
                    if (partner_app_version >= priorityCallVideoVersion) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else if (partnerUser.getDevice_type().equalsIgnoreCase("ios")) {
                String ios_version = partnerUser.getApp_version();
                if (TextUtils.isEmpty(ios_version)) {
                    return false;
                }
                // For iOS partners the dots are stripped first: "2.1.0" becomes 210 and is
                // compared with priorityCallAudioVersion, where -1 turns the check off.
                ios_version = ios_version.replaceAll("\\.", "");
                if (!(priorityCallAudioVersion == -1)) {
                    if (Integer.parseInt(ios_version) >= priorityCallAudioVersion) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // Reached when the device type is neither android nor ios, and that partner is treated as
        // unsupported.
        return false;
    }

    /**
     * Returns the partner's version as an integer, falling back to this app's own version code
     * when data is missing. The version string is parsed without removing dots and outside any
     * try, so a value like "2.1.0" makes it throw NumberFormatException to the caller.
     */
    public int getPartnerVersion(ConnectedUsersModel connectedUsersModel) {

        int default_version = AppUtils.getAppVersionCode(AlsaNex.getAppContext());
        if (connectedUsersModel == null) {
            return default_version;
        }

        FirebaseUserModel partnerUser = null;
        String sinch_id = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "");
        if (sinch_id.equalsIgnoreCase(connectedUsersModel.getCaller_id())) {
            partnerUser = connectedUsersModel.getReceiver_details();
        } else {
            partnerUser = connectedUsersModel.getCaller_details();
        }

        if (partnerUser == null) {
            return default_version;
        }

        if (TextUtils.isEmpty(partnerUser.getApp_version())) {
            return default_version;
        }

        return Integer.parseInt(partnerUser.getApp_version());
    }

    /**
     * Uploads the buffered log lines. It does nothing unless SETTINGS_SYNC_LOG is set to something
     * other than "no" (its default), there is network, and the buffer is non-empty.
     */
    public void syncStates() {
        try {
            String NAME_SYNC_LOG = "SETTINGS_SYNC_LOG";
            String syncLog = AppPreferences.getString(AlsaNex.getAppContext(), NAME_SYNC_LOG, "no");
            if (syncLog.equalsIgnoreCase("no")) {
                return;
            }

            if (!AppUtils.isNetworkAvailable()) {
                return;
            }

            // A snapshot of the buffer taken at send time. Lines appended while the request is in
            // flight are not part of it and survive the trim.
            final String actions = SessionData.getInstance().getSessionKey();

            if (TextUtils.isEmpty(actions)) {
                return;
            }

            RequestSyncStates requestModel = new RequestSyncStates();
            requestModel.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
            requestModel.setActions(actions);

            requestModel.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestModel);
            String detailedLog = "\n\n================================\n\n" + actions;

            Call<ResponseMain<Data>> call = ApiClient.createApi().syncStatesRequest(requestMain);

            call.enqueue(new Callback<ResponseMain<Data>>() {
                @Override
                public void onResponse(Call<ResponseMain<Data>> call, Response<ResponseMain<Data>> response) {
                    // The uploaded lines are cleared on success and on failure alike, so lines
                    // from a failed upload are not sent again.
                    clearUploadedLog(actions);
                }

                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                    clearUploadedLog(actions);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the sent snapshot from the front of the buffer. For example, sent "\na\nb" with
     * current "\na\nb\nc" leaves "\nc". If the buffer no longer starts with the snapshot, nothing
     * is removed.
     */
    private void clearUploadedLog(String uploaded) {
        String current = SessionData.getInstance().getSessionKey();
        if (current != null && current.startsWith(uploaded)) {
            SessionData.getInstance().setSessionKey(current.substring(uploaded.length()));
        }
    }

    /**
     * Deletes this user's entire go_live node. Without network or a sinch_id nothing is deleted,
     * and only a successful deletion is logged.
     */
    public void removeGoLive(Context context) {

        String sinchId = AppPreferences.getString(context, "sinch_id", "");
        if (TextUtils.isEmpty(sinchId)) {
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        try {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("go_live").child(sinchId);
            databaseReference.removeValue().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                    if (task.isSuccessful()) {
                        logEvent("type_firebase", "Removed from go live : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                        Log.d("FirebaseUtils", "onComplete: Removed from go live");

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every call entry under this user's get_connect node in one step, without waiting for
     * the result.
     */
    public void removeConnectEntry(String sinchId) {
        if (TextUtils.isEmpty(sinchId)) {
            return;
        }
        try {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("get_connect").child(sinchId);
            databaseReference.removeValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the description only for the nine type names listed, ignoring case. Any other type
     * is dropped, and a null type throws inside the try and is only printed.
     */
    public void logEvent(String type, String description) {
        try {
            if (type.equalsIgnoreCase("type_api") ||
                    type.equalsIgnoreCase("type_tok_box") ||
                    type.equalsIgnoreCase("type_app_states") ||
                    type.equalsIgnoreCase("type_button_clicks") ||
                    type.equalsIgnoreCase("type_miss_call") ||
                    type.equalsIgnoreCase("type_call_state") ||
                    type.equalsIgnoreCase("type_firebase") ||
                    type.equalsIgnoreCase("type_app_actions") ||
                    type.equalsIgnoreCase("type_calvofen")
            ) {
                appendLog(description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Unlike getPartnerVersion, this strips dots before parsing, so "2.1.0" gives 210. A missing
     * model or partner version is logged as UNABLE_TO_EXTRACT_PARTNER_VERSION and returns 156.
     */
    public int getPartnerAppVersion(ConnectedUsersModel connectedUsersModel) {
        FirebaseUserModel partnerUser = null;
        if (connectedUsersModel == null) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.UNABLE_TO_EXTRACT_PARTNER_VERSION, AppUtils.toJsonObject("message", "Get connect model is null"), null);
            return 156;
        }
        String sinch_id = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "");
        if (sinch_id.equalsIgnoreCase(connectedUsersModel.getCaller_id())) {
            partnerUser = connectedUsersModel.getReceiver_details();
        } else {
            partnerUser = connectedUsersModel.getCaller_details();
        }
        if (partnerUser == null || TextUtils.isEmpty(partnerUser.getApp_version())) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.UNABLE_TO_EXTRACT_PARTNER_VERSION, AppUtils.toJsonObject("message", "Partner model is null"), connectedUsersModel);
            return 156;
        }
        String appVersion = partnerUser.getApp_version();
        int app_version = Integer.parseInt(appVersion.replaceAll("\\.", ""));
        return app_version;
    }

    /**
     * Shows a long toast only when the app is in the foreground and the message is non-empty. In
     * the background it returns "" without looking up a message.
     */
    public String showMissCallMessage(String missCallReason) {
        String message = "";
        boolean isAppInBackground = AppUtils.isAppInBackground(AlsaNex.getAppContext());
        if (!isAppInBackground) {
            message = getMissCallMessage(missCallReason);
            if (!TextUtils.isEmpty(message)) {
                Log.d("FirebaseUtils", "showMissCallMessage: " + message);
                AppUtils.showToastLong(AlsaNex.getAppContext(), message);
                return message;
            }
        }
        return message;
    }

    /**
     * Returns true only when the other party's device type is "ios", ignoring case. A missing
     * model, partner or device type, or an exception, gives false.
     */
    public boolean isIosReceiver(ConnectedUsersModel connectedUsersModel) {
        if (connectedUsersModel == null) {
            return false;
        }

        try {
            FirebaseUserModel partnerUser = null;
            String sinch_id = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "");
            if (sinch_id.equalsIgnoreCase(connectedUsersModel.getCaller_id())) {
                partnerUser = connectedUsersModel.getReceiver_details();
            } else {
                partnerUser = connectedUsersModel.getCaller_details();
            }

            if (partnerUser != null && !TextUtils.isEmpty(partnerUser.getDevice_type())) {
                if (partnerUser.getDevice_type().equalsIgnoreCase("ios")) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Deletes this call's entry from both the caller's and the receiver's get_connect nodes. It
     * needs the caller id, receiver id and unique id all non-empty, and otherwise returns without
     * deleting anything.
     */
    public void removeConnectEntries(ConnectedUsersModel connectedUsersModel) {
        if (connectedUsersModel == null)
            return;
        String receiverId = connectedUsersModel.getCaller_id();
        String partnerSinchId = connectedUsersModel.getReceiver_id();

        if (TextUtils.isEmpty(receiverId)) {
            return;
        }
        if (TextUtils.isEmpty(partnerSinchId)) {
            return;
        }
        if (TextUtils.isEmpty(connectedUsersModel.getUnique_id())) {
            return;
        }

        removeCallEntry(partnerSinchId, connectedUsersModel.getUnique_id());
        removeCallEntry(receiverId, connectedUsersModel.getUnique_id());
    }

}
