/*
 * Runs the screen shown while a reconnect call with a chosen partner is set up: it starts the
 * OpenTok service, sends the reconnect request, waits for the partner and then opens the call
 * screen or goes back to the main screen. Broadcast receivers drive the flow. Connected-user and
 * action broadcasts call loadConnectedUser and onUserConnected, which show the partner card and
 * start a 10 ms connection timer. An incoming-call broadcast stores the call id, and a connect
 * broadcast moves on to CallActivity. Timeouts, failed call checks, removed entries, lost presence
 * and the stop button all end in finishWithAction("call_rest"), which reports a missed connection
 * when needed. The static fields, SessionData and CallStateManager's global state carry the call
 * context between these steps and other screens.
 */
package com.alsanex.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.call.CallCheckListener;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.utils.presence.PresenceManager;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.RequestSyncLogs;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.call.RequestCallReconnect;
import com.alsanex.gson_models.changedata.Connect;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request_talk.create_request.RequestCreateTalkRequest;
import com.alsanex.helpers.SessionData;
import com.alsanex.opentok.OpenTokService;
import com.alsanex.opentok.OpenTokSession;
import com.alsanex.opentok.OpenTokState;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.BoldTextView;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen shown while a reconnect call with a partner is being set up
 */

public class ReConnectingActivity extends BaseActivity implements OnMapReadyCallback, CallCheckListener {
    /**
     * True from onUserConnected until the next resetConnectingState; it is public static, so other
     * classes can read it without a reference to this activity.
     */
    public static boolean connected = false;
    /**
     * Static, so a timer started by an earlier instance of this screen is still reachable;
     * cancelConnectionTimer cancels any previous timer before startConnectionTimer schedules a new
     * one.
     */
    private static Timer connectionTimer;
    /**
     * Connection window in milliseconds, used as the progress bar maximum, the timeout threshold
     * and the wake lock timeout. It starts at 40000 and onCreate replaces it with the
     * "settings_connection_time" seconds value times 1000.
     */
    private static int connectionTimeoutMillis = 40 * 1000;
    /**
     * Elapsed connecting time in milliseconds, raised by 10 on each 10 ms timer tick. It is passed
     * to the call screen as the connection time and reset to 0 on reset and on timeout.
     */
    public static int connectionProgress = 0;
    private static Timer tipsTimer;
    /**
     * Position of the next tip to show in the list passed to startTipRotation; it wraps back to 0
     * after the last tip.
     */
    private static int tipIndex = 0;
    /**
     * Presence could not be kept, so while the screen is still active the user sees the internet
     * error and the connecting attempt is abandoned through the normal return-to-main path.
     */
    BroadcastReceiver presenceFailedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                AppUtils.showToast(activity, getString(R.string.error_internet));
                handleNoInternet();
            }
        }
    };
    @BindView(R.id.iv_a)
    ImageView ivLevel;
    @BindView(R.id.iv_c)
    ImageView ivUser;
    @BindView(R.id.txt_interest_a)
    TextView txtInterest;
    @BindView(R.id.txt_languages_a)
    TextView txtLanguages;
    @BindView(R.id.iv_stop_connecting_a)
    ImageView ivStopConnecting;
    @BindView(R.id.txt_country_a)
    TextView txtCountry;
    @BindView(R.id.txt_institute_a)
    TextView txtInstitute;
    @BindView(R.id.txt_topic_a)
    TextView txtTopic;
    @BindView(R.id.progress_connection_a)
    ProgressBar progressConnection;
    @BindView(R.id.txt_tips_a)
    TextView txtTips;
    @BindView(R.id.ll_stop_connecting_a)
    LinearLayout llStopConnecting;
    @BindView(R.id.ll_container_main_a)
    LinearLayout llUserContainerMain;
    @BindView(R.id.ripple_location_a)
    RippleBackground rippleLocation;
    @BindView(R.id.txt_username_space_bar_a)
    BoldTextView txtUserName;
    @BindView(R.id.txt_tip_a)
    TextView txtHint;
    /**
     * Remembers the call id of an incoming call so switchToCallScreen can stamp it on the
     * connected users model before opening the call screen.
     */
    BroadcastReceiver incomingCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Acts only while the partner card is shown or still sliding out, because that card
            // exists only once a partner has been found; after it is GONE, an incoming call
            // broadcast is ignored.
            if (!isFinishing() && llUserContainerMain.getVisibility() != View.GONE) {
                SessionData.getInstance().getRecentTopics().add("Call Received: " + AppUtils.formatTime(System.currentTimeMillis()));
                addOverlay();
                callId = intent.getStringExtra("call_id");
            }
        }
    };
    /**
     * Set from the EXTRA_IS_FROM_ACCEPT_REJECT extra. When true, the session's connected users are
     * kept on reset, the go-live transition is skipped, the partner is loaded even without a talk
     * request, and no connected sound is played.
     */
    private boolean fromAcceptReject;

    /**
     * Receives the connect broadcast and moves on to the call when it is ready
     */
    BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!isFinishing()) {
                // Only a "call" extra of 1 counts as ready; a missing extra reads as 0 and is
                // ignored.
                int status = intent.getIntExtra("call", 0);
                if (1 == status) {
                    Log.d("ConnectingActivity", "onReceive: " + "call with" + status);
                    onCallReceived();
                }
            }

        }
    };
    private GoogleMap googleMap;
    private Activity activity;
    private CacheDatabase localStorage;
    private String statusMessage = "";
    /**
     * Member variables
     */
    private ConnectedUsersModel connectedUsers;
    private FirebaseUserModel remoteUser;
    private TalkRequest talkRequest;
    private String topicName;
    private String callId;
    private Connect connectConfig;
    /**
     * Looping ringing sound played when the partner is found. It is null whenever nothing is
     * playing, which lets stopRingtone be called any number of times.
     */
    private MediaPlayer ringtonePlayer;
    /**
     * Filled by assignUserIds from the caller/receiver role, then copied onto the model handed to
     * the call screen.
     */
    private String callerUserId, receiverUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the screen appear over the lock screen and turn the display on,
        // so a reconnect can be seen on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_reconnecting);
        // Views must be bound before anything below touches them, including enableStopConnecting
        // and the receivers that update the views.
        ButterKnife.bind(this);
        activity = this;
        AnalyticsHelper.logScreen(activity, "ReConnectingScreen", ReConnectingActivity.class.getSimpleName());
        enableStopConnecting();

        // The service is started with the reconnect go-live action before any request is sent, so
        // the OpenTok side can be preparing while the server is contacted.
        startOpenTokService();

        // Clears the global missed reason and connected id left by an earlier call. The timeout,
        // removed-entry and stop paths test these values to decide what to report.
        CallStateManager.missedReason = "";
        CallStateManager.connectedUniqueId = "";

        fromAcceptReject = getIntent().getBooleanExtra("EXTRA_IS_FROM_ACCEPT_REJECT", false);

        // Shows the tip text saved in settings, falling back to the built-in headphones hint when
        // none is stored.
        txtHint.setText(AppPreferences.getString(this, "settings_tip_message", activity.getString(R.string.use_headphones_text)));
        localStorage = new CacheDatabase(activity);

        // Receivers are registered before the requests go out, so connect, action, screen-off,
        // incoming-call and presence broadcasts sent during setup are not missed; onDestroy
        // unregisters all five.
        registerAppReceiver(connectReceiver, new IntentFilter("CONNECT"));
        registerAppReceiver(actionReceiver, CallStateManager.createActionFilter());
        // The screen-off receiver uses plain registerReceiver because it listens for a system
        // broadcast rather than one sent by the app.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        rippleLocation.startRippleAnimation();

        registerAppReceiver(incomingCallReceiver, new IntentFilter("ACTION_INCOMING_CALL"));
        registerAppReceiver(presenceFailedReceiver, new IntentFilter("ACTION_PRESENCE_FAILED"));

        // The map is configured asynchronously; onMapReady locks its gestures and centres it once
        // it is available.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Sets the default 40000 ms maximum first, so the bar has a valid range even if reading
        // the setting below fails.
        progressConnection.setMax(connectionTimeoutMillis);

        try {
            // Resets flags, the progress counter and the overlay before the intent extras are
            // read, so no value from a previous connecting attempt carries over.
            resetConnectingState();

            connectedUsers = (ConnectedUsersModel) getIntent().getSerializableExtra("MODEL_CONNECTED_USERS");
            talkRequest = (TalkRequest) getIntent().getSerializableExtra("MODEL_TALK_STATUS");

            // The setting is in seconds, for example "30" gives 30000 ms. A non-numeric value
            // makes parseInt throw, and the catch below then skips every remaining step in this
            // block.
            connectionTimeoutMillis = Integer.parseInt(AppPreferences.getString(this, "settings_connection_time", "40")) * 1000;
            progressConnection.setMax(connectionTimeoutMillis);
            // Loads the periodic check settings before any path that can start the connection
            // timer, because the timer reads connectConfig on each tick.
            loadConnectConfig();

            if (connectedUsers != null) {
                // loadConnectedUser reads the model back from SessionData, so it has to be stored
                // there before that call.
                SessionData.getInstance().setConnectedUsers(connectedUsers);

                // CALL_INIT and CALL_WAITING_FOR_CALL are the two connecting states. The partner
                // is only shown while the global state is one of them; in any other state only the
                // stop button is re-enabled.
                if (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                    loadConnectedUser();
                    onUserConnected();
                } else {
                    AlsaNex.getInstance().sendBroadcast(new Intent("com.alsanex.ACTION_ENABLE_STOP_CONNECTING"));
                }
            } else {
                // With no connected users yet, a fresh reconnect moves the call state machine to
                // go-live. Screens opened from accept/reject keep their existing state.
                if (!fromAcceptReject) {
                    CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_GO_LIVE, "", connectedUsers);
                }
            }

            // A talk request in the extras means this user is starting the reconnect, so the
            // server is asked to connect. Otherwise an accept/reject launch shows whatever partner
            // SessionData already holds.
            if (talkRequest != null) {
                sendReconnectRequest();
            } else if (fromAcceptReject) {
                loadConnectedUser();
                onUserConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the connection state actions sent to this screen
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action mirrors a step of the connecting flow. The set delivered here depends on
            // the filter built by CallStateManager.createActionFilter.
            switch (intent.getAction()) {
                // Uses the same state test as onCreate: show the partner only while connecting,
                // otherwise just allow stopping.
                case "com.alsanex.USER_CONNECTED":

                    if (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                        loadConnectedUser();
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
                // A mute action closes the screen directly without the return-to-main path.
                case "com.alsanex.ACTION_PHONE_MUTE":
                    finish();
                    break;
                case "com.alsanex.ACTION_ENTRY_REMOVED":
                    // Only a removed entry matching this connection's unique id is reported as
                    // missed. Any other removal, or a missing model, still ends connecting and
                    // returns to the main screen.
                    String uniqueId = intent.getStringExtra("unique_id");
                    if (connectedUsers != null && !TextUtils.isEmpty(connectedUsers.getUnique_id()) && connectedUsers.getUnique_id().equalsIgnoreCase(uniqueId)) {
                        onEntryRemoved(uniqueId);
                    } else {
                        finishWithAction("call_rest");
                    }
                    break;
                // Redraws the debug overlay after the shared log list has changed.
                case "com.alsanex.ACTION_UPDATE_LOGS":
                    addOverlay();
                    break;
            }
        }
    };

    /**
     * From Android 13 (TIRAMISU), registering a receiver for non-system broadcasts needs an export
     * flag. RECEIVER_NOT_EXPORTED limits these receivers to broadcasts from this app.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Re-enters the connecting state: it starts the right presence mode, clears call flags, shows
     * the stop button and ripple, and zeroes the progress counter. Every step runs inside one try
     * block, so a failure stops the remaining steps without ending onCreate.
     */
    private void resetConnectingState() {
        try {
            // A "live" zone starts live presence, and any other value except "full_app" starts
            // zone presence. "full_app", which is also the default when nothing is stored, starts
            // neither here.
            if (AppPreferences.getString(this, "presence_zone", "full_app").equalsIgnoreCase("live")) {
                PresenceManager.getInstance().startLivePresence();
            } else if (!AppPreferences.getString(this, "presence_zone", "full_app").equalsIgnoreCase("full_app")) {
                PresenceManager.getInstance().startZonePresence();
            }

            // Clearing OpenTokSession.sessionId and the connected flag makes later checks treat
            // this as a new attempt rather than a continuation.
            if (!isFinishing()) {
                CallStateManager.missedReason = "";
                OpenTokSession.sessionId = "";
                connected = false;
                // If the card is still running an animation, the stop button is not shown here,
                // which avoids starting a second slide while one is in progress.
                if (llUserContainerMain.getAnimation() == null) {
                    showStopButton();
                }
                // A fresh attempt drops the session's connected users and blanks the
                // caller/receiver ids on the local model. Accept/reject launches keep them because
                // they rely on the stored partner. On the first call from onCreate the field is
                // still null, so only the session is cleared.
                if (!fromAcceptReject) {
                    SessionData.getInstance().setConnectedUsers(null);
                    if (connectedUsers != null) {
                        connectedUsers.setCaller_id("");
                        connectedUsers.setReceiver_id("");
                    }
                }
                rippleLocation.setVisibility(View.VISIBLE);
                // Zeroing here makes the first tick of a later connection timer start from 0 ms.
                connectionProgress = 0;
                addOverlay();
                if (connectedUsers != null) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the partner card for the stop control. The card only slides out when it is fully
     * visible, and the slide-out listener sets it to GONE when it ends.
     */
    private void showStopButton() {
        llStopConnecting.setVisibility(View.VISIBLE);
        if (llUserContainerMain.getVisibility() == View.VISIBLE) {
            slideOutUserContainer();
        }
    }

    /**
     * Counts the connection window in 10 ms steps on a Timer thread. When the window runs out it
     * handles the timeout on the UI thread; until then it fires a periodic check-call request.
     */
    private void startConnectionTimer() {
        SessionData.getInstance().getRecentTopics().add("setConnectionProgress : " + AppUtils.formatTime(System.currentTimeMillis()));

        CallStatusManager.getInstance().logEvent("type_app_actions", "setConnectionProgress : " + " : " + AppUtils.formatTime(System.currentTimeMillis()));
        // Cancelling first ensures only one timer adds to the shared static counter; two timers
        // would advance it twice as fast.
        cancelConnectionTimer();
        connectionTimer = new Timer();
        // A delay of 0 and a period of 10 with a step of 10 make connectionProgress track elapsed
        // milliseconds. With the 40000 ms default, the timeout fires on about the 4000th tick.
        connectionTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                connectionProgress += 10;
                progressConnection.setProgress(connectionProgress);

                // The timeout test comes before the check test, so on the final tick, for example
                // at 40000 ms when 40000 is also a multiple of 5000, the screen times out instead
                // of sending one more check.
                if (connectionProgress >= connectionTimeoutMillis) {
                    cancel();
                    // UI changes, the state checks and finishWithAction all run on the main thread
                    // through runOnUiThread, because this callback runs on the Timer's thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            connectionProgress = 0;
                            SessionData.getInstance().getRecentTopics().add("Inside setConnectionProgress : " + AppUtils.formatTime(System.currentTimeMillis()));
                            CallStatusManager.getInstance().logEvent("type_app_actions", "Innside setConnectionProgress : " + " : " + AppUtils.formatTime(System.currentTimeMillis()));
                            cancelConnectionTimer();

                            if (!isFinishing()) {
                                // The timeout is only treated as a missed connection while still
                                // connecting. In any other state a diagnostic log is synced and
                                // the screen is left as it is.
                                if (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                                    // A reason set earlier, for example by the check-call failure,
                                    // is kept; the timeout text is only a fallback.
                                    if (TextUtils.isEmpty(CallStateManager.missedReason)) {
                                        CallStateManager.missedReason = getString(R.string.missed_connection_timeout);
                                    }
                                    Log.d("ConnectingActivity", "setConnectionProgress: ");
                                    // The call entry is removed, the partner reported as
                                    // unavailable, and the missed call sent with the elapsed
                                    // milliseconds before the screen returns to rest.
                                    CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), connectedUsers.getUnique_id());
                                    onConnectionTimedOut();
                                    showStopButton();
                                    try {
                                        CallStatusManager.getInstance().sendMissedCall(connectedUsers, CallStateManager.missedReason, "", progressConnection.getProgress() + "");
                                        finishWithAction("call_rest");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    RequestSyncLogs logs = new RequestSyncLogs();
                                    logs.setMessage("Wrong state on connection timeout");
                                    logs.setAddon_message("User stuck on connecting screen");
                                    logs.setLog("Current State - " + CallStateManager.currentState + " : " + CallStatusManager.getInstance().toJson(connectedUsers));
                                    CallStatusManager.getInstance().syncLogs(logs);
                                }
                            }
                        }
                    });
                } else if (connectConfig.getIsCheck().equalsIgnoreCase("true") && connectionProgress % (Integer.parseInt(connectConfig.getTime()) * 1000) == 0) {
                    Log.d("Connection", "run: check for call");

                    try {
                        if (!isFinishing()) {
                            // The activity is passed as the CallCheckListener, so the server's
                            // answer to "connect" checks arrives in onCheckCallResult.
                            new CheckCallRequest(connectedUsers, "connect", ReConnectingActivity.this).sendCheckCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 10);
    }

    /**
     * Uses the connect settings saved from the server's reconnect status. Without them it falls
     * back to checking every 5 seconds, so connectConfig is never left null after this call.
     */
    private void loadConnectConfig() {
        ReconnectUserStatus status = AppPreferences.getReconnectStatus(activity, (ReconnectUserStatus) null);
        if (status != null && status.getConnect() != null) {
            connectConfig = status.getConnect();
        } else {
            connectConfig = new Connect();
            connectConfig.setIsCheck("true");
            connectConfig.setTime("5");
        }
    }

    /**
     * Releasing only ends the OpenTok session; nothing else is torn down here.
     */
    private void releaseOpenTokSession() {
        stopOpenTokSession();
    }

    /**
     * Ends the session only when one has been created, judged by OpenTokSession.instance.
     */
    private void stopOpenTokSession() {
        if (OpenTokSession.instance != null) {
            OpenTokSession.getInstance(activity).endSession();
        }
    }

    /**
     * Stop ring for connected
     */

    private void stopRingtone() {
        // Stopping, releasing and nulling the player together make repeated calls from onDestroy,
        // the key handler and the screen-off receiver harmless.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Puts the screen back into a stopped state: tips halted, stop button enabled, ringing stopped
     * and the OpenTok session ended. It then tells the user the partner is not available. It does
     * not finish the activity; callers do that through finishWithAction.
     */
    private void onConnectionTimedOut() {

        try {
            if (tipsTimer != null) {
                tipsTimer.cancel();
            }
            enableStopConnecting();

            stopRingtone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the generic "person" text when the partner is unknown or has no name, so
        // the toast reads, for example, "Sam is not available" or "<person> is not available".
        String name = getString(R.string.person);
        if (remoteUser != null && !TextUtils.isEmpty(remoteUser.getName())) {
            name = remoteUser.getName();
        }
        releaseOpenTokSession();
        if (!isFinishing()) {
            AppUtils.showToast(activity, name + getString(R.string.is_not_available));
        }
    }

    /**
     * Cancels and forgets the shared timer and logs the cancel; it is also safe to call when no
     * timer exists.
     */
    private void cancelConnectionTimer() {
        if (connectionTimer != null) {
            connectionTimer.cancel();
        }
        SessionData.getInstance().getRecentTopics().add("Timer cancelled : " + AppUtils.formatTime(System.currentTimeMillis()));
        CallStatusManager.getInstance().logEvent("type_app_actions", "Timer cancelled : " + " : " + AppUtils.formatTime(System.currentTimeMillis()));
        connectionTimer = null;
    }

    /**
     * Stop button tap: logs the click, then tells the server and returns to the main screen.
     */
    @OnClick(R.id.iv_stop_connecting_a)
    public void btnStopConnecting() {
        CallStatusManager.getInstance().logEvent("type_button_clicks", "Clicked on stop connecting : " + AppUtils.formatTime(System.currentTimeMillis()));
        onStopConnectingClicked();
    }

    /**
     * Actions when here at stop connecting
     * And finish this connecting activity and switch to MainScreen
     */

    private void onStopConnectingClicked() {
        // A failing stop request is only printed, so leaving the screen never depends on the
        // server call.
        AnalyticsHelper.logEvent(getApplicationContext(), "stop_connecting", null);

        Log.d("ConnectingActivity", "setStopConnecting: ");

        try {
            sendStopConnectingRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always ends in the rest state and the main screen, whether or not the stop request was
        // sent.
        finishWithAction("call_rest");
    }

    /**
     * The map is only a backdrop, so every gesture and tap is turned off before centring it on the
     * saved location.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) null);
        centerMapOnUser();
    }

    /**
     * Reads the saved coordinates, which default to "0". If either one is 0, the fixed fallback
     * point is used instead, at the same zoom level 3.
     */
    private void centerMapOnUser() {
        float lat = Float.parseFloat(AppPreferences.getString(this, "latitude", "0"));
        float lon = Float.parseFloat(AppPreferences.getString(this, "longitude", "0"));
        if (lat != 0 && lon != 0) {
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 3f);
            googleMap.moveCamera(center);
        } else {
            // Default location when none is saved
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(28.644800, 77.216721), 3f);
            googleMap.moveCamera(center);
        }
    }

    /**
     * Back does nothing here; the stop button is the only way to leave the connecting screen.
     */
    @Override
    public void onBackPressed() {
        // No Back key
    }

    /**
     * Handles the server's answer to a periodic check call. A failed answer while still connecting
     * drops the call, reports it as missed with the server's error text and returns to the main
     * screen. A successful answer is only logged to the overlay.
     */
    @Override
    public void onCheckCallResult(ResponseMain<Data> responseMain) {
        try {
            if (!responseMain.isSuccess()) {
                // A failure that arrives after the state has left the connecting states is
                // ignored, so a late check cannot drop a call that has already connected.
                if (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                    CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_DROPPED, "", connectedUsers);
                    // The server's error message becomes the missed reason, which sendMissedCall
                    // reports and the timeout path later leaves unchanged.
                    CallStateManager.missedReason = responseMain.getErrors().getMessage();
                    addOverlay();
                    CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), connectedUsers.getUnique_id());
                    onConnectionTimedOut();
                    CallStatusManager.getInstance().sendMissedCall(connectedUsers, CallStateManager.missedReason, "", progressConnection.getProgress() + "");
                    finishWithAction("call_rest");
                    SessionData.getInstance().getRecentTopics().add(responseMain.getErrors().getMessage() + AppUtils.formatTime(System.currentTimeMillis()));
                    addOverlay();
                }
            } else {
                // A successful check only adds the server's message to the shared log list and
                // redraws the overlay.
                SessionData.getInstance().getRecentTopics().add(responseMain.getData().getMessage() + AppUtils.formatTime(System.currentTimeMillis()));
                addOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Present floating page up animation
     * called when a user is found
     */

    private void slideInUserContainer() {
        // Slides the card up from one full card height below its place (1.0 relative to itself) to
        // its resting position over 350 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(350);
        animation.setInterpolator(new AccelerateInterpolator());
        llUserContainerMain.startAnimation(animation);
    }

    /**
     * Slide the user container out and hide it
     */

    private void slideOutUserContainer() {
        // Moves the card from its resting position to one height below, then hides it. Setting it
        // to GONE is what stops incomingCallReceiver from acting and keeps switchToCallScreen from
        // opening the call.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f);
        animation.setDuration(350);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llUserContainerMain.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llUserContainerMain.startAnimation(animation);
    }

    /*
     * Tells the server that connecting was stopped
     */

    private void sendStopConnectingRequest() throws Exception {
        // Without a network nothing is sent; the caller still leaves the screen.
        if (AppUtils.isNetworkAvailable(activity)) {
            CallStatusManager.getInstance().logEvent("type_api", "Stop connecting api called : " + AppUtils.formatTime(System.currentTimeMillis()));
            RequestCallReconnect req = new RequestCallReconnect();
            req.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            req.setTalk_id(AppPreferences.getString(activity, "talk_id", ""));
            // The id is only sent when a talk request exists. The type is "talk_status" when that
            // request carries a message, and "talk_request" otherwise, including when there is no
            // talk request at all.
            if (talkRequest != null) {
                req.setId(talkRequest.getId() + "");
            }
            if (talkRequest != null && !TextUtils.isEmpty(talkRequest.getMessage())) {
                req.setType("talk_status");
            } else {
                req.setType("talk_request");
            }
            req.setTimestamp(System.currentTimeMillis());
            RequestMain request = new RequestMain();
            request.setData(req);

            // The answer is only logged and a failure is ignored, because the screen is already
            // leaving when this is called.
            Call<ResponseMain<Data>> call = ApiClient.createApi().stopReConnectingRequest(request);
            call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    CallStatusManager.getInstance().logEvent("type_api", "Stop connecting api response - " + response.body() + " : " + AppUtils.formatTime(System.currentTimeMillis()));
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int errorCode, FailureMessage failureMessage) {

                }
            });
        }
    }

    /**
     * Starts the reconnect on the server. Callers must make sure talkRequest is non-null, which
     * onCreate checks before calling. It generates and saves a new talk id, then sends it with the
     * call source, user and request ids to the status or request endpoint.
     */
    private void sendReconnectRequest() throws Exception {
        if (AppUtils.isNetworkAvailable(activity)) {
            CallStatusManager.getInstance().logEvent("type_api", "Reconnecting  api called : " + AppUtils.formatTime(System.currentTimeMillis()));
            // The fresh talk id is saved first and read back into the request, so later stop
            // requests and logs use the same id.
            String talkId = AppUtils.generateTalkId();
            AppPreferences.setString(activity, "talk_id", talkId);

            RequestCallReconnect reConnectReq = new RequestCallReconnect();
            // The call source comes straight from the "extra__type_reconnect" intent extra and is
            // null when that extra is absent.
            reConnectReq.setCall_source(getIntent().getStringExtra("extra__type_reconnect"));
            reConnectReq.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            reConnectReq.setId(talkRequest.getId() + "");
            reConnectReq.setTalk_id(AppPreferences.getString(activity, "talk_id", ""));
            reConnectReq.setTimestamp(System.currentTimeMillis());

            Call<ResponseMain<Data>> call = null;

            // A talk request with a message is a talk status and goes to the status endpoint; one
            // without a message goes to the request endpoint.
            if (talkRequest != null && !TextUtils.isEmpty(talkRequest.getMessage())) { // if status
                reConnectReq.setType("talk_status");

                RequestMain request = new RequestMain();
                request.setData(reConnectReq);

                call = ApiClient.createApi().connectTalkStatus(request);
            } else { // if request
                reConnectReq.setType("talk_request");

                RequestMain request = new RequestMain();
                request.setData(reConnectReq);

                call = ApiClient.createApi().connectTalkRequest(request);
            }

            call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    // Records when the reconnect was accepted, then syncs the call states so the
                    // shared state reflects the new talk.
                    CallStatusManager.reconnectTimes[0] = System.currentTimeMillis();
                    CallStatusManager.getInstance().logEvent("type_call_state", "Talk ID - " + AppPreferences.getString(activity, "talk_id", "") + " : " + AppUtils.formatTime(System.currentTimeMillis()));
                    CallStatusManager.getInstance().logEvent("type_api", "Reconnecting api response - " + response.toString() + " : " + AppUtils.formatTime(System.currentTimeMillis()));
                    CallStatusManager.getInstance().syncStates();
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onFailure(int errorCode, FailureMessage failureMessage) {
                    // If the reconnect cannot be sent, the screen stops connecting the same way as
                    // a stop tap: it sends a stop request and returns to the main screen.
                    onStopConnectingClicked();
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Switches to the call screen once the OpenTok side is connected
     */

    private void onCallReceived() {
        // Opens the call only when the OpenTok side reports connected and a partner model exists.
        // Otherwise the connect broadcast is ignored and the timer keeps running.
        if (!isFinishing()) {
            if (OpenTokState.connected) {
                if (connectedUsers != null) {
                    Log.d("Receiver Id", connectedUsers.getReceiver_id());
                    finishWithAction("r_call_connect");
                }
            }
        }
    }

    /**
     * Handle no internet scenario
     * finish the current activity and switch to main screen
     */

    private void handleNoInternet() {
        // Losing presence is handled as an ordinary return to rest; the missed-call report, if
        // any, is left to switchToMainScreen.
        Log.d("ConnectingActivity", "actionNoInternet: ");
        finishWithAction("call_rest");
    }

    /**
     * Stops the connecting state, reports a missed connection if needed
     * and goes back to the main screen
     */

    private void switchToMainScreen() {
        // The ringing, the timer and the OpenTok session are stopped before the missed check, so
        // nothing keeps running after the main screen opens.
        stopRingtone();
        cancelConnectionTimer();
        SessionData.getInstance().getRecentTopics().add("switchToMainScreen : " + AppUtils.formatTime(System.currentTimeMillis()));
        CallStatusManager.getInstance().logEvent("type_app_actions", "switchToMainScreen : " + " : " + AppUtils.formatTime(System.currentTimeMillis()));
        if (OpenTokSession.instance != null) {
            // Uses the application context, because this activity is about to finish.
            OpenTokSession.getInstance(AlsaNex.getInstance()).endSession();
        }
        if (connectedUsers != null) {
            try {
                // An entry whose unique id differs from CallStateManager.connectedUniqueId never
                // connected. Its entry is removed and a stop-connecting missed call is reported,
                // replacing any earlier missed reason. An empty model id equals an empty global id
                // and is not reported.
                if (!CallStateManager.connectedUniqueId.equalsIgnoreCase(connectedUsers.getUnique_id())) {
                    CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), connectedUsers.getUnique_id());
                    CallStateManager.missedReason = getString(R.string.missed_stop_connecting_error);
                    CallStatusManager.getInstance().sendMissedCall(connectedUsers, CallStateManager.missedReason, "", progressConnection.getProgress() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The call session is reset before the main screen opens, so that screen starts without
        // this call's data.
        AppUtils.resetCallSession();
        Intent intent = new Intent(activity, MainActivity.class);
        // Opens the main screen on fragment 2 when this screen was opened with IS_PEOPLE, and on
        // fragment 0 otherwise.
        if (getIntent().getBooleanExtra("IS_PEOPLE", false)) {
            intent.putExtra("FRAGMENT_TYPE", 2);
        } else {
            intent.putExtra("FRAGMENT_TYPE", 0);
        }
        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so back from the
        // main screen cannot return to connecting.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Handles removal of the current connection entry
     * and reports it as a missed connection
     *
     * @param uniqueId
     */

    private void onEntryRemoved(String uniqueId) {
        // Called when the server removed this connection's entry. It cleans up and reports a
        // missed connection, then returns to the main screen.
        Log.d("ConnectingActivity", "actionEntryRemoved: ");
        addOverlay();
        CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), uniqueId);
        onConnectionTimedOut();
        try {
            // An existing reason is kept. Otherwise the text depends on the role: a caller gets
            // the receiver-side deletion message, and a receiver gets the requester-side message.
            if (TextUtils.isEmpty(CallStateManager.missedReason)) {
                if (CallStateManager.isCaller) {
                    CallStateManager.missedReason = getString(R.string.missed_entry_deleted_receiver_side);
                } else {
                    CallStateManager.missedReason = getString(R.string.missed_entry_deleted_requester_side);
                }
            }
            CallStatusManager.getInstance().sendMissedCall(connectedUsers, CallStateManager.missedReason, "", progressConnection.getProgress() + "");
            finishWithAction("call_rest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finish the current activity and switch to MainScreen
     * or OnCallScreen according to the status provided
     *
     * @param status
     */

    private void finishWithAction(String status) {
        // Tips stop for either outcome. A status other than "call_rest" or "r_call_connect" only
        // stops the tips and leaves the screen open.
        if (tipsTimer != null) {
            tipsTimer.cancel();
        }
        // The state machine moves to CALL_REST before the main screen opens, so the switch sees
        // the rest state.
        if (status.equalsIgnoreCase("call_rest")) {
            CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_REST, "", connectedUsers);
            switchToMainScreen();
        } else if (status.equalsIgnoreCase("r_call_connect")) {
            CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_CONNECT, "", connectedUsers);
            switchToCallScreen();
        }
    }

    /**
     * Fetch the groups common to receiver and this user
     * And show them after receiving the response
     *
     * @param id
     * @throws Exception
     */

    private void fetchCommonGroups(String id) throws Exception {
        // Without a network the user sees the internet error and no groups are requested.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showErrorMessage(getString(R.string.error_internet), activity);
        } else {
            RequestCreateTalkRequest requestCreateTalkRequest = new RequestCreateTalkRequest();
            requestCreateTalkRequest.setUserId(id);
            requestCreateTalkRequest.setTimestamp(System.currentTimeMillis());
            RequestMain requestCreateTalkRequestRequestMain = new RequestMain();
            requestCreateTalkRequestRequestMain.setData(requestCreateTalkRequest);

            // The user ids are sent as separate arguments; a failed response leaves the interest
            // line hidden.
            Call<ResponseMain<ResponseGroup>> call = ApiClient.createApi().getCommonGroups(AppPreferences.getString(activity, "user_id", ""), id);
            call.enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int errorCode, FailureMessage failureMessage) {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                    // The groups arrive after bindPartnerDetails has hidden the interest line, and
                    // showCommonGroups shows it again only when groups exist.
                    showCommonGroups(response.body());
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }

    /**
     * Show groups common to receiver and this user
     *
     * @param responseMain
     */

    private void showCommonGroups(ResponseMain<ResponseGroup> responseMain) {
        // Does nothing for a null body, null data or an empty list, so the interest line stays
        // hidden when nothing is shared.
        if (responseMain != null && responseMain.getData() != null && responseMain.getData().getGroupList() != null
                && !responseMain.getData().getGroupList().isEmpty() && responseMain.getData().getGroupList().size() != 0) {
            List<Group> groups = responseMain.getData().getGroupList();
            String groupNames = "";
            // Joins the names with ", ", for example "Art", "Music" gives "Art, Music". An empty
            // first name still counts as empty, so the next name starts the list without a leading
            // comma.
            for (int index = 0; index < groups.size(); index++) {
                if (TextUtils.isEmpty(groupNames)) {
                    groupNames = groups.get(index).getGroup_name();
                } else {
                    groupNames = groupNames + ", " + groups.get(index).getGroup_name();
                }
            }
            txtInterest.setVisibility(View.VISIBLE);
            txtInterest.setText(getString(R.string.shared_circle) + groupNames);
            // Saves the names on the model, which switchToCallScreen later stores in SessionData
            // for the call screen.
            connectedUsers.setCommon_groups(groupNames);
        }
    }

    /**
     * Disable Stop connecting button
     */

    private void disableStopConnecting() {
        // Logs the change and redraws the overlay before dimming the button.
        SessionData.getInstance().getRecentTopics().add("Disable stop connecting" + AppUtils.formatTime(System.currentTimeMillis()));
        addOverlay();
        // Half alpha shows that the button is disabled; enableStopConnecting restores full alpha
        // and the click.
        ivStopConnecting.setAlpha(0.5f);
        ivStopConnecting.setEnabled(false);
    }

    /**
     * Enable the stop connecting button
     * Actions on tap of which gets triggered to stop current connecting
     */

    private void enableStopConnecting() {
        ivStopConnecting.setAlpha(1.0f);
        ivStopConnecting.setEnabled(true);
    }

    /**
     * Start open tok service in reconnect mode
     */
    private void startOpenTokService() {
        // The "r_golive" action starts the service in reconnect mode; the activity context is used
        // because the screen is alive at this point.
        Intent otConnectIntent = new Intent(activity, OpenTokService.class);
        otConnectIntent.setAction("com.alsanex.action.r_golive");
        activity.startService(otConnectIntent);
    }

    /**
     * Reset user interface
     * Clears the partner image, name, country, languages and interest
     */

    private void resetUserViews() {
        // Clears the previous partner's topic and fields, so a new partner never shows stale text
        // when it is missing a value.
        topicName = "";

        ivUser.setImageResource(R.drawable.placeholder_profile);
        txtCountry.setText("");
        txtLanguages.setText("");
        txtInterest.setText("");
        txtUserName.setText("");
    }

    /**
     * Load the connected users model, set the call state
     * and pick the partner's details
     */

    private void loadConnectedUser() {
        try {
            // Takes the model from SessionData rather than the intent, so broadcasts that only
            // update SessionData can change the partner.
            connectedUsers = SessionData.getInstance().getConnectedUsers();
            if (connectedUsers != null) {
                // The caller moves to CALL_INIT and talks to the receiver's details; the receiver
                // moves to CALL_WAITING_FOR_CALL and talks to the caller's details.
                if (CallStateManager.isCaller) {
                    CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_INIT, "", connectedUsers);
                    remoteUser = connectedUsers.getReceiver_details();
                } else {
                    CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_WAITING_FOR_CALL, "", connectedUsers);
                    remoteUser = connectedUsers.getCaller_details();
                }
                assignUserIds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which side's user id comes from this device. The receiver side stores its own id as
     * receiver and the partner's as caller, and the caller side the other way round. Without a
     * partner nothing is set.
     */
    private void assignUserIds() {
        if (remoteUser != null) {
            if (!CallStateManager.isCaller) {
                receiverUserId = AppPreferences.getString(this, "user_id", "");
                callerUserId = remoteUser.getUser_id();
            } else {
                callerUserId = AppPreferences.getString(this, "user_id", "");
                receiverUserId = remoteUser.getUser_id();
            }
        }
    }

    /**
     * Prepares the OpenTok session with the application context before the timer starts, so the
     * connect broadcast can find OpenTokState.connected set.
     */
    private void initOpenTok() {
        OpenTokSession.initialize(getApplicationContext());
    }

    /**
     * Populate the partner's details
     */

    public void bindPartnerDetails() {
        try {
            // Fills the card from the model and the partner's details. The common-group request
            // starts first and completes later through showCommonGroups. Any exception is printed,
            // leaving the fields set up to that point.
            topicName = AppUtils.getTopicName(this, (connectedUsers.getTopic_id() + ""));

            if (remoteUser != null) {
                // The request is asynchronous, so the hide at the end of this method runs before
                // its response arrives.
                fetchCommonGroups(remoteUser.getUser_id());
                CallStatusManager.getInstance().logEvent("type_app_actions", "Partner - " + remoteUser.getName() + "UserId - " + remoteUser.getUser_id() + " : " + AppUtils.formatTime(System.currentTimeMillis()));

                // The badge image address is built from the level value; without a level the badge
                // keeps its previous image.
                if (!TextUtils.isEmpty(remoteUser.getLevel())) {
                    // Level
                    String levelImageUrl = "https://api.chatapp.example/frontend/web/badges/" + remoteUser.getLevel() + ".png";
                    AppUtils.loadImage(this, levelImageUrl, ivLevel);
                }

                AppUtils.loadProfileImage(this, remoteUser.getProfile_pic(), ivUser);

                // Name
                if (!TextUtils.isEmpty(remoteUser.getName())) {
                    AppUtils.setFormattedText(txtUserName, remoteUser.getName(), false);
                }
                if (!TextUtils.isEmpty(remoteUser.getCountry_name())) {
                    AppUtils.setFormattedText(txtCountry, remoteUser.getCountry_name(), false);
                }
                // An empty institute hides the line instead of showing the "student" prefix alone.
                if (!TextUtils.isEmpty(remoteUser.getInstitute())) {
                    txtInstitute.setText(activity.getString(R.string.student) + remoteUser.getInstitute());
                } else {
                    txtInstitute.setVisibility(View.GONE);
                }

                // Topic
                if (!TextUtils.isEmpty(connectedUsers.getGroup_name()) && !TextUtils.isEmpty(connectedUsers.getTags())) {
                    // Talk request
                    txtTopic.setText(getString(R.string.talk_request_in) + connectedUsers.getGroup_name() + getString(R.string.on) + connectedUsers.getTags());
                } else if (!TextUtils.isEmpty(connectedUsers.getGroup_name()) && !TextUtils.isEmpty(connectedUsers.getMessage())) {
                    // Talk Status
                    txtTopic.setText(getString(R.string.talk_status_in) + connectedUsers.getGroup_name() + ": " + connectedUsers.getMessage());
                } else if (connectedUsers.getGroup_id() == 0) {
                    // Reconnect
                    txtTopic.setText(getString(R.string.reconnect_request));
                } else {
                    // The topic is chosen in order. Group name plus tags gives "talk request in
                    // <group> on <tags>". Group name plus message gives "talk status in <group>:
                    // <message>". A group id of 0 gives the reconnect text. Anything else hides
                    // the line.
                    txtTopic.setVisibility(View.GONE);
                }

                // Languages
                if (!TextUtils.isEmpty(remoteUser.getLanguage())) {
                    txtLanguages.setText(activity.getString(R.string.speaks) + ": " + remoteUser.getLanguage());
                }

                // Hidden until showCommonGroups finds shared groups.
                txtInterest.setVisibility(View.GONE);

                // Start rotation of tips
                startTipRotation(remoteUser.getTips());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start tip rotation by changing the tip for each interval
     *
     * @param tips
     */

    private void startTipRotation(final List<String> tips) {
        // With no tips the tip line is hidden and no timer is started.
        if (tips == null) {
            txtTips.setVisibility(View.GONE);
        } else {
            // Restarts from the first tip, and cancels an earlier rotation so two timers never
            // alternate the text.
            tipIndex = 0;
            if (tipsTimer != null) {
                tipsTimer.cancel();
            }
            tipsTimer = null;
            tipsTimer = new Timer();
            // Changes the tip right away and then every 10000 ms on the UI thread, because the
            // Timer runs on its own thread.
            tipsTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // With three tips the text goes through indexes 0, 1 and 2, and
                                // after 2 the index wraps to 0. An empty list resets to 0 each
                                // time and never changes the text.
                                if (tipIndex < tips.size()) {
                                    txtTips.setText(tips.get(tipIndex));
                                    tipIndex++;
                                }
                                if (tipIndex == tips.size()) {
                                    tipIndex = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 0, 10000);
        }
    }

    /**
     * Plays the looping ringing sound on the voice-call stream through the speaker. It only plays
     * when the ring volume is above zero and the ringtone is enabled in preferences.
     */
    public void playConnectedSound() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (0 != audioManager.getStreamVolume(AudioManager.STREAM_RING) && AppPreferences.isRingtoneEnabled(activity)) {

            audioManager.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                    0);

            // The stream type is set before setDataSource and prepare, as MediaPlayer requires.
            ringtonePlayer = new MediaPlayer();
            ringtonePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            try {
                // The raw ringing resource is loaded through an android.resource URI built from
                // the package name, and prepare blocks until it is ready.
                ringtonePlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.ringing));
                ringtonePlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // On a load failure the player is released and nulled, so stopRingtone later sees
                // nothing to stop.
                ringtonePlayer.release();
                ringtonePlayer = null;
                return;
            }

            ringtonePlayer.setVolume(1.0f, 1.0f);
            // Looping keeps the ringing until stopRingtone is called on connect, timeout, destroy,
            // a volume or power key, or screen off.
            ringtonePlayer.setLooping(true);
            audioManager.setSpeakerphoneOn(true);
            ringtonePlayer.start();
        }
    }

    /**
     * Show the partner and start the connection timer
     * which ticks every 10 milliseconds
     */
    public void onUserConnected() {
        try {
            // Views are cleared before they are filled, so values from an earlier partner do not
            // remain.
            resetUserViews();

            bindPartnerDetails();

            // Swaps the stop control for the partner card and slides the card in. The card being
            // visible is what later lets switchToCallScreen open the call.
            llStopConnecting.setVisibility(View.GONE);
            llUserContainerMain.setVisibility(View.VISIBLE);
            slideInUserContainer();

            // When the app is in the background, the existing screen is brought to the front
            // instead of creating a new one.
            if (AppUtils.isAppInBackground(activity)) {
                Intent reload = new Intent(activity, ReConnectingActivity.class);
                reload.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(reload);
            }

            // If the screen is off, a screen-bright wake lock with ACQUIRE_CAUSES_WAKEUP turns it
            // on. It is held for connectionTimeoutMillis, for example 40000 ms, so it is released
            // after the same span as the connection window.
            if (!AppUtils.isScreenOn(activity)) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                @SuppressLint("InvalidWakeLockTag")
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");
                wakeLock.acquire(connectionTimeoutMillis);

                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }

            // OpenTok is initialized before the timer starts, so the connection window covers the
            // OpenTok setup.
            initOpenTok();

            Log.d("-------Call Status", "User Connected");

            SessionData.getInstance().getRecentTopics().add("User Connected : " + AppUtils.formatTime(System.currentTimeMillis()));
            addOverlay();

            // Marks the partner as found and hides the searching ripple before the 10 ms timer and
            // the ringing start.
            connected = true;
            rippleLocation.setVisibility(View.GONE);
            // Set connection progress
            startConnectionTimer();
            // Screens opened from accept/reject skip the connected sound.
            if (!fromAcceptReject) {
                playConnectedSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open the call screen with the connected partner
     */
    public void switchToCallScreen() {
        // Hands the connection to CallActivity. It copies the elapsed time, the call id from the
        // incoming-call broadcast, the topic, the two user ids and the topic text onto the model,
        // stores it in SessionData and finishes. Nothing happens unless the partner card is
        // visible.
        try {
            stopRingtone();
            // A hidden card means no partner is shown, so the call screen is not opened and this
            // screen stays as it is.
            if (llUserContainerMain.getVisibility() == View.VISIBLE) {
                // Volume keys now adjust the voice-call stream that the call screen uses.
                setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Connected - Connecting Time : " + progressConnection.getProgress() + " : " + AppUtils.formatTime(System.currentTimeMillis()));
                Intent intent = new Intent(activity, CallActivity.class);
                intent.putExtra("IS_PEOPLE", getIntent().getBooleanExtra("IS_PEOPLE", false));
                // connectionProgress is in milliseconds, so the call screen gets how long
                // connecting took, for example 12340.
                connectedUsers.setConnectionTime(connectionProgress);
                connectedUsers.setUnique_id(callId); // Set from the incoming call broadcast
                if (!TextUtils.isEmpty(topicName)) {
                    connectedUsers.setTopic_name(topicName);
                }
                connectedUsers.setReceiver_user_id(receiverUserId);
                connectedUsers.setCaller_user_id(callerUserId);
                connectedUsers.setTopic_title(txtTopic.getText().toString());
                // CallActivity gets the model through SessionData rather than the intent, so it
                // has to be stored before startActivity.
                SessionData.getInstance().setConnectedUsers(connectedUsers);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the ringing and tips, unregisters all five receivers and cancels the shared timer
     * before super.onDestroy. An exception inside the try skips the remaining steps, including
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            SessionData.getInstance().getRecentTopics().add("onDestroy : " + AppUtils.formatTime(System.currentTimeMillis()));
            CallStatusManager.getInstance().logEvent("type_app_actions", "onDestroy - " + " : " + AppUtils.formatTime(System.currentTimeMillis()));
            Log.d("ConnectingActivity", "onDestroy: ");
            stopRingtone();
            if (tipsTimer != null) {
                tipsTimer.cancel();
            }
            // These five receivers are the ones registered in onCreate; unregistering any other
            // receiver would throw and skip the rest of the cleanup.
            unregisterReceiver(connectReceiver);
            unregisterReceiver(screenOffReceiver);
            unregisterReceiver(actionReceiver);
            unregisterReceiver(presenceFailedReceiver);
            unregisterReceiver(incomingCallReceiver);
            cancelConnectionTimer();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volume and power keys only silence the ringing. Every key press returns true, so no key
     * reaches the default handling while this screen is shown.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                stopRingtone();
                return true;
            case KeyEvent.KEYCODE_POWER:
                stopRingtone();
                return true;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Turning the screen off silences the ringing but does not stop connecting.
     */
    BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                stopRingtone();
            }
        }
    };
}
