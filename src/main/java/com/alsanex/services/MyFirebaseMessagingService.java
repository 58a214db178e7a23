package com.alsanex.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.notification.MobiComPushReceiver;
import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CallActivity;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.AlsanexFMRedirectActivity;
import com.alsanex.call.CallDataManager;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.RequestPushAcknowledge;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.ForegroundChecker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Entry point for every FCM message. Applozic pushes are handed off and stop here. Freshchat and
 * app data messages continue, and a notification block is shown afterwards in either case.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final Handler workerHandler;

    /**
     * Each construction starts its own HandlerThread at foreground priority and binds
     * workerHandler to that thread's looper.
     */
    public MyFirebaseMessagingService() {
        HandlerThread handlerThread = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_FOREGROUND);
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        workerHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Log.d("MyFirebaseMsgService", "Message: " + remoteMessage.getData());
        Log.d("MyFirebaseMsgService", "onMessageReceived: " + CallStateManager.currentState);
        CallStatusManager.getInstance().logEvent("type_firebase", "Push Received : "+remoteMessage.getData()+" -- "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.NotificationReceived.toString(), null);

        // Returns early so Applozic messages never reach the app's JSON parsing or
        // showNotification.
        if (MobiComPushReceiver.isMobiComPushNotification(remoteMessage.getData())) {
            Log.i("MyFirebaseMsgService", "Applozic notification processing...");
            MobiComPushReceiver.processMessageAsync(this, remoteMessage.getData());
            return;
        }

        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.getInstance(this);
            Freshchat.handleFcmMessage(getApplicationContext(), remoteMessage);
        } else if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // Only taken when the app is backgrounded. The lock is released again before
            // acquireWakeLock returns, so it does not cover the handling below.
            if (ForegroundChecker.isAppInBackground(getApplication()))
                acquireWakeLock();
            try {
                // The data map is parsed from its toString() form. Expected shape: {data:
                // {payload: {push_ack, action, call_id, ...}}}. A parse failure is logged, and
                // showNotification still runs below.
                JSONObject jsonObject = new JSONObject(remoteMessage.getData() + "");

                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (data != null && data.has("payload")) {
                        JSONObject payload = data.getJSONObject("payload");
                        if (payload != null) {
                            // The acknowledgement is sent before the action is dispatched, so it
                            // goes out even if handling the action throws. Only "1" (any case)
                            // triggers it.
                            if (payload.has("push_ack") && payload.getString("push_ack").equalsIgnoreCase("1"))
                                acknowledgePush(payload);
                            // Actions are compared ignoring case. "user_reconnect" and "talk_now"
                            // share the same call path. Unknown actions have no effect beyond the
                            // notification.
                            if (payload.has("action")) {
                                if (payload.getString("action").equalsIgnoreCase("user_reconnect")) {
                                    CallStatusManager.getInstance().logEvent("type_firebase", "Action user reconnect : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                                    Log.d("MyFirebaseMsgService", "actionHandleCall: ");
                                    handleCallAction(payload);
                                } else if (payload.getString("action").equalsIgnoreCase("talk_now")) {
                                    CallStatusManager.getInstance().logEvent("type_firebase", "Action talk now call : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                                    Log.d("MyFirebaseMsgService", "actionHandleCall: ");
                                    handleCallAction(payload);
                                } else if (payload.getString("action").equalsIgnoreCase("is_change")) {
                                    AlsaNex.getInstance().syncUserData();
                                } else if (payload.getString("action").equalsIgnoreCase("delete_user")) {
                                    logoutUser();
                                } else if (payload.getString("action").equalsIgnoreCase("app_update")) {
                                    // Brings MainActivity to the front only while the app is in
                                    // the foreground. A backgrounded app is not launched by this
                                    // push.
                                    if (!AppUtils.isAppInBackground(this)) {
                                        Intent intent = new Intent(this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            // Runs for every data message, including ones whose action was just handled. The
            // "show" flag inside showNotification decides whether anything is displayed.
            showNotification(remoteMessage.getData() + "");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Map<String, String> notificationData = new HashMap<>();
            notificationData.put("title", remoteMessage.getNotification().getTitle());
            notificationData.put("message", remoteMessage.getNotification().getBody());
            showNotification("{\"data\":" + new Gson().toJson(notificationData) + "}");
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Posts the received payload back to the server as a map. Returns silently when there is no
     * network or the payload converts to an empty map. Errors are logged here and do not reach the
     * caller.
     */
    private void acknowledgePush(JSONObject jsonObject) throws Exception {
        try {
            if (!AppUtils.isNetworkAvailable()) {
                return;
            }

            RequestPushAcknowledge pushAcknowledge = new RequestPushAcknowledge();
            // The TypeToken gives Gson the generic map type. Nested objects become maps, and
            // numbers become Double.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            Map<String, Object> fcmData = new Gson().fromJson(jsonObject.toString(), type);
            if (fcmData != null && fcmData.size() > 0)
                pushAcknowledge.setData(fcmData);
            else
                return;
            pushAcknowledge.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(pushAcknowledge);

            Call<ResponseMain<Data>> call = ApiClient.createApi().acknowledgePushNotification(requestMain);
            call.enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onFailure(int error, FailureMessage responseMessage) {

                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Gets call data from one of two sources. Type "2" carries connect_data inline in the push.
     * Any other type reads it once from Realtime Database at get_connect/<sinch_id>/<call_id>. A
     * missing call_id throws and is only logged.
     */
    private void handleCallAction(JSONObject payload) {
        try {
            String call_id = payload.getString("call_id");

            FirebaseDatabase.getInstance().goOnline();
            CallStatusManager.getInstance().logEvent("type_firebase", "Call id " + call_id + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            if (payload.has("type") && payload.getString("type").equalsIgnoreCase("2")) {
                JSONObject connectedUsersModelObject = payload.getJSONObject("connect_data");
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                ConnectedUsersModel connectedUsersModel = gson.fromJson(connectedUsersModelObject.toString(), ConnectedUsersModel.class);
                // Both branches acknowledge the connect, and the boolean reports whether the call
                // id was new. Only ids accepted by isNewCallId reach handlePushCall.
                if (CallDataManager.isNewCallId(call_id)) {
                    CallStatusManager.getInstance().sendGetConnectAck(connectedUsersModel, true, "Push", AppUtils.currentUtcMillis());
                    CallStatusManager.getInstance().logEvent("type_firebase", "Data passed : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    Log.d("MyFirebaseMsgService", "onDataChange: call using push");
                    CallDataManager.getInstance().handlePushCall(connectedUsersModel);
                } else {
                    CallStatusManager.getInstance().sendGetConnectAck(connectedUsersModel, false, "Push", AppUtils.currentUtcMillis());
                    CallStatusManager.getInstance().logEvent("type_firebase", "Not a new_icon call : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                }
            } else {
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("get_connect").child(AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "")).child(call_id);
                CallStatusManager.getInstance().logEvent("type_firebase", "Database reference set : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                // A single-value listener fires once and is then removed. A cancelled read is
                // ignored, so no call is handled in that case.
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.d("MyFirebaseMsgService", "onDataChange: ");
                        CallStatusManager.getInstance().logEvent("type_firebase", "Single event called : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                        CallDataManager.getInstance().handleChildAdded(dataSnapshot);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Holds a partial wake lock with no timeout only while this method runs. Both the normal path
     * and the catch release it, so an exception cannot leave it held.
     */
    protected void acquireWakeLock() {
        PowerManager.WakeLock wakeLock = null;
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Buddytalk:"
                    + getClass().getSimpleName());

            wakeLock.acquire();

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AlarmManager alarmManger = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManger.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, SystemClock.elapsedRealtime(), null);
            CallStatusManager.getInstance().logEvent("type_firebase", "Wake Lock : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            // Checking isHeld first avoids the RuntimeException that release() throws on a lock
            // that is not held.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {

            if (wakeLock != null)
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void showNotification(String messageBody) {

        try {
            // With notifications turned off, nothing is shown. Actions were already handled by the
            // caller.
            if (!AppPreferences.isNotificationEnabled(this))
                return;

            JSONObject jsonObject = new JSONObject(messageBody);

            String title = "";
            String message = "";
            JSONObject payload = null;

            // Display rules for a data.payload: "show" equal to "no" (any case) suppresses the
            // notification, any other "show" value allows it, and a payload without "show" is
            // displayed only for the delete_user action. Title and message default to empty
            // strings.
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");

                if (data != null) {
                    if (data.has("payload")) {
                        payload = data.getJSONObject("payload");
                        if (payload != null && payload.has("show")) {
                            String show = payload.getString("show");
                            if (!show.equalsIgnoreCase("no")) {
                                //continue execution for show yes
                            } else {
                                return;
                            }
                        } else if (!payload.has("action") || !payload.getString("action").equalsIgnoreCase("delete_user")) {
                            return;
                        }
                    }

                    if (data.has("title"))
                        title = data.getString("title");
                    if (data.has("message"))
                        message = data.getString("message");
                } else {
//                  show notification with message and title inside object
                    if (jsonObject.has("title"))
                        title = jsonObject.getString("title");
                    if (jsonObject.has("message"))
                        message = jsonObject.getString("message");
                }
            }
            // SCREEN_CODE stays 0 when there is no payload or no screen_code, which sends
            // buildScreenIntent to its default branch.
            int SCREEN_CODE = 0;
            if (payload != null && payload.has("screen_code")) {
                SCREEN_CODE = payload.getInt("screen_code");
                if (payload.has("context")) {
                    JSONObject payloadContext = payload.getJSONObject("context");
                    if (payloadContext.has("group_id")) {
                        String group_id = payloadContext.getString("group_id");
                        // Only a group_id that parses as a non-negative integer is saved. A
                        // non-numeric value throws, and the catch below ends the method without a
                        // notification.
                        if (!TextUtils.isEmpty(group_id) && Integer.parseInt(group_id) >= 0) {
                            AppPreferences.setString(AlsaNex.getAppContext(), "group_id", group_id);
                        }
                    }
                }
            }


            Intent intent = buildScreenIntent(SCREEN_CODE, payload);

            // A random request code in [0, 60000) keeps this PendingIntent from replacing a
            // pending one with different extras. Two codes can still coincide by chance.
            // FLAG_ONE_SHOT makes it usable once.
            Random random = new Random();
            PendingIntent pendingIntent = PendingIntent.getActivity(this, random.nextInt(60000), intent,
                    PendingIntent.FLAG_ONE_SHOT);

            //Setting Push notification
            String channelId = getString(R.string.app_name);


            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_stat_name)
                            .setTicker(getString(R.string.app_name))
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)//autocancel
                            .setContentIntent(pendingIntent)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setSound(defaultSoundUri)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

            // Devices whose manufacturer name contains "huawei" (any case) skip the expanded
            // big-text style.
            if (!android.os.Build.MANUFACTURER.toLowerCase(Locale.getDefault())
                    .contains("huawei"))
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // notification channel for Oreo+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelName = "Push";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                final NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Ids fall in [0, 100). A new notification that draws an id still on screen replaces
            // the earlier one.
            Random generator = new Random();
            int notification_id = generator.nextInt(100);
            Log.d("MyFirebaseMsgService", "sendNotification: " + notification_id);
            notificationManager.notify(notification_id, notificationBuilder.build());
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Matches on a class-name substring of the top task's activity. Since Android 5.0,
     * getRunningTasks returns only this app's own tasks. Any exception yields false.
     */
    private boolean isConnectingActivityOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null && taskInfo.size() > 0) {
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                Log.d("CURRENT Activity ::", taskInfo.get(0).topActivity.getClassName() + "   Package Name :  " + componentInfo.getPackageName());
                if (taskInfo.get(0).topActivity.getClassName().contains("ConnectingActivity"))
                    return true;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same substring test as isConnectingActivityOnTop, for "CallActivity". Any exception yields
     * false.
     */
    private boolean isCallActivityOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null && taskInfo.size() > 0) {
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                Log.d("CURRENT Activity ::", taskInfo.get(0).topActivity.getClassName() + "   Package Name :  " + componentInfo.getPackageName());
                if (taskInfo.get(0).topActivity.getClassName().contains("CallActivity"))
                    return true;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps a screen code to a launch intent. Every call clears the cached "notification_list" as a
     * side effect. When a required "context" is missing, or an exception occurs, the intent built
     * so far is returned, which may be a bare Intent().
     */
    private Intent buildScreenIntent(int SCREEN_CODE, JSONObject payload) {

        CacheDatabase.getInstance(AlsaNex.getAppContext()).saveList("notification_list", new ArrayList());

        Intent intent = new Intent();
        try {
            if (SCREEN_CODE == AppConstants.ScreenCode.OTHER_USER_PROFILE_SCREEN.getScreenCode()) {
                if (payload.has("context")) {
                    JSONObject jsonObject = payload.getJSONObject("context");

                    intent = new Intent(this, MainActivity.class);
                    // getIntExtra on a freshly created intent always returns the default, so this
                    // simply stores SCREEN_CODE.
                    intent.putExtra("SCREEN_TYPE", intent.getIntExtra("SCREEN_TYPE", SCREEN_CODE));
                    intent.putExtra("extra_user_id", jsonObject.getString("user_id"));

                    if (jsonObject.has("action") && jsonObject.getString("action").equalsIgnoreCase("play_intro"))
                        intent.putExtra("EXTRA_IS_PLAY_INTRO", true);
                } else {
                    return intent;
                }
            } else if (SCREEN_CODE == AppConstants.ScreenCode.COMMENTS_SCREEN.getScreenCode() ||
                    SCREEN_CODE == AppConstants.ScreenCode.TALENT_SCREEN.getScreenCode()) {
                if (payload.has("context")) {
                    JSONObject jsonObject = payload.getJSONObject("context");

                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("EXTRA_TALENT_UNIQUE_ID", jsonObject.getString("talent_unique_id"));
                    intent.putExtra("SCREEN_TYPE", intent.getIntExtra("SCREEN_TYPE", SCREEN_CODE));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    return intent;
                }
            } else if (SCREEN_CODE == AppConstants.ScreenCode.REWARDS_SCREEN.getScreenCode()) {
                if (payload.has("context")) {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("SCREEN_TYPE", intent.getIntExtra("SCREEN_TYPE", SCREEN_CODE));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    return intent;
                }
            } else if (SCREEN_CODE == AppConstants.ScreenCode.ALSANEX_FM_APP.getScreenCode()) {
                if (payload.has("context")) {
                    JSONObject jsonObject = payload.getJSONObject("context");
                    if (jsonObject.has("deep_link")) {

                        String url = jsonObject.getString("deep_link");
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        // redirect_screen 1 opens the URL with any app that handles ACTION_VIEW.
                        // Otherwise the redirect activity receives user_id, which must be numeric
                        // here because it is read with getInt.
                        if (jsonObject.has("redirect_screen")
                                && jsonObject.getInt("redirect_screen") == 1) {

                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        } else {
                            intent = new Intent(this, AlsanexFMRedirectActivity.class)
                                    .putExtra("extra_user_id", jsonObject.getInt("user_id"))
                                    .putExtra("deep_link", url);

                            if (payload.has("notification_type"))
                                intent.putExtra("type", payload.getInt("notification_type"));

                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        return intent;
                    }
                }

            } else {
                // Default branch, which includes SCREEN_CODE 0. A connected user goes back to the
                // call or connecting screen if it is on top, and SINGLE_TOP reuses that instance.
                // Otherwise a bare intent is returned.
                if (ConnectingActivity.userConnected) {
                    if (ConnectingActivity.userConnected && isCallActivityOnTop(this)) {
                        intent = new Intent(this, CallActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        return intent;
                    } else if (ConnectingActivity.userConnected && isConnectingActivityOnTop(this)) {
                        intent = new Intent(this, ConnectingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        return intent;
                    } else {
                        return intent;
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("SCREEN_TYPE", intent.getIntExtra("SCREEN_TYPE", SCREEN_CODE));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Logout user
     */
    private void logoutUser() {

        // The token and display locale are read before preferences are cleared and written back
        // afterwards. This keeps the current FCM token for the next login and keeps the UI
        // language.
        String fcm_id = AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id", "");
        String my_display_locale = AppPreferences.getString(AlsaNex.getAppContext(), "my_display_locale", "en");
        NotificationManager notificationManager = (NotificationManager) AlsaNex.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(1000);
        AppUtils.stopCallService();
        CallDataManager.getInstance().stopListening();
        CacheDatabase.getInstance(AlsaNex.getAppContext()).clearAll();

        AppPreferences.clearPreferences(AlsaNex.getAppContext());
        AppPreferences.setString(AlsaNex.getAppContext(), "my_display_locale", my_display_locale);
        AppPreferences.setString(AlsaNex.getAppContext(), "fcm_id", fcm_id);

        Intent intent = new Intent(AlsaNex.getAppContext(), LoginActivity.class);
        SessionData.getInstance().resetRecentTopics();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AlsaNex.getAppContext().startActivity(intent);

        MobiComUserPreference.getInstance(getApplicationContext()).clearAll();
    }
}
