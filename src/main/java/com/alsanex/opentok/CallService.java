/*
 * Runs a foreground service that follows a call through the action string of each start intent:
 * going live, connecting, connected, incoming and stopping. Each action sets static call flags and
 * the shared session, then rebuilds the ongoing notification under id 101. On connect, call
 * settings are read from preferences on a background HandlerThread, which then starts a one-second
 * Timer; each tick advances the elapsed time, refreshes the notification, adds a hang-up action
 * once the disable window passes, and notifies a bound TimeListener. A hang-up broadcast, the stop
 * action or task removal ends the call and cancels the timer.
 */
package com.alsanex.opentok;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CallActivity;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.ReIncomingCallActivity;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallRouter;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import calvofen.com.sdk.core.CalvofenSdk;

public class CallService extends IntentService
{
    /**
     * Process-wide flags read by other code: connected is set on the connected action, calling on
     * the connecting action, and resetCallState clears both.
     */
    public static boolean connected = false;
    public static boolean calling = false;

    /**
     * Durations in milliseconds, filled by loadCallSettings from minute values in preferences.
     */
    public static long minCallDuration;
    public static long extendCallTime;
    public static long extendCallInterval;
    /**
     * Starts at 2 but is overwritten from preferences on every connect; extendCount is reset to 0
     * at the same time.
     */
    public static int extendCallMaxCount = 2;
    public static int extendCount = 0;

    /**
     * Static, so one timer is shared by all instances of the service; startTimers only creates a
     * new one while this is null.
     */
    private static Timer timer;
    private static CallTimerTask callTimerTask;
    private final IBinder binder = new LocalBinder();
    /**
     * Call time that the timer advances by 1000 on each tick; it is reset only when startTimers
     * creates a new timer.
     */
    private long elapsedMillis;
    private TimeListener timeListener;
    private ConnectedUsersModel connectedUsers;
    /**
     * Seconds from connect until the hang-up action may be shown; 0 keeps it hidden for the whole
     * call.
     */
    private int disconnectDisableTime;

    /**
     * Worker thread whose looper runs the settings load; started in onCreate and quit in
     * onDestroy.
     */
    private HandlerThread dbHandlerThread;

    private androidx.core.app.NotificationCompat.InboxStyle inboxStyle;

    /**
     * Guards against adding the hang-up action to the same builder more than once; cleared on each
     * connect.
     */
    private boolean hangUpAdded;

    public CallService()
    {
        super("");
        elapsedMillis = 0;
    }

    /**
     * Converts milliseconds to a "mm:ss" string; minutes are not wrapped into hours, so 125000
     * gives "02:05" and 3725000 gives "62:05".
     */
    private String formatDuration(long millis)
    {
        long duration = millis / 1000;
        long minute = (duration / 60);
        long second = (duration % 60);
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Clears the static flags and the session's connected users, then asks AppUtils to stop this
     * service; the end-call receiver calls it first.
     */
    public static void resetCallState()
    {
        connected = false;
        calling = false;
        SessionData.getInstance().setConnectedUsers(null);
        AppUtils.stopCallService();
    }

    /**
     * Runs on the background looper. Each value is a string preference parsed as an int, so a
     * non-numeric value throws NumberFormatException. Minute values become milliseconds, e.g. the
     * default "40" gives 40 * 60 * 1000 = 2,400,000. The empty message sent at the end goes to the
     * same handler, whose callback is onStartTimersMessage, so the timer starts only after all
     * settings are loaded.
     */
    private void loadCallSettings(Handler handler)
    {
        Log.d("CallService", "getAndSetCallData: handler.post ");
        extendCount = 0;
        extendCallTime = Integer.parseInt(AppPreferences.getString(CallService.this, "settings_extend_call_time", "40")) * 60 * 1000; /*minutes in milliseconds*/
        minCallDuration = Integer.parseInt(AppPreferences.getString(CallService.this, "settings_min_call_duration", "20")) * 60 * 1000; /*minutes in milliseconds*/
        extendCallInterval = Integer.parseInt(AppPreferences.getString(CallService.this, "settings_extend_call_interval", "20")) * 60 * 1000; /*minutes in milliseconds*/
        extendCallMaxCount = Integer.parseInt(AppPreferences.getString(CallService.this, "settings_extend_call_max_count", "2"));
        disconnectDisableTime = Integer.parseInt(AppPreferences.getString(CallService.this, "settings_disconnect_disable_time", "5"));
        handler.sendMessage(new Message());

    }

    /**
     * Called from the timer thread on each tick, and it reuses the builder made by
     * showNotification; any failure, including a builder that was never created, is caught and
     * logged instead of stopping the timer.
     */
    private void updateNotification(String elapsedString)
    {

        try {
            if (!TextUtils.isEmpty(elapsedString)) {
                notificationBuilder.setContentText("Call Time: " + elapsedString);
                // The big-text style is skipped on Huawei devices, here and wherever the style is
                // set below.
                if (!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                    notificationBuilder.setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText("Call Time: " + elapsedString));

                }
            }

            // The hang-up action is added at most once per builder, and only after isHangUpEnabled
            // is true.
            if (!hangUpAdded && isHangUpEnabled()) {

                hangUpAdded = true;
                notificationBuilder.addAction(0, "HANG UP", hangUpIntent);
            }
            if (notificationManager != null) {
                // Reposting under id 101 replaces the foreground notification instead of adding a
                // second one.
                notificationManager.notify(101, notificationBuilder.build());
            }
        } catch (Exception ex) {
            CalvofenLogger.logEventDetail("CallService", "Exception in update notification : " + ex.getMessage());
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }

    }

    private androidx.core.app.NotificationCompat.Builder notificationBuilder;
    private Notification notification;

    /**
     * Built only for the connected action; it stays null otherwise.
     */
    PendingIntent hangUpIntent = null;
    NotificationManager notificationManager = null;

    /**
     * Builds the notification for one start action and promotes the service to the foreground with
     * it under id 101. The action picks which activity a tap opens; an unmatched action,
     * r_startforeground or incoming_call among them, leaves an empty Intent. For the connected
     * action the title is the other party's name and their avatar loads in the background; if the
     * connected users or that party's details are missing, the method returns early and no
     * notification is posted.
     */
    private void showNotification(String elapsedString, String action)
    {
        try {
            CalvofenLogger.logEventDetail("CallService", "showNotification - Action : " + action + " - text : " + elapsedString);
            Log.d("CallService", "showNotification: created");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            inboxStyle = new androidx.core.app.NotificationCompat.InboxStyle();
            Intent notificationIntent = new Intent();
            if (action.equalsIgnoreCase("com.alsanex.action.golive"))
            {
                notificationIntent = new Intent(this, ConnectingActivity.class);
            } else if (action.equalsIgnoreCase("com.alsanex.action.startforeground"))
            {
                notificationIntent = new Intent(this, ConnectingActivity.class);
            } else if (action.equalsIgnoreCase("com.alsanex.ACTION_CALL_CONNECTED"))
            {
                notificationIntent = new Intent(this, CallActivity.class);
            } else if (action.equalsIgnoreCase("com.alsanex.action.r_incoming_call"))
            {
                notificationIntent = new Intent(this, ReIncomingCallActivity.class);
            } else if (action.equalsIgnoreCase("com.alsanex.action.r_golive"))
            {
                notificationIntent = new Intent(this, ConnectingActivity.class);
            } else if (action.equalsIgnoreCase("com.alsanex.action.r_startforeground"))
            {

            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            String CHANNEL_ONE_ID = "" + getString(R.string.app_name);

            if (action.equalsIgnoreCase("com.alsanex.ACTION_CALL_CONNECTED")) {
                // Targets the end-call receiver in this package; FLAG_CANCEL_CURRENT drops any
                // earlier hang-up PendingIntent.
                hangUpIntent = PendingIntent.getBroadcast(this, 0, new Intent("ACTION_END_CALL").setPackage(getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
                if (connectedUsers == null) {
                    return;
                }

                FirebaseUserModel model = null;
                // If the stored "sinch_id" matches the caller id, the local user placed the call,
                // so the receiver is shown; otherwise the caller is shown.
                if (AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(connectedUsers.getCaller_id())) {
                    model = connectedUsers.getReceiver_details();
                } else {
                    model = connectedUsers.getCaller_details();
                }
                if (model == null) {
                    return;
                }

                // Runs before notificationBuilder is set here, but AsyncTask runs onPostExecute on
                // the main thread, so the large icon is applied after this method returns and the
                // builder exists.
                new AvatarLoader(AlsaNex.getAppContext(), model.getProfile_pic()).execute();
                notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                        .setSmallIcon(android.R.drawable.ic_menu_call)
                        .setTicker(getString(R.string.app_name))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent);

                notificationBuilder.setColor(AlsaNex.getAppContext().getResources().getColor(R.color.colorPrimary));
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                inboxStyle.setBigContentTitle(model.getName());
                notificationBuilder.setContentTitle(model.getName());
                if (!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {

                    notificationBuilder.setStyle(inboxStyle);
                }

            } else {
                notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setTicker(getString(R.string.app_name))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                inboxStyle.setBigContentTitle(getString(R.string.app_name));
                notificationBuilder.setContentTitle(getString(R.string.app_name));
                if (!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                    notificationBuilder.setStyle(inboxStyle);
                }
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            }

            // Replaces the inbox style chosen above with big text showing the status string, such
            // as "Connected".
            if (!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                notificationBuilder.setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(elapsedString));
            }
            notificationBuilder.setContentText(elapsedString);

            notification = notificationBuilder.build();


            // The channel must exist on Android O and later before startForeground posts on it;
            // low importance and a null sound keep it silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        "Call", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            startForeground(101, notification);
        } catch (Exception ex) {
            CalvofenLogger.logEventDetail("CallService", "Exception : " + ex.getMessage());
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Callback of the background handler; returning false lets Handler also run its own
     * handleMessage, which does nothing here.
     */
    private boolean onStartTimersMessage(Message msg)
    {
        Log.d("CallService", "getAndSetCallData: handler ");
        startTimers();
        return false;
    }

    /**
     * Runs on the timer thread. The minus check skips the update only when elapsedMillis is
     * negative, as formatDuration then yields a minus sign.
     */
    private void tickElapsed()
    {

        elapsedMillis += 1000;

        String elapsed = this.formatDuration(elapsedMillis);

        if (!elapsed.contains("-")) {
            updateNotification(elapsed);
        }
    }

    /**
     * Only called on Android O and later, since NotificationChannel needs API 26. Uses a separate
     * id 2 and a channel named after the package with no importance, so the service can be in the
     * foreground before any call action arrives.
     */
    private void startForegroundNotification()
    {
        String NOTIFICATION_CHANNEL_ID = getPackageName();
        String channelName = "Call";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle("App is running in background")
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory("service")
                .build();
        startForeground(2, notification);
    }

    /**
     * Marks the call connected, starts the settings load that in turn starts the timer, and clears
     * hangUpAdded so the new notification can get its hang-up action.
     */
    private void onCallConnected()
    {
        Log.d("CallService", "actionCallConnected: ");
        connected = true;
        startCallDataLoad();
        hangUpAdded = false;
        SessionData.getInstance().setConnectedUsers(connectedUsers);
    }

    private boolean callPending;

    /**
     * Marks the call as dialing and publishes the users taken from the intent, which may be null
     * if the extra is missing.
     */
    private void onCallInitiated()
    {
        callPending = false;
        calling = true;
        SessionData.getInstance().setConnectedUsers(connectedUsers);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    /**
     * Binds the handler to the worker looper with onStartTimersMessage as its callback, then posts
     * the settings load to that looper, so preference reads stay off the main thread.
     * dbHandlerThread must already be started, which onCreate does.
     */
    private void startCallDataLoad()
    {
        Handler backgroundHandler = new Handler(dbHandlerThread.getLooper(), this::onStartTimersMessage);
        backgroundHandler.post(() ->
        {
            loadCallSettings(backgroundHandler);
        });
    }

    @Override
    public void onCreate()
    {
        CalvofenLogger.logEventDetail("CallService", "Service Created");
        Log.d("CallService", "onCreate: ");
        super.onCreate();
        // Started before any start command, since startCallDataLoad needs its looper.
        dbHandlerThread = new HandlerThread("db_handler");
        dbHandlerThread.start();
        // From Android 13 a receiver must state whether it is exported; marking it not exported
        // limits it to this app's broadcasts, which the hang-up PendingIntent sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(endCallReceiver, new IntentFilter("ACTION_END_CALL"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(endCallReceiver, new IntentFilter("ACTION_END_CALL"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        } else {
            // If earlier version channel ID is not used
            startForeground(1, new Notification());
        }

    }

    /**
     * Receiver and worker thread are released here; the static timer is not touched.
     */
    @Override
    public void onDestroy()
    {
        Log.d("CallService", "onDestroy: ");
        super.onDestroy();
        unregisterReceiver(endCallReceiver);
        dbHandlerThread.quit();

    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        //unused
        Log.d("CallService", "onHandleIntent: ");
    }

    /**
     * Handles the notification's hang-up action. The disconnect reason is set to self-disconnect
     * before the router ends the call, then the service leaves the foreground, stops, clears every
     * notification of the app and cancels the timer.
     */
    BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("ACTION_END_CALL")){
                resetCallState();
                CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.SELF_DISCONNECT);
                CallRouter.getInstance().endCall();
                stopForeground(true);
                stopSelf();
                ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                cancelTimers();
            }
        }
    };

    /**
     * Dispatches on the intent action; a null intent or action does nothing. Any exception is
     * logged rather than thrown, and START_STICKY asks the system to recreate the service if it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        CalvofenLogger.logEventDetail("CallService", "onStartCommand");
        Log.d("CallService", "onStartCommand: ");
        try {

            if (intent != null && intent.getAction() != null) {

                if (intent.getAction().equals("com.alsanex.action.golive")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_GO_LIVE");
                    showNotification("Available for Call", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.startforeground")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_INITIATED");
                    // The connected-users model is read only for the connecting and connected
                    // actions; other actions keep the last one stored.
                    connectedUsers = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                    onCallInitiated();
                    showNotification("Connecting", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.ACTION_CALL_CONNECTED")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_CONNECTED");
                    connectedUsers = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                    onCallConnected();
                    showNotification("Connected", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.incoming_call")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_INCOMING_CALL");
                    showNotification("Incoming Call", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.r_golive")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_GO_LIVE");
                    showNotification("Available for Call", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.r_startforeground")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_INITIATED");
                    showNotification("Call Progress", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.r_incoming_call")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_INCOMING_CALL");
                    showNotification("Incoming Call", intent.getAction());

                } else if (intent.getAction().equals("com.alsanex.action.next")) {
                    Log.d("CallService", "onStartCommand: ACTION_CALL_DISCONNECT");

                } else if (intent.getAction().equals("com.alsanex.action.stopforeground")) {
                    Log.d("CallService", "onStartCommand: ACTION_STOPFOREGROUND");
                    stopForeground(true);
                    stopSelf();
                    cancelTimers();
                }
            }

        } catch (Exception ex) {
            CalvofenLogger.logEventDetail("CallService", "Exception 1 : " + ex.getMessage());
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }

        return START_STICKY;
    }

    /**
     * Runs once per second on the Timer's own thread, so the listener is called off the main
     * thread. Exceptions are caught so that one failing tick does not end the Timer.
     */
    private class CallTimerTask extends TimerTask {

        @Override
        public void run()
        {
            try {

                tickElapsed();

                if (timeListener != null)
                    timeListener.onTick(elapsedMillis);
            } catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the other party's avatar through Glide in the background and, once loaded, sets it
     * as the notification's large icon.
     */
    private class AvatarLoader extends AsyncTask<Void, Integer, Bitmap>
    {
        private String avatarUrl;
        private Context context;

        AvatarLoader(Context context, String avatarURL)
        {
            this.context = context;
            this.avatarUrl = avatarURL;
        }

        /**
         * Blocks the background thread until Glide returns a 100 by 100 bitmap; an interruption or
         * a failed load yields null.
         */
        protected Bitmap loadAvatar(Void... voids)
        {
            Bitmap bitmap = null;
            try
            {

                FutureTarget futureTarget =
                        Glide.with(getBaseContext())
                                .asBitmap()
                                .load(avatarUrl)
                                .submit(100, 100);
                bitmap = (Bitmap) futureTarget.get();

            } catch (InterruptedException | ExecutionException e)
            {
                e.printStackTrace();
            }
            return bitmap;

        }


        /**
         * A null bitmap leaves the notification as it is; otherwise it is reposted under id 101
         * with the avatar.
         */
        protected void applyAvatar(Bitmap avatar)
        {
            super.onPostExecute(avatar);
            if (avatar != null)
            {
                notificationBuilder.setLargeIcon(avatar);
                if (notificationManager != null) {
                    notificationManager.notify(101, notificationBuilder.build());
                }
            }
        }

        @Override
        protected Bitmap doInBackground(Void... voids)
        {
            return loadAvatar(voids);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            applyAvatar(bitmap);
        }

    }

    /**
     * Set by a client holding the LocalBinder; passing null stops tick callbacks.
     */
    public void setTimeListener(TimeListener timeListener)
    {
        this.timeListener = timeListener;
    }

    /**
     * Compares seconds with milliseconds: with the default 5, elapsedMillis must pass 5000, which
     * the sixth tick (6000) does, about five seconds after the timer starts since the first tick
     * runs at once.
     */
    public boolean isHangUpEnabled()
    {
        return disconnectDisableTime != 0 && (elapsedMillis > (disconnectDisableTime * 1000));
    }

    /**
     * Gives bound clients in the same process direct access to this service instance.
     */
    public class LocalBinder extends Binder
    {
        public CallService getService()
        {
            return CallService.this;
        }
    }

    /**
     * The first tick runs immediately with no delay and adds 1000, so the display shows "00:01" at
     * the start. Further calls do nothing until cancelTimers clears the static timer.
     */
    public void startTimers()
    {
        Log.d("CallService", "startTimers: outside");
        if (timer == null)
        {
            Log.d("CallService", "startTimers: inside");
            elapsedMillis = 0;
            timer = new Timer();
            callTimerTask = new CallTimerTask();
            timer.schedule(callTimerTask, 0, 1000);
        }
    }

    /**
     * Cancels the task and the timer so a later startTimers makes fresh ones, and removes
     * notification 101 even when no timer was running.
     */
    private void cancelTimers()
    {

        if (callTimerTask != null)
        {
            callTimerTask.cancel();
            callTimerTask = null;
        }

        if (timer != null) {
            Log.d("CallService", "cancelTimers: ");
            timer.cancel();
            timer = null;
        }
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(101);

    }


    /**
     * Runs when the user removes the app's task. It only acts when no call is ringing and none is
     * connected: it stops the service, leaves the session through OpenTok or the Calvofen SDK as
     * CallDataManager selects, and reports the kill to CallStatusManager. Exceptions are only
     * printed so the superclass call is still reached.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("CallService", "onTaskRemoved: ");
        Log.d("CallService", "onTaskRemoved: timestamp : "+System.currentTimeMillis());
        try {
            if(!CallStateManager.CallState.isCallRinging() && CallStateManager.currentState != CallStateManager.CallState.CALL_CONNECT) {

                AppUtils.stopCallService();

                if (CallDataManager.useOpenTok) {
                    OpentokSessionManager.getInstance().disconnectSession();
                } else {
                    sendKillAndLeave();
                }
                CallStatusManager.getInstance().onAppKilled(getApplicationContext());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Only acts when an SDK instance exists and its conference is live. It broadcasts "MSG_KILLED"
     * first and leaves only after that send succeeds; the inner chain passes leave's result or
     * error to the outer promise, the next step just logs, and any error is ignored.
     */
    private void sendKillAndLeave() {
        if (CalvofenSdk.getInstance() != null && CalvofenSdk.getInstance().getConferenceService().isLive()) {
            CalvofenSdk.getInstance().getConferenceService().sendBroadcastMessage("MSG_KILLED")
                    .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, eu.codlab.simplepromise.solve.Solver<Object> promise) {
                            CalvofenSdk.getInstance().getConferenceService().leave()
                                    .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                        @Override
                                        public void onCall(Boolean aBoolean, eu.codlab.simplepromise.solve.Solver<Object> solver) {
                                            promise.resolve(aBoolean);
                                        }
                                    })
                                    .error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                                        @Override
                                        public void onError(Throwable error) {
                                            promise.reject(error);
                                        }
                                    });
                        }
                    })
                    .then(new eu.codlab.simplepromise.solve.PromiseExec<Object, Object>() {
                        @Override
                        public void onCall(Object o, eu.codlab.simplepromise.solve.Solver<Object> solver) {
                            Log.d("CallService", "onCall: onTaskRemoved");
                        }
                    })
                    .error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        }
    }
}
