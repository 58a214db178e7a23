/*
 * Runs the in-call screen for a two-party voice call carried either by OpenTok or by the Calvofen
 * SDK, as CallDataManager.useOpenTok selects. onCreate either restores a call the CallService
 * already reports as connected or sets up a fresh one from the intent's ConnectedUsersModel. Once
 * the service binds, its onTick callback supplies the elapsed talk time, which drives button
 * enabling, Calvofen health checks, the reconnect timeout, the call limit and the one-minute
 * extend prompt. Peer state arrives through EventBus messages and broadcasts; video uses a
 * request/accept/decline/cancel message handshake plus server calls, and extensions are mirrored
 * through a Firebase is_extend value and static CallService counters. Every ending path funnels
 * into endCall, which runs once and then opens the summary, main or connecting screen.
 */
package com.alsanex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallCheckListener;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallEvent;
import com.alsanex.call.CallRouter;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.conference.ConferenceManager;
import com.alsanex.conference.VideoCallConstants;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.DailyPicksSummaryResponse;
import com.alsanex.dailypicks.model.SubscriptionPlansItem;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.fragments.UserProfileFragment;
import com.alsanex.fragments.VideoFeatureDialogFragment;
import com.alsanex.fragments.VideoFragment;
import com.alsanex.fragments.WordsToUseDialogFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.RequestSyncLogs;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.gson_models.call.RequestCallConnected;
import com.alsanex.gson_models.call.RequestCallRating;
import com.alsanex.gson_models.changedata.Call;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.changedata.TalkNowUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.tips.Tip;
import com.alsanex.helpers.NetworkConfig;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.holder.LongHolder;
import com.alsanex.opentok.CallService;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.opentok.TimeListener;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.smartcall.SmartConnectAction;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.Solver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.events.success.MessageReceived;

/**
 * The in-call screen for both OpenTok and Calvofen calls. It ties the service timer to UI state,
 * peer messaging, extension sync and the end-of-call flow.
 */
public class CallActivity extends BaseActivity implements SensorEventListener, CallCheckListener, TimeListener {

    /**
     * initAudio dims this to 0.3 and disables it; a later tick re-enables it once
     * callService.isHangUpEnabled() returns true.
     */
    @BindView(R.id.ib_end_call)
    public ImageButton ibEndCall;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.txt_call_status)
    TextView txtCallStatus;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    private NetworkConfig callHelper = new NetworkConfig();
    /**
     * Shared player for the short in-call sounds. playRawSound stops and releases the previous one
     * before building a new one, and stopCallSound clears it after completion; being static, it is
     * shared by every instance of this activity.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Drives the rotating tips. It is static like tipIndex, so setupTips cancels any earlier timer
     * before making a new one, and cancelTipTimer stops it when the screen is destroyed or the
     * call ends.
     */
    private static Timer tipTimer;
    private static int tipIndex = 0;
    protected static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.ll_mute)
    public LinearLayout llMute;
    @BindView(R.id.txt_call_duration)
    TextView txtCallDuration;
    @BindView(R.id.txt_use_words)
    TextView txtUseWords;
    @BindView(R.id.ll_user_container_main)
    LinearLayout llUserContainerMain;
    @BindView(R.id.frame_profile)
    FrameLayout frameProfile;
    @BindView(R.id.frame_video)
    FrameLayout frameVideo;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_speaker)
    LinearLayout llSpeaker;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.card_extend_call)
    public CardView cardExtendCall;
    @BindView(R.id.txt_max_call_duration)
    public TextView txtMaxCallDuration;
    @BindView(R.id.txt_credit_count)
    TextView txtCreditCount;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_video_req_cancel)
    LinearLayout llVideoReqCancel;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.ll_acecpt_deny)
    LinearLayout llAcceptDeny;
    @BindView(R.id.txt_accept)
    TextView txtAccept;
    @BindView(R.id.txt_deny)
    TextView txtDeny;
    @BindView(R.id.ll_call_status)
    LinearLayout llCallStatus;
    @BindView(R.id.txt_tap_to_return)
    RegularTextView txtTapToReturn;
    @BindView(R.id.txt_duration_profile)
    RegularTextView txtDurationProfile;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.card_misbehave)
    CardView cardMisBehave;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.txt_view_profile)
    TextView txtViewProfile;
    @BindView(R.id.iv_shape_circle)
    ImageView ivShapeCircle;
    @BindView(R.id.txt_video_msg)
    TextView txtVideoMsg;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.hint_text_switcher)
    TextSwitcher hintTextSwitcher;
    @BindView(R.id.ll_actions)
    LinearLayout llActions;
    @BindView(R.id.txt_extend_call)
    TextView txtExtendCall;
    /**
     * Set to this in onCreate and used as the Context inside anonymous callbacks and timers, where
     * this would mean the inner object.
     */
    private Activity hostActivity;
    /**
     * True once the user hangs up or the time limit is hit; prepareDisconnectData then records the
     * own user_id as the one who disconnected.
     */
    private boolean endedByUser;
    /**
     * Built by loadUserDetails as "level : level_name", or the bare level when there is no name,
     * and sent with the disconnect data.
     */
    private String userLevel;
    private List<SubscriptionPlansItem> subscriptionPlans;

    /**
     * Gates video. It is set from the make-friends summary, from a Daily Picks subscribed plan or
     * by a purchase in the plan dialog. promptVideoUpgrade asks for the camera only when it is
     * true and otherwise shows plans.
     */
    private boolean hasVideoSubscription;
    /**
     * Talk time at the first duration update that ran with a video fragment present; zero means no
     * video. Example: video seen from 40000 ms and the call ending at 100000 ms reports (100000 -
     * 40000) / 1000 = 60 video seconds.
     */
    private long videoStartTime;
    /**
     * True while the peer is shown as muted; showMuted sets it and only stopCallStatusBlink clears
     * it.
     */
    private boolean muted;
    /**
     * True while the reconnecting status is shown; it makes onEvent drop peer heartbeats and makes
     * onTick count reconnectSeconds.
     */
    private boolean reconnecting;
    /**
     * Only ever becomes true, from a wired plug event or from isWiredHeadsetOn at start; it is
     * reported as is_headset_used in both analytics events.
     */
    private boolean headsetPlugged = false;
    private boolean serviceBound = false;
    /**
     * True for the routing done when the screen starts, which runs with no delay; an ACL connect
     * during the call sets it false so later routing waits 3000 ms.
     */
    private boolean initialBluetoothRoute = true;
    /**
     * Set by checkExtendLimit once the extension count reaches the maximum; it blocks the extend
     * button, requestExtendCall and the one-minute blink.
     */
    private boolean maxExtensionReached;
    private CacheDatabase alertCache;
    /**
     * The call record shared with the server. It is read from the intent or from SessionData, then
     * filled with user ids, the topic title and the disconnect data before being sent at the end.
     */
    private ConnectedUsersModel connectedUsers;
    /**
     * True when the stored sinch_id matches the record's caller_id; decides which side's ids and
     * details belong to the other user and which reward screen the summary opens.
     */
    private boolean isCaller;
    private String otherUserId = "";
    private FirebaseUserModel otherUser;
    private AudioManager audioManager;
    /**
     * Heartbeat text posted to the peer on every Calvofen health tick: "Mute" while the own
     * microphone is muted, otherwise the own sinch_id. The peer's onEvent shows muted for "Mute"
     * and may clear it for anything else.
     */
    private String muteStatus;
    /**
     * Calvofen health checks do nothing until talk time reaches this many milliseconds.
     */
    private long heartbeatWindowMs = 10000L;
    /**
     * Seconds of talk time after which updateVideoAlpha lights a dimmed video button; 30 gives
     * 30000 ms.
     */
    private int videoUnlockSeconds = 30;
    private int heartBeatMissCount = 0;
    private int heartBeatMissLimit = 5;
    /**
     * Counts consecutive health ticks whose peer VU meter read zero or below, and resets on any
     * positive reading. Reaching vuMeterMissLimit (5) while the peer is not shown as muted shows
     * reconnecting.
     */
    private int vuMeterMissCount = 0;
    private int vuMeterMissLimit = 5;
    /**
     * Set to the current time in milliseconds by requestVideo and sent with the started, declined
     * and cancelled calls and with the disconnect data, so all of them refer to the same request.
     */
    private Long videoRequestId;
    /**
     * Reconnect tick counter, where -1 means not counting. While reconnecting, each tick adds one,
     * so the first tick gives 0 and the call ends on the 31st tick, when the counter equals
     * maxReconnectSeconds (30). onReconnected and onCallRecovered reset it to -1.
     */
    private int reconnectSeconds = -1;
    private int maxReconnectSeconds = 30;
    /**
     * True once bonded Bluetooth devices were found. bluetoothProfileReceiver ends the call on a
     * headset audio drop only while this is set; an adapter turning off or an ACL disconnect
     * clears it.
     */
    private boolean bluetoothConnected;
    /**
     * Text shown in a dialog when the dimmed video button is tapped; set by
     * updateVideoAvailability.
     */
    private String videoMessage;
    private boolean videoUnsupported;
    /**
     * Handling Audio Routing for Bluetooth
     */

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Keeps Bluetooth and wired-headset state in step during the call. A new ACL
            // connection reroutes audio; an adapter turning off or an ACL disconnect clears
            // bluetoothConnected and re-enables the speaker button; a wired plug disables that
            // button and an unplug enables it. The disconnect branches only change the flag and
            // the button, and reset no audio route here.
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:

                    // Marks this as a connection made during the call, so routeAudioToBluetooth
                    // waits 3000 ms before switching.
                    initialBluetoothRoute = false;

                    connectBluetoothDevices();

                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only the turning-off state is acted on, and other adapter states fall
                    // through to break; a missing EXTRA_STATE reads as ERROR and is ignored as
                    // well.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) ==
                            BluetoothAdapter.STATE_TURNING_OFF) {
                        Log.d("CallActivity", "onReceive: android.bluetooth.adapter.action.STATE_CHANGED" +
                                "State: BluetoothAdapter.STATE_TURNING_OFF");
                        bluetoothConnected = false;
                        enableSpeaker();
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                    Log.d("CallActivity", "onReceive: android.bluetooth.device.action.ACL_DISCONNECTED");
                    bluetoothConnected = false;
                    enableSpeaker();

                    break;
                case (Intent.ACTION_HEADSET_PLUG):

                    // The plug broadcast carries 0 for unplugged and 1 for plugged; a missing
                    // extra reads as -1 and falls to the default branch.
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case (0):
                            Log.d("CallActivity", "Headset is unplugged");
                            enableSpeaker();
                            break;
                        case (1):
                            Log.d("CallActivity", "Headset is plugged");
                            disableSpeaker();

                            break;
                        default:
                            break;
                    }
                    break;

            }

        }
    };
    BroadcastReceiver connectedUsersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ends this call when a broadcast reports a removed connected-users entry whose
            // unique_id matches this call's, compared case-insensitively; an empty id on either
            // side never matches.
            String action = intent.getAction();
            switch (action) {
                case "com.alsanex.ACTION_ENTRY_REMOVED": {

                    ConnectedUsersModel mModelConnectedUsers = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");

                    if (connectedUsers != null && mModelConnectedUsers != null) {
                        if (!TextUtils.isEmpty(connectedUsers.getUnique_id()) && !TextUtils.isEmpty(mModelConnectedUsers.getUnique_id())) {
                            if (connectedUsers.getUnique_id().equalsIgnoreCase(mModelConnectedUsers.getUnique_id())) {
                                // The disconnect reason names the transport in use, and
                                // prepareDisconnectData later reports it.
                                CallStateManager.DisconnectReason.setReason(CallDataManager.useOpenTok
                                        ? CallStateManager.DisconnectReason.TOKBOX_DISCONNECT
                                        : CallStateManager.DisconnectReason.CALVOFEN_DISCONNECT);
                                endCall(false);
                            }
                        }
                    }
                }
                break;
            }

        }
    };
    BroadcastReceiver reconnectingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // OpenTok only; for Calvofen, checkCallHealth detects reconnecting from the peer VU
            // meter instead.
            if (!CallDataManager.useOpenTok) return;

            showReconnecting();
        }
    };
    /**
     * Latest elapsed talk time from the service's onTick, in milliseconds; every time threshold in
     * this class reads it. The time-over branch in onTick takes 1000 off before the call is
     * reported.
     */
    private long talkTimeMs = 0;
    BroadcastReceiver mutedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // OpenTok only; for Calvofen, peer mute arrives as the "Mute" heartbeat in onEvent.
            if (!CallDataManager.useOpenTok) return;
            try {
                showMuted();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    BroadcastReceiver reconnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // onReconnected returns at once for Calvofen, so only OpenTok reconnects change the
            // screen.
            onReconnected();

        }
    };
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only records a wired headset plug for the analytics bundles; an unplug leaves
            // headsetPlugged unchanged.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case (0):
                        Log.d("CallActivity", "Headset is unplugged");
                        break;
                    case (1):
                        Log.d("CallActivity", "Headset is plugged");
                        headsetPlugged = true;
                        break;
                    default:
                        Log.d("CallActivity", "I have no idea what the headset state is");
                }
            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // Once bound, this screen registers as the service's TimeListener, so onTick starts
            // only after this runs; callService stays null before then. onStart binds again on
            // every start.
            CallService.LocalBinder binder1 = (CallService.LocalBinder) binder;
            callService = binder1.getService();
            serviceBound = true;
            callService.setTimeListener(CallActivity.this);
            Log.d("CallActivity", "Is Service started: " + serviceBound);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };
    /**
     * Background looper that showAlert posts alert saves to, keeping the cache write off the main
     * thread.
     */
    private HandlerThread dbHandlerThread;
    private CallService callService;
    /**
     * Remembers that the own video request is waiting on camera permission, so the request code
     * 101 result resumes with startVideoCall.
     */
    private boolean pendingVideoRequest;
    /**
     * Remembers that accepting the peer's video request is waiting on camera permission, so the
     * result sends the accept and starts video.
     */
    private boolean pendingVideoAccept;
    /**
     * One-shot guard: endCall sets it and returns early on every later call, so the many end paths
     * (time over, receivers, check failures) tear down only once.
     */
    private boolean callEnded;
    /**
     * True when the activity is recreated from saved state while the service reports a connected
     * call; it skips the ringtone and skips starting the recording a second time.
     */
    private boolean recreatedMidCall;
    /**
     * Check config taken from preferences: isCheck "true" turns on periodic call checks, and time
     * is the number of seconds between them, with defaults of "true" and "5".
     */
    private Call callInfo;
    private PowerManager.WakeLock wakeLock;
    /**
     * Firebase location and listener for extension counts written by the peer; onDestroy removes
     * the listener.
     */
    private DatabaseReference extendReference;
    private ValueEventListener extendListener;
    /**
     * The own microphone state toggled by the mute button; separate from muted, which describes
     * the peer.
     */
    private boolean micMuted;
    @BindView(R.id.rl_return_to_call)
    RelativeLayout rlReturnToCall;
    private AlphaAnimation callStatusBlink;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Set when this side paid for an extension; prepareDisconnectData then records the own user_id
     * as extended_by.
     */
    private boolean extendedByUser;
    /**
     * Seconds before the mute button is enabled, read from settings_mute_disable_time with a
     * default of 30.
     */
    private long muteDisableTime;
    BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the ACTION_END_CALL broadcast and hangs up as if the user had confirmed,
            // without the early-call confirmation dialog.
            if (intent.getAction().equalsIgnoreCase("ACTION_END_CALL")) {
                endCallByUser();
            }
        }
    };
    BroadcastReceiver bluetoothProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ends the call as a self-disconnect when headset audio drops, but only while
            // bluetoothConnected is set.
            Log.d("CallActivity", "onReceive: " + intent.getExtras());
            //Bluetooth audio went from connected (12) to disconnected (10)
            if (intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) == 10 && bluetoothConnected
                    && intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", 0) == 12) {
                CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.SELF_DISCONNECT);
                endCall(false);
            }
        }
    };
    BroadcastReceiver callEndReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // OpenTok only, and ignored once the activity is finishing, so a late broadcast does
            // not start the end flow again.
            if (!CallDataManager.useOpenTok) return;
            if (isFinishing()) return;
            Log.d("CallActivity", "onReceive: ");
            Log.d("CallActivity", "onReceive: Call Endend ");
            addOverlay();
            endCall(false);
        }
    };
    /**
     * Non-null while the extend button is blinking; startExtendCallBlink refuses to start a second
     * timer, and cancelExtendBlink cancels and clears it.
     */
    private static Timer extendBlinkTimer;
    /**
     * Cached after the first successful profile fetch, so later taps reuse it without a network
     * call.
     */
    private UserProfileFragment profileFragment;
    /**
     * Non-null once video has been shown; mute, extend, duration and status updates are mirrored
     * onto its views when it is set.
     */
    private VideoFragment videoFragment;

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Fades the status text from invisible to visible over 500 ms and back, forever, after a 20 ms
     * start offset, so one full blink takes about a second; stopCallStatusBlink cancels it.
     */
    private void startCallStatusBlink() {

        callStatusBlink = new AlphaAnimation(0.0f, 1.0f);
        callStatusBlink.setDuration(500); //You can manage the blinking time with this parameter
        callStatusBlink.setStartOffset(20);
        callStatusBlink.setRepeatMode(Animation.REVERSE);
        callStatusBlink.setRepeatCount(Animation.INFINITE);
        txtCallStatus.startAnimation(callStatusBlink);


    }

    /**
     * Requests routing once per bonded device, so two bonded devices post two delayed routing
     * runs. A null or empty set leaves bluetoothConnected unchanged.
     */
    private void connectBluetoothDevices() {

        //Pair each bonded device and route the audio to Bluetooth
        Set<BluetoothDevice> devices = AppUtils.getBondedDevices();
        if (devices != null && devices.size() > 0) {
            bluetoothConnected = true;
            for (BluetoothDevice device : devices) {
                AppUtils.pairDevice(device);

                //Check for the correct audio route
                routeAudioToBluetooth();

            }
        }
    }

    /**
     * Switches call audio to Bluetooth SCO after a delay: none at screen start, 3000 ms when a
     * device connects during the call. The delayed run turns the speakerphone off and SCO on,
     * starts SCO and disables the speaker button only when a headset reports connected, and styles
     * the speaker button as off. Failures go to Crashlytics.
     */
    private void routeAudioToBluetooth() {
        int noDelay = 0;
        try {
            //Wait before routing when a device connects during the call
            int delay = !initialBluetoothRoute ? 3000 : noDelay;
            // A Handler bound to the calling thread's looper; the callers here are onCreate and a
            // broadcast receiver, both on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        manager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
                        manager.setSpeakerphoneOn(false);
                        manager.setBluetoothScoOn(true);
                        if (AppUtils.isBluetoothHeadsetConnected()) {
                            disableSpeaker();
                            manager.startBluetoothSco();
                        }
                        llSpeaker.setBackgroundResource(R.drawable.shape_circle);
                        ivSpeaker.setColorFilter(ContextCompat.getColor(hostActivity, R.color.white), PorterDuff.Mode.MULTIPLY);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }
            }, delay);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Empty body, so the back button cannot leave the call screen; the call ends only through the
     * end button or the other end paths.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.ll_mute, R.id.ll_speaker, R.id.txt_view_profile, R.id.ll_video, R.id.card_extend_call, R.id.txt_use_words, R.id.txt_accept, R.id.txt_deny, R.id.ib_end_call, R.id.iv_user, R.id.txt_user_name, R.id.txt_cancel})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.card_extend_call:
                if (maxExtensionReached) return;
                try {
                    requestExtendCall();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case R.id.ll_mute:
                toggleMic();
                break;

            case R.id.iv_user:
            case R.id.txt_user_name:
            case R.id.txt_view_profile:
                toggleProfileView(false);
                break;
            case R.id.ll_speaker:
                toggleSpeaker();
                break;
            case R.id.ib_end_call:
                onEndCallButton();
                break;
            case R.id.ll_video:
                // A video button alpha other than 1.0 means video is not available yet (an
                // unsupported peer app, or too early in a talk_now call), so the explanation in
                // videoMessage is shown instead.
                if (llVideo.getAlpha() != 1.0f) {
                    AppUtils.showOkDialog(videoMessage, hostActivity);
                    return;
                }
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Click_to_Video.toString(), null);
                promptVideoUpgrade(false);
                break;
            case R.id.txt_cancel:
                cancelVideoRequest();
                break;
            case R.id.txt_accept:
                // The accept button's label selects the action: "Continue" sends this side's own
                // video request, and any other label accepts the peer's request.
                if (txtAccept.getText().toString().equalsIgnoreCase("Continue")) {
                    requestVideo();
                } else {
                    acceptVideoRequest();
                }
                break;
            case R.id.txt_deny:
                // Likewise, "Cancel" withdraws this side's request and any other label declines
                // the peer's.
                if (txtDeny.getText().toString().equalsIgnoreCase("Cancel"))
                    cancelVideoRequest();
                else
                    declineVideoRequest();

                break;
            case R.id.txt_use_words:

                // Opens the words-to-use dialog in its call-screen mode.
                WordsToUseDialogFragment dialog = WordsToUseDialogFragment.newInstanceFromCallScreen(true);
                dialog.show(getSupportFragmentManager(), "Dialog Fragment");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        // Only CALL_DISCONNECTED is acted on; it ends the call without changing the disconnect
        // reason.
        switch (event) {
            case CALL_DISCONNECTED:
                endCall(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: views are bound before any method touches them, EventBus is registered
        // before call messages can arrive, and the db thread is started before showAlert can post
        // to it. A connected service means a running call restored from SessionData; otherwise a
        // fresh call is built from the intent.
        super.onCreate(bundle);
        setContentView(R.layout.fragment_connecting_new);
        ButterKnife.bind(this);
        hostActivity = this;
        EventBus.getDefault().register(this);
        AnalyticsHelper.logScreen(hostActivity, "CallScreen", CallActivity.class.getSimpleName());
        alertCache = CacheDatabase.getInstance(AlsaNex.getAppContext());
        dbHandlerThread = new HandlerThread("db_handler");
        dbHandlerThread.start();
        // Counts as a recreation during a call only when there is saved state and the service
        // reports a connected call.
        recreatedMidCall = bundle != null && CallService.connected;
        // Active Call
        if (CallService.connected) {
            restoreCallState();
        } else {
            initCallScreen();
        }
        addOverlay();
    }

    @Override
    protected void onDestroy() {
        // Stops the tip timer, returns audio to normal mode, removes the Firebase extension
        // listener, unregisters the receivers and leaves EventBus. All steps share one try, so an
        // exception in one step skips the steps after it and is sent to Crashlytics.
        Log.d("CallActivity", "onDestroy: timestamp : " + System.currentTimeMillis());
        try {
            cancelTipTimer();
            resetAudioMode();

            // extendListener is set only once listenForExtendRequests has attached it.
            if (extendListener != null) extendReference.removeEventListener(extendListener);
            unregisterReceivers();

            EventBus.getDefault().unregister(this);

        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();

        }

        super.onDestroy();

    }

    /**
     * Called when a Calvofen MessageReceived event arrives
     *
     * @param message event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReceived message) {

        // Handles peer messages. A text starting with the VIDEO_REQUEST name shows the accept/deny
        // prompt, the accept/decline/cancel names drive the video handshake, "MSG_KILLED" ends the
        // call, and anything else is the heartbeat carrying the peer's mute state. Sound playback
        // failures are only printed.
        Log.d("CallActivity", "MessageReceived " + message.getMessage());
        try {


            if (message.getMessage().startsWith(VideoCallConstants.VideoRequestType.VIDEO_REQUEST.name())) {

                //Some notification sound
                playRawSound(R.raw.in_call_notification);
                txtAccept.setText("Accept");
                txtDeny.setText("Deny");
                showCallStatusLayout(llAcceptDeny);
                // Uses only the part of the peer's name before the first space.
                txtTitle.setText(otherUser.getName().split(" ")[0] + " is requesting to enable video call");


            } else if (message.getMessage().equalsIgnoreCase(VideoCallConstants.VideoRequestType.VIDEO_REQ_ACCEPT.name())) {

                playRawSound(R.raw.in_call_notification);
                //Video request accepted
                showCallStatusLayout(llCallStatus);

                // The own request was accepted. With camera permission, video starts and the start
                // is reported to the server; without it, permission is requested with code 101.
                if (hasCameraPermission(hostActivity)) {
                    startVideo(true);
                } else {
                    // Clearing the accept flag makes the permission result skip the accept path:
                    // if pendingVideoRequest is still set from ensureCameraPermission, the result
                    // goes to startVideoCall, otherwise to startVideo(true).
                    pendingVideoAccept = false;
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                }

            } else if (message.getMessage().equalsIgnoreCase(VideoCallConstants.VideoRequestType.VIDEO_REQ_DECLINE.name()) || message.getMessage().equalsIgnoreCase(VideoCallConstants.VideoRequestType.VIDEO_REQ_CANCEL.name())) {

                // Only a decline shows a toast, reports the decline to the server and plays a
                // sound; a cancel just restores the normal status layout.
                if (message.getMessage().equalsIgnoreCase(VideoCallConstants.VideoRequestType.VIDEO_REQ_DECLINE.name())) {
                    AppUtils.showToastLong(hostActivity, otherUser.getName() + " is not ready to do video call now");
                    sendVideoDeclined();
                    playRawSound(R.raw.in_call_notification);
                }
                showCallStatusLayout(llCallStatus);

            } else if (message.getMessage().equalsIgnoreCase("MSG_KILLED")) {

                // The peer's side killed the call: the reason becomes KILL, the router ends its
                // side and this screen tears down.
                CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.KILL);
                CallRouter.getInstance().endCall();
                endCall(false);
            } else {

                // We dont want to change the Call Screen status view, if we are reconnecting or in muted state
                {
                    // Heartbeats are dropped entirely while reconnecting; onReconnected or
                    // onCallRecovered, not this path, puts back the connected label.
                    if (reconnecting) return;
                    if (message.getMessage().equalsIgnoreCase("Mute")) {

                        showMuted();

                    } else {

                        // A heartbeat other than "Mute" clears the muted label only when the peer
                        // is shown as muted, the label still reads muted and talk time is past the
                        // mute-disable setting. Example: with the default "30", talk time 31000 ms
                        // is past 30000 ms, so the unmute sound plays and the label returns to
                        // connected.
                        if (muted && talkTimeMs > Integer.parseInt(AppPreferences.getString(hostActivity, "settings_mute_disable_time", "30")) * 1000 && txtCallStatus.getText().toString().equalsIgnoreCase(getString(R.string.muted))) {

                            playRawSound(R.raw.call_unmuted);
                            txtCallStatus.setText(getString(R.string.connected));

                            if (videoFragment != null) videoFragment.updateConferenceState(txtCallStatus.getText().toString(),true);
                            stopCallStatusBlink();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is storage and 101 is camera. For storage, a denial with no rationale to
        // show means the system will not ask again, so the user is sent to app settings; below API
        // 23 the rationale counts as false.
        if (requestCode == 1) {
            if (!hasStoragePermission(hostActivity) && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !(Build.VERSION.SDK_INT < 23 ? false : shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                AppUtils.showToastLong(hostActivity, getString(R.string.provide_storage_permission));
                AppUtils.openAppSettings(hostActivity);
                return;
            }
            return;
        } else if (requestCode == 101) {

            // Camera results are handled only for Calvofen calls. With permission granted, the
            // pending flags pick the flow: the own request, accepting the peer's request, or else
            // starting video after the peer accepted ours.
            if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
                //Check if permission is now granted
                if (hasCameraPermission(hostActivity)) {
                    Log.d("-------Call Status", "Permission Granted");
                    //User had requested
                    if (pendingVideoRequest) {

                        //switch video on
                        startVideoCall();
                    }
                    //Other user had requested
                    else if (pendingVideoAccept) {
                        ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQ_ACCEPT.name());
                        startVideo(false);

                    }
                    else {

                        startVideo(true);
                    }

                } else {
                    // A denial with no rationale to show opens app settings, since the system will
                    // not ask again; a denial that can still be asked again does nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        AppUtils.showToastLong(hostActivity, getString(R.string.provide_camer_permission));
                        AppUtils.openAppSettings(hostActivity);
                        return;
                    }
                }
            }

        }
    }

    /**
     * Proximity Events
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // A reading below the sensor's maximum range counts as near. Holding the proximity wake
        // lock lets the system turn the screen off while something is close, and releasing it when
        // far turns the screen back on. Example: with a maximum range of 5, a reading of 0
        // acquires the lock and a reading of 5 releases it.
        if (event.values[0] < proximitySensor.getMaximumRange()) {
            // Detected something nearby
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }

        } else {
            // Nothing is nearby
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

    }

    @Override
    protected void onStart() {
        // Binds the call service on every start so ticks resume after the screen returns. Sensors
        // are created here if initCallScreen did not run, and registration must follow initSensors
        // because it needs proximitySensor.
        super.onStart();
        try {
            //Bind Service
            Intent intent = new Intent(this, CallService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            if (sensorManager == null) {
                initSensors();
            }
            sensorManager.registerListener(this, proximitySensor,
                    SensorManager.SENSOR_DELAY_FASTEST);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {

        super.onStop();
        try {
            // Only a finishing screen disconnects the OpenTok session; a screen that is merely
            // stopped keeps the call.
            if (isFinishing() && CallDataManager.useOpenTok) {
                OpentokSessionManager.getInstance().disconnectSession();
            }
            // Unregister sensor and release the proximity lock; the listener onStart registers
            // takes it again.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // check the first touch down
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Logs the position of each first touch; the event then goes to the default handling.
            Log.d("position", "You click at x = " + event.getX() + " and y = " + event.getY());

        }

        return super.onTouchEvent(event);

    }

    /**
     * Shows only the given status layout and hides the other ones
     *
     * @param layoutToDisplay The layout to show to the user
     */
    private void showCallStatusLayout(LinearLayout layoutToDisplay) {

        // Hides the helper texts and all three status layouts before showing the chosen one, so
        // exactly one of them is visible. Showing llCallStatus puts the topic title back, since
        // the video prompts reuse txtTitle for their own text.
        txtVideoMsg.setVisibility(View.GONE);
        txtUseWords.setVisibility(View.GONE);

        txtTitle.setVisibility(View.VISIBLE);
        llCallStatus.setVisibility(View.GONE);
        llAcceptDeny.setVisibility(View.GONE);
        llVideoReqCancel.setVisibility(View.GONE);
        layoutToDisplay.setVisibility(View.VISIBLE);
        if (layoutToDisplay == llCallStatus) {
            txtTitle.setText(connectedUsers.getTopic_title());

        }
    }

    private void showAlert(Alert alert) {
        // The alert is only stored in the cache, on dbHandlerThread's looper, so the write stays
        // off the main thread.
        new Handler(dbHandlerThread.getLooper()).post(() -> {
            saveAlert(alert);
        });
    }

    private void initSensors() {
        // A proximity wake lock turns the screen off while held; it is tagged with the class name,
        // and onSensorChanged acquires and releases it. getDefaultSensor returns null on devices
        // without a proximity sensor.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());


        // Get an instance of the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Get an instance of the Sensor
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

    }

    private boolean isWithinNonPoliteTime() {
        // True while talk time is below settings_non_polite_time (default 30 seconds), so
        // onEndCallButton asks for confirmation. Example: 20000 ms is below 30000 and shows the
        // dialog; at 45000 ms the call ends at once.
        long callDuration = talkTimeMs;
        int nonPolite = Integer.parseInt(AppPreferences.getString(this, "settings_non_polite_time", "30"));
        return callDuration < (nonPolite * 1000);
    }

    private void registerCallReceivers() {

        // The four OpenTok-only receivers, registered as not exported so broadcasts from other
        // apps do not reach them.
        registerReceiver(callEndReceiver, new IntentFilter("com.alsanex.ACTION_CALL_END"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(reconnectedReceiver, new IntentFilter("com.alsanex.ACTION_CALL_RECONNECTED"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(reconnectingReceiver, new IntentFilter("com.alsanex.ACTION_CALL_RECONNECTING"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(mutedReceiver, new IntentFilter("com.alsanex.ACTION_CALL_MUTED"), Context.RECEIVER_NOT_EXPORTED);

    }

    private void registerBluetoothReceiver() {
        //Register for Bluetooth connect/ disconnect Broadcast
        final IntentFilter filter = new IntentFilter();
        // Puts the ACL, adapter-state and wired-plug actions on one receiver. headsetReceiver also
        // registers the wired plug action, so a plug event reaches both.
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(bluetoothReceiver, filter);
    }

    private void unregisterReceivers() {

        // Mirrors the registrations: the four OpenTok receivers are removed only when OpenTok is
        // in use, the others in every case.
        unregisterReceiver(bluetoothReceiver);
        if (CallDataManager.useOpenTok) {
            unregisterReceiver(mutedReceiver);
            unregisterReceiver(reconnectedReceiver);
            unregisterReceiver(reconnectingReceiver);
            unregisterReceiver(callEndReceiver);
        }
        unregisterReceiver(connectedUsersReceiver);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(endCallReceiver);
        unregisterReceiver(bluetoothProfileReceiver);
    }

    private void ensureCameraPermission() {
        // With camera permission the own request goes ahead; otherwise pendingVideoRequest tells
        // the result handler to continue with startVideoCall.
        if (hasCameraPermission(hostActivity)) {

            startVideoCall();

        } else {
            pendingVideoRequest = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
        }

    }

    private void cancelVideoRequest() {
        // Calvofen only: reports the cancellation to the server, tells the peer with
        // VIDEO_REQ_CANCEL, then restores the normal status layout.
        if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
            sendVideoCancelled();

            ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQ_CANCEL.name());
            showCallStatusLayout(llCallStatus);
        }
    }

    private void acceptVideoRequest() {
        if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
            // With permission, the accept is messaged and local video starts without reporting to
            // the server, since the requesting side reports the start. Without permission, the
            // flags make the result handler take the accept path.
            if (hasCameraPermission(hostActivity)) {

                ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQ_ACCEPT.name());
                startVideo(false);

            } else {
                pendingVideoRequest = false;
                pendingVideoAccept = true;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            }
        }
    }

    private void declineVideoRequest() {
        if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
            // Only the peer is messaged; the requesting side reports the decline to the server by
            // calling sendVideoDeclined when VIDEO_REQ_DECLINE arrives.
            ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQ_DECLINE.name());
            showCallStatusLayout(llCallStatus);
        }
    }

    private void startVideoCall() {

        // Sends the request only for subscribers; without a subscription nothing happens here.
        if (hasVideoSubscription) {

            requestVideo();

        } else {
            if (CallDataManager.useOpenTok || CalvofenSdk.getInstance() == null) return;

        }
    }

    private void showWaitingForVideo() {

        // Runs after the server answered requestVideo: it messages the peer with VIDEO_REQUEST and
        // switches to the waiting layout with a cancel option.
        if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
            //Send the trigger
            ConferenceManager.getInstance().postMessage(VideoCallConstants.VideoRequestType.VIDEO_REQUEST.name());
            txtTitle.setText("Waiting for " + otherUser.getName().split(" ")[0] + "'s confirmation");
            llVideoReqCancel.setVisibility(View.VISIBLE);
            showCallStatusLayout(llVideoReqCancel);

        }
    }

    private void initVideoButton() {
        try {

            //Disable for Opentok
            {
                // Video is not offered over OpenTok, so the button is hidden.
                if (CallDataManager.useOpenTok) {
                    llVideo.setVisibility(View.GONE);
                    return;
                }
            }

            // talk_now checks only the peer's app version, while talk_request and talk_status
            // first look for a Daily Picks subscription; other types keep the layout's alpha. The
            // feature dialog follows for every type that gets this far. A null call type throws in
            // the switch and is only printed.
            String callType = connectedUsers.getCall_type();
            switch (callType) {

                case "talk_now":
                    updateVideoAvailability();
                    break;
                case "talk_request":
                case "talk_status":
                    checkDailyPicksSubscription();
                    break;
            }
            showVideoFeatureDialog();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateVideoAvailability() {

        // An unsupported peer app dims the button to 0.2 and marks it unsupported, so
        // updateVideoAlpha skips it. For talk_now only the message is set, and the tick-driven
        // updateVideoAlpha lights the button after 30 seconds; other types enable it at once.
        if (!CallStatusManager.getInstance().isVersionSupported(connectedUsers, 141, 182)) {
            videoUnsupported = true;
            videoMessage = otherUser.getName().split(" ")[0] + "'s app does not support video call";
            llVideo.setAlpha(0.2f);
            return;
        }

        if (connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) {
            videoMessage = "Video can be enabled after 30 seconds of conversation";
        } else {
            llVideo.setAlpha(1.0f);
        }
    }

    private void endCallByUser() {
        // Runs the overlay before the finishing check, then marks a self-disconnect, logs the
        // click with an ISO timestamp, ends the call through the router and tears this screen
        // down.
        Log.d("CallActivity", "onReceive: Call Endend ");
        addOverlay();
        if (isFinishing()) return;
        endedByUser = true;
        //Self Disconnect
        CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.SELF_DISCONNECT);

        CallStatusManager.getInstance().logEvent("type_button_clicks", "Call decline clicked. : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        CallRouter.getInstance().endCall();
        endCall(false);
    }

    private void startExtendCallBlink() {
        try {

            // Toggles the extend button between the filled and outlined style every 500 ms on the
            // UI thread; the one-element array holds the phase because the inner classes can
            // capture only effectively final variables. The method returns at once if a blink
            // timer already runs.
            final boolean[] blink = {false};

            if (extendBlinkTimer != null) return;
            extendBlinkTimer = new Timer();
            extendBlinkTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            blink[0] = !blink[0];
                            if (blink[0]) {
                                // The video fragment's extend button gets the same white style in
                                // both phases, so only the main button blinks.
                                cardExtendCall.setBackground(hostActivity.getResources().getDrawable(R.drawable.rounded_blue_border_set));
                                txtExtendCall.setTextColor(getResources().getColor(R.color.white));
                                if (videoFragment != null && videoFragment.txtExtendCall != null) {
                                    videoFragment.txtExtendCall.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
                                    videoFragment.txtExtendCall.setTextColor(Color.parseColor("#064163"));
                                }

                            } else {
                                cardExtendCall.setBackground(hostActivity.getResources().getDrawable(R.drawable.rounded_blue_border));
                                txtExtendCall.setTextColor(getResources().getColor(R.color.blue_theme));
                                if (videoFragment != null && videoFragment.txtExtendCall != null) {
                                    videoFragment.txtExtendCall.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
                                    videoFragment.txtExtendCall.setTextColor(Color.parseColor("#064163"));
                                }
                            }
                        }
                    });
                }
            }, 0, 500);
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void toggleSpeaker() {

        // Flips the system speakerphone and restyles the button: a white background with a black
        // icon means on, the plain circle with a white icon means off.
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
            llSpeaker.setBackgroundResource(R.drawable.shape_circle);
            ivSpeaker.setColorFilter(ContextCompat.getColor(hostActivity, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            audioManager.setSpeakerphoneOn(true);
            llSpeaker.setBackgroundResource(R.drawable.shape_circle_white);
            ivSpeaker.setColorFilter(ContextCompat.getColor(hostActivity, R.color.black), PorterDuff.Mode.MULTIPLY);
        }

    }

    private void sendCallConnectedRequest() {

        // Skipped when the service already reports a connected call (the restore path) and when
        // connectedUsers is missing. The analytics event is logged before the network check, so it
        // is recorded even offline.
        if (CallService.connected) return;

        if (connectedUsers == null) return;

        logCallConnectedEvent();

        try {
            if (!AppUtils.isNetworkAvailable()) return;

            CallStatusManager.getInstance().logEvent("type_api", "Call connected api called : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            RequestCallConnected requestCallConnected = new RequestCallConnected();
            requestCallConnected.setCall_source(connectedUsers.getCall_source());
            requestCallConnected.setReceiverUserId("" + connectedUsers.getReceiver_user_id());
            requestCallConnected.setRequestUserId("" + connectedUsers.getCaller_user_id());
            requestCallConnected.setUnique_id("" + connectedUsers.getUnique_id());

            // The call id sent depends on the transport: the OpenTok session id or the Calvofen
            // conference id.
            if (CallDataManager.useOpenTok) {
                requestCallConnected.setOpenTokCallId(connectedUsers.getSession_id());
            } else {
                requestCallConnected.setCalvofenConfId(CalvofenSdk.getInstance().getConferenceService().getConferenceId());

            }

            requestCallConnected.setTopic_id("" + connectedUsers.getTopic_id());
            requestCallConnected.setCall_type(connectedUsers.getCall_type());
            requestCallConnected.setId(connectedUsers.getId());
            requestCallConnected.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestCallConnected);

            ApiClient.createApi().callConnectedRequest(requestMain).enqueue(new retrofit2.Callback<ResponseMain>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseMain> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());

                }

                @Override
                public void onResponse(retrofit2.Call<ResponseMain> call, Response<ResponseMain> response) {
                    // A response without a body makes handleCallConnectedResponse throw inside its
                    // try, which only reports the exception to Crashlytics.
                    handleCallConnectedResponse(response.body());
                }
            });

        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void handleCallConnectedResponse(ResponseMain response) {
        try {
            // On success, code 10001 only stores the alert. On failure, code 10001 also stores the
            // alert, marks STATE_CHECK_FAILED and ends with disableStatus true, which returns to
            // the main screen; every failure also syncs a log with the error message, the current
            // state and the call record as JSON.
            if (response.isSuccess()) {
                if (response.getCode() == 10001) {
                    showAlert(response.getAlert());
                }
            } else {
                if (response.getErrors().getCode() == 10001) {
                    showAlert(response.getErrors().getAlert());
                    CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.STATE_CHECK_FAILED);
                    endCall(true);
                }
                RequestSyncLogs syncLogs = new RequestSyncLogs();
                syncLogs.setMessage(response.getErrors().getMessage());
                syncLogs.setAddon_message("User stuck on call screen for 5 minutes");
                syncLogs.setLog("Current State - " + CallStateManager.currentState + " : " + CallStatusManager.getInstance().toJson(connectedUsers));
                CallStatusManager.getInstance().syncLogs(syncLogs);
            }
            CallStatusManager.getInstance().logEvent("type_api", "Call connected api response - " + response + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void logCallConnectedEvent() {
        try {
            // Sums the connecting phases into t_talknow_callScreen. The listener span counts only
            // when both search timestamps are set, and each other part only when it is non-zero.
            // Example: timestamps 1000 and 3500 give 2500; adding an accept time of 1200 and a
            // circle time of 800 gives 4500.
            Bundle bundle = new Bundle();
            bundle.putString("talk_id", AppPreferences.getString(hostActivity, "talk_id", ""));

            //Add Firebase Listener time
            long totalConnectingTime = 0;
            if (CallStatusManager.searchTimestamps[0] != 0 && CallStatusManager.searchTimestamps[1] != 0) {

                //Store it in Bundle
                bundle.putString("t_talknow_fblistener_text", "" + (CallStatusManager.searchTimestamps[1] - CallStatusManager.searchTimestamps[0]));
                bundle.putLong("t_talknow_fblistener", CallStatusManager.searchTimestamps[1] - CallStatusManager.searchTimestamps[0]);
                totalConnectingTime = CallStatusManager.searchTimestamps[1] - CallStatusManager.searchTimestamps[0];
            }

            //Add Accept Decline Time
            if (connectedUsers.getAcceptDeclineTime() != 0) {
                totalConnectingTime += connectedUsers.getAcceptDeclineTime();
                bundle.putLong("t_on_accept", connectedUsers.getAcceptDeclineTime());
            }

            //Add Circle time
            if (connectedUsers.getConnectionTime() != 0) {
                totalConnectingTime += connectedUsers.getConnectionTime();
                bundle.putLong("t_on_circle", connectedUsers.getConnectionTime());
            }

            bundle.putLong("t_talknow_callScreen", totalConnectingTime);

            //Capture headset parameter
            if (headsetPlugged) {
                bundle.putInt("is_headset_used", 1);
            } else {
                bundle.putInt("is_headset_used", 0);
            }

            //Send Bundle data to Firebase
            CallStatusManager.getInstance().logEvent("type_firebase", "Call Connected Event : " + bundle.toString() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "call_connected", bundle);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void cancelTipTimer() {
        // Cancels and clears the shared tip timer; does nothing when none is running.
        if (tipTimer != null) tipTimer.cancel();
        tipTimer = null;

    }

    private void postVideoAlphaUpdate() {
        // onTick hands the video check to the UI thread because the check changes a view.
        runOnUiThread(() -> updateVideoAlpha());
    }

    /**
     * Calvofen-only heartbeat and health check, run on every tick. Nothing happens during the first
     * heartbeatWindowMs (10000 ms) of talk time.
     */
    private void checkCallHealth() {
        if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {

            if (talkTimeMs < heartbeatWindowMs) {
                return;
            }

            //Check for Muted and reconnected
            {
                // The heartbeat goes out on every tick past the window, before the reconnect
                // decision. The decision uses the miss count from earlier ticks, and the VU sample
                // below only updates the count for the next tick. Example: five ticks in a row
                // reading 0 make the sixth tick show reconnecting, unless the peer is shown as
                // muted.
                ConferenceManager.getInstance().postMessage(muteStatus);
                // A muted peer's meter reads zero, so a muted peer does not trigger reconnecting.
                if (!muted && vuMeterMissCount >= vuMeterMissLimit) {
                    Log.d(ConferenceManager.logTag, "handleCalvofenCall:" + "vuMeterMissCount : " + vuMeterMissCount + "  heartBeatMissCount : " + heartBeatMissCount);

                    showReconnecting();

                } else {
                    onCallRecovered();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            double vuMeterValue = 0;
                            vuMeterValue = CalvofenSdk.getInstance().getConferenceService().getPeerVuMeter(ConferenceManager.getInstance().getCallStatus());
                            Log.d(ConferenceManager.logTag, "handleCalvofenCall: " + "PeerMeter Value : " + vuMeterValue);
                            if (vuMeterValue <= 0) {

                                vuMeterMissCount++;

                            } else {
                                vuMeterMissCount = 0;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

        }
    }

    /**
     * Moves the call state to CALL_RATE, clears notifications, stops the smart connect service
     * through a sticky event, then builds the CallThumbsActivity intent with the duration,
     * analytics and the call record. The summary screen opens only from the rating call's
     * onSuccess, after the server's answer has decided which reward or rating extras to add.
     */
    private void endCallAndShowSummary() {

        //Make the dispose State
        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_RATE, CallReason.CALL_REST_USER_END_CALL, connectedUsers);

        //Clear all previous notifications of accept/ decline smart connect;
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1000);
        notificationManager.cancelAll();

        //Clear the Smart Connect data and close service
        EventBus.getDefault().postSticky(SmartConnectAction.STOP_SMART_SERVICE);
        try {

            Intent intent = new Intent(hostActivity, CallThumbsActivity.class);

            // Formatted as mm:ss, e.g. 125000 ms gives "02:05".
            String duration = formatDuration(talkTimeMs);

            Bundle bundle = new Bundle();
            bundle.putString("call_duration", duration);
            bundle.putLong("call_talk_time", talkTimeMs);

            //Add call connecting time
            if (CallStatusManager.connectingTimes[0] != 0 && CallStatusManager.connectingTimes[1] != 0) {
                //Store it in Bundle
                bundle.putString("t_callconnecting_callconnected_text", "" + (CallStatusManager.connectingTimes[1] - CallStatusManager.connectingTimes[0]));
                bundle.putLong("t_callconnecting_callconnected", CallStatusManager.connectingTimes[1] - CallStatusManager.connectingTimes[0]);
            } else {
                bundle.putLong("t_callconnecting_callconnected", 0);
                bundle.putString("t_callconnecting_callconnected_text", "0");
            }

            //Capture headset parameter
            if (headsetPlugged) {
                bundle.putInt("is_headset_used", 1);
            } else {
                bundle.putInt("is_headset_used", 0);
            }

            //Send Bundle data to Firebase
            CallStatusManager.getInstance().logEvent("type_firebase", "Call Disconnected Event : " + bundle.toString() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "call_disconnected", bundle);

            //Pass MNF data to CallThumbsActivity
            intent.putExtra("MAKE_NEW_FRIENDS_SUMMERY", getIntent().getSerializableExtra("MAKE_NEW_FRIENDS_SUMMERY"));
            intent.putExtra("IS_MNF_SELECTED", getIntent().getBooleanExtra("IS_MNF_SELECTED", false));
            intent.putExtra("SEARCHED_KEY", getIntent().getStringExtra("SEARCHED_KEY"));

            //Pass connected users object
            intent.putExtra("MODEL_CONNECTED_USERS", connectedUsers);

            //Send call Ended by user data
            DialogUtils.showProgressWithMessage(hostActivity, "Ending call...");

            // prepareDisconnectData fills connectedUsers in place with talk time, extension, video
            // and disconnect data before it is sent.
            CallStatusManager.getInstance().sendCallRating(prepareDisconnectData(), new ResponseCallback<ResponseMain<RequestCallRating>>() {
                @Override
                public void onSuccess(Response<ResponseMain<RequestCallRating>> response) {
                    DialogUtils.dismissProgress();
                    if (response != null && response.body() != null && response.body().getData() != null) {

                        RequestCallRating ratingResponse = response.body().getData();
                        if (ratingResponse.getTalkingPoints() != null)
                            intent.putExtra("TALKING_POINTS", ratingResponse.getTalkingPoints());

                        //If Karma Point time
                        if (!TextUtils.isEmpty(connectedUsers.getCall_type()) && connectedUsers.getCall_type().equalsIgnoreCase("talk_status")) {
                            //If Talk Status Call
                            if (!isCaller && ratingResponse.getKarmaPoints() > 0) {

                                intent.putExtra("IS_SHOW_KARMA_POINT_SCREEN", true);
                                intent.putExtra("KARMA_POINT", ratingResponse.getKarmaPoints());
                                intent.putExtra("SEARCH_QUERY_STRING", ratingResponse.getSearchQueryString());
                            } else if (isCaller && !TextUtils.isEmpty(ratingResponse.getUtaRatingString())) {
                                intent.putExtra("IS_SHOW_RATING_SCREEN_WITH_TEXT", true);
                                intent.putExtra("UTA_RATING_SCREEN", ratingResponse.getUtaRatingString());
                                intent.putExtra("UTA_ID", ratingResponse.getUtaId());
                            }

                        } else {
                            //Other call types
                            if (isCaller && ratingResponse.getKarmaPoints() > 0) {

                                intent.putExtra("IS_SHOW_KARMA_POINT_SCREEN", true);
                                intent.putExtra("KARMA_POINT", ratingResponse.getKarmaPoints());
                                intent.putExtra("SEARCH_QUERY_STRING", ratingResponse.getSearchQueryString());
                            } else if (!isCaller && !TextUtils.isEmpty(ratingResponse.getUtaRatingString())) {
                                intent.putExtra("IS_SHOW_RATING_SCREEN_WITH_TEXT", true);
                                intent.putExtra("UTA_ID", ratingResponse.getUtaId());
                                intent.putExtra("UTA_RATING_SCREEN", ratingResponse.getUtaRatingString());
                            }
                        }

                    }
                    //Send call data to CallThumbsActivity
                    startActivity(intent);

                    finish();
                }
            });
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        //Dismiss Dialog
        dialog.dismiss();
    }


    /**
     * Plays the given raw sound in the class. Stops the previous one.
     *
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IllegalStateException
     * @throws IOException
     */

    public void playRawSound(int toPlayId) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        // Plays a raw resource once on the voice-call stream, so it follows the call's audio
        // route. The previous shared player is stopped and released first, so a new sound cuts off
        // the old one, even one still preparing. Playback starts when the async prepare finishes,
        // and the player is released on completion.
        stopCallSound();
        Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + toPlayId);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(hostActivity, mediaPath);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setLooping(false);

        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> playCallSound(mp));

    }

    private void playCallSound(MediaPlayer mp) {
        mp.start();
        mp.setOnCompletionListener(mp1 -> onCallSoundCompleted(mp1));
    }

    private void onCallSoundCompleted(MediaPlayer mp) {
        stopCallSound();
    }

    /**
     * Loads the call check config and hands it to the db handler
     */
    private void loadCallConfig(Handler handler) {

        // IS_GO_LIVE selects the talk-now status from preferences, otherwise the reconnect status
        // is used; when the status or its call part is missing, checks run every 5 seconds by
        // default.
        if (getIntent().getBooleanExtra("IS_GO_LIVE", false)) {

            TalkNowUserStatus status = AppPreferences.getTalkNowStatus(hostActivity, null);

            if (status == null || status.getCall() == null) {

                callInfo = new Call();
                callInfo.setIsCheck("true");
                callInfo.setTime("5");
            } else {

                callInfo = status.getCall();
            }

        } else {

            ReconnectUserStatus status = AppPreferences.getReconnectStatus(hostActivity, null);
            if (status == null || status.getCall() == null) {

                callInfo = new Call();
                callInfo.setIsCheck("true");
                callInfo.setTime("5");
            } else {

                callInfo = status.getCall();

            }
        }

        // An empty message wakes the handler's callback, handleDbMessage, which starts the checks.
        handler.sendMessage(new Message());
    }

    private boolean handleDbMessage(Message msg) {

        // Runs on the db thread and hops to the UI thread to start the first check when isCheck is
        // "true". Returning false lets the Handler's own handleMessage run as well.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (callInfo.getIsCheck().equalsIgnoreCase("true")) {
                    reportCallState();
                }
            }
        });
        return false;
    }

    private void reportCallState() {

        // Each check reports to onCheckCallResult through the listener argument, which schedules
        // the next check, so checks repeat until a failure occurs or the screen finishes.
        if (!isFinishing()) {

            CheckCallRequest checkCallRequest = new CheckCallRequest(connectedUsers, "call", this);
            try {
                checkCallRequest.sendCheckCall();
            } catch (Exception e) {

                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }
    }

    private void returnToMainScreen() {

        // Stops the call service first, then starts MainActivity in a new, cleared task so the
        // call screens are not left in the back stack.
        AppUtils.stopCallService();

        Intent intent = new Intent(hostActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void updateVideoAlpha() {

        // Lights the video button once talk time reaches videoUnlockSeconds, unless the peer is
        // unsupported, the button is already lit or it is hidden. Example: 30 seconds lights it on
        // the first tick at or past 30000 ms.
        if (!videoUnsupported && llVideo.getAlpha() != 1.0f && llVideo.getVisibility() != View.GONE) {
            if (talkTimeMs >= videoUnlockSeconds * 1000) {
                llVideo.setAlpha(1.0f);
            }
        }
    }

    /**
     * Disables extending only on a tick where exactly 5000 ms remain; e.g. with a 300000 ms limit,
     * the tick at 295000 ms.
     */
    private void disableExtendNearEnd() {
        //Check for the extend limit
        if (CallService.minCallDuration - talkTimeMs == 5 * 1000) {

            //Disable extended button
            disableExtendCall();
        }
    }

    private void onMakeFriendsLoaded(ResponseMakeFriendsSummary makeFriendsSummery) {
        handleMakeFriendsSummary(makeFriendsSummery);
    }

    private void showSubscriptionPlans(List<SubscriptionPlansItem> subscriptionPlans) {
        // No plans means no dialog. A completed purchase only sets hasVideoSubscription; the user
        // taps video again to start.
        if (subscriptionPlans == null || subscriptionPlans.isEmpty()) return;
        DailyPicksPlanDialogFragment.newInstance(subscriptionPlans, true, null, () -> enableVideoSubscription()).show(getSupportFragmentManager(), "Dialog Fragment");

    }

    private void updateCallDuration(String duration) {
        // Skips strings with a minus sign, which formatDuration produces for negative time: -1000
        // ms gives 0 minutes and -1 seconds, "00:-1". The first update with a video fragment
        // present also fixes videoStartTime.
        if (!duration.contains("-")) {
            txtDurationProfile.setText(duration);
            txtCallDuration.setText(duration);
            if (videoFragment != null) {
                if (videoStartTime == 0) {
                    videoStartTime = talkTimeMs;
                }
                videoFragment.setCallDuration(duration);
            }

        }
    }

    private void enableVideoSubscription() {
        hasVideoSubscription = true;
    }

    private ConnectedUsersModel prepareDisconnectData() {

        // Returns null when there is no call record. Otherwise it fills the record in place: who
        // disconnected and who extended, the other side's id as the last connected id, talk time
        // as millis and as mm:ss, video seconds and request id when video ran, the user level and
        // the disconnect reason.
        if (connectedUsers == null) {
            return null;
        }

        //If disconnect was self
        if (endedByUser) {
            connectedUsers.setDisconnected_by_user_id(AppPreferences.getString(hostActivity, "user_id", ""));
        }

        // The last connected id is the other side's in every case: the receiver's when this side
        // called, otherwise the caller's.
        if (isCaller) connectedUsers.setLastConnectedSinchId(connectedUsers.getReceiver_id());
        else connectedUsers.setLastConnectedSinchId(connectedUsers.getCaller_id());

        //Talk time
        String talkTime = formatDuration(talkTimeMs);

        if (extendedByUser) {
            //Self extended call
            connectedUsers.setExtended_by(AppPreferences.getString(hostActivity, "user_id", ""));
        }

        //Time in Millis
        connectedUsers.setCall_duration_millies(talkTimeMs);

        //Got video
        if (videoFragment != null && videoStartTime != 0) {
            connectedUsers.setVideoTime((talkTimeMs - videoStartTime) / 1000);
            connectedUsers.setVideoRequestId(videoRequestId);
        }

        connectedUsers.setTalk_time(talkTime);
        connectedUsers.setUserLevel(userLevel);
        connectedUsers.setCallDisconnectedReason(CallStateManager.DisconnectReason.getReason().name());


        return connectedUsers;
    }

    private void disableMuteButton() {

        // Dims and disables the mute button on the main screen and, if present, on the video
        // fragment; enableMuteAfterDelay undoes this.
        llMute.setAlpha(0.2f);
        llMute.setEnabled(false);

        if (videoFragment != null && videoFragment.llMuteInner != null) {
            videoFragment.llMuteMain.setAlpha(0.2f);
            videoFragment.llMuteMain.setEnabled(false);

        }

    }

    private void disableEndButton() {
        // Dimmed to 0.3 and disabled until callService allows hanging up.
        ibEndCall.setAlpha(0.3f);
        ibEndCall.setEnabled(false);
    }

    private void enableMuteAfterDelay() {
        // Runs every tick and re-enables the button on each tick past the threshold; a setting of
        // 0 keeps it disabled. Example: 30 seconds enables it from the first tick past 30000 ms.
        if (muteDisableTime != 0 && talkTimeMs > muteDisableTime * 1000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    llMute.setAlpha(1.0f);
                    llMute.setEnabled(true);

                    if (videoFragment != null && videoFragment.llMuteInner != null) {

                        videoFragment.llMuteMain.setAlpha(1.0f);
                        videoFragment.llMuteMain.setEnabled(true);

                    }
                }
            });

        }
    }

    private void enableEndButtonIfConnected() {
        // Checked on every tick, and the button is re-enabled each time hanging up is allowed.
        if (callService.isHangUpEnabled()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ibEndCall.setAlpha(1.0f);
                    ibEndCall.setEnabled(true);
                }
            });
        }
    }

    public void onEndCallButton() {
        // Taps are ignored until the service allows hanging up; early in the call a confirmation
        // dialog is shown, and later the call ends at once.
        if (callService.isHangUpEnabled()) {

            if (isWithinNonPoliteTime()) {
                showEndCallDialog(hostActivity);

            } else {
                endCallByUser();
            }
        }
    }

    private void disableSpeaker() {
        // Only dims and disables the speaker button; audio routing is unchanged.
        llSpeaker.setAlpha(0.2f);
        llSpeaker.setEnabled(false);

    }

    private void enableSpeaker() {
        llSpeaker.setAlpha(1.0f);
        llSpeaker.setEnabled(true);

    }

    private void cancelExtendBlink() {
        if (extendBlinkTimer != null) {
            extendBlinkTimer.cancel();
            extendBlinkTimer = null;
        }
    }

    private void stopCallSound() {
        // Stops and releases the shared player and clears it, so a later call finds nothing to
        // stop.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playRingtone() {

        // The voice session is unmuted even for a recreated screen; only the ringing is skipped.
        resetVoiceSession();
        // A screen recreated during the call does not ring again.
        if (recreatedMidCall) return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    // During smart calling the ringing goes to the speakerphone, which is turned
                    // off again when the sound ends. This player is local, so stopCallSound cannot
                    // cut it off.
                    if (SmartCallingService.isRunning) audioManager.setSpeakerphoneOn(true);
                    Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ringing);
                    MediaPlayer mediaPlayer = new MediaPlayer();

                    mediaPlayer.setDataSource(hostActivity, alarmSound);

                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(false);

                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // playing is finished callback

                                    mp.reset();
                                    audioManager.setSpeakerphoneOn(false);

                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 200);

    }

    private void loadMakeFriendsInBackground() {

        // Loads the subscription state off the main thread; the fields it sets are read later when
        // the video button is tapped.
        new Thread(() -> loadMakeFriendsSummary())

                .start();
    }

    private void resetVoiceSession() {


        // 1200 ms later the own stream is unmuted on whichever transport is active, without
        // consulting micMuted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (CallDataManager.useOpenTok) {
                    OpentokSessionManager.getInstance().unmutePublisher();
                } else if (CalvofenSdk.getInstance() != null) {
                    ConferenceManager.getInstance().setMuted(false);
                }
            }
        }, 1200);


    }

    private void initCallScreen() {
        // The steps depend on their order. initAudio reads connectedUsers from the intent for a
        // fresh call; checkUniqueIdAndInit then sets the other user and both user ids, which
        // sendCallConnectedRequest sends; setupTips needs the other user to fill the tip
        // placeholders. Receivers and sensors are set up before startDbHandler begins the check
        // loop.
        initAudio();
        initCallUi();
        playRingtone();
        checkUniqueIdAndInit();
        sendCallConnectedRequest();
        registerAllReceivers();
        connectBluetoothDevices();
        initSensors();
        startDbHandler();
        startRecordingIfNeeded();
        loadMakeFriendsInBackground();
        initVideoButton();
        setupTips();
    }

    private void showVideoFeatureDialog() {
        // Shows the video feature introduction unless IS_VIDEO_FEATURE_SHOWN is already true in
        // preferences.
        boolean isDialogShown = AppPreferences.getBoolean(hostActivity, "IS_VIDEO_FEATURE_SHOWN", false);
        if (!isDialogShown) {
            VideoFeatureDialogFragment dialog = VideoFeatureDialogFragment.newInstance();
            dialog.show(getSupportFragmentManager(), "Dialog Fragment");
        }
    }

    private void startDbHandler() {

        //Get the call config
        HandlerThread dbHandlerThread = new HandlerThread("db_handler");
        dbHandlerThread.start();
        Handler dbHandler = new Handler(dbHandlerThread.getLooper(), msg -> {
            return handleDbMessage(msg);
        });
        dbHandler.post(() -> {
            loadCallConfig(dbHandler);
        });
    }

    private void startRecordingIfNeeded() {
        //Start call recording if enabled by server; a screen recreated during the call finds it started
        if (CallDataManager.useOpenTok || CalvofenSdk.getInstance() == null || recreatedMidCall) return;
        if (connectedUsers != null && !CallDataManager.useOpenTok && connectedUsers.isRecord_and_post()) {
            ConferenceManager.getInstance().startRecording();
        }
    }

    /**
     * Sets the connected look: the speaker button enabled, the limit from
     * CallService.minCallDuration shown on both screens, the video button hidden when
     * IS_VIDEO_ENABLED is 0, and the extend cost. Example: 1 credit reads "Uses 1 Credit", and 2
     * reads "Uses 2 Credits".
     */
    private void initCallUi() {

        //Enable the Speaker Button
        llSpeaker.setAlpha(1.0f);
        llCallStatus.setVisibility(View.VISIBLE);

        //Set Max Call Duration
        txtMaxCallDuration.setText(formatDuration(CallService.minCallDuration));

        if (videoFragment != null && videoFragment.txtMaxCallDuration != null) {

            videoFragment.txtMaxCallDuration.setText(formatDuration(CallService.minCallDuration));
        }
        txtCallStatus.setText("Connected");

        //Video Permission
        if (AppPreferences.getInt(AlsaNex.getAppContext(), "IS_VIDEO_ENABLED", 1) == 0) {
            llVideo.setVisibility(View.GONE);
        }

        //Extend Credit
        int creditCount = AppPreferences.getInt(AlsaNex.getAppContext(), "EXTEND_CALL_CREDITS", 1);
        if (creditCount == 1) {
            txtCreditCount.setText("Uses " + creditCount + " Credit");
        } else {
            txtCreditCount.setText("Uses " + creditCount + " Credits");
        }
    }

    private void initAudio() {
        // For a connected call the record already came from SessionData, and only the speaker look
        // is restored. A fresh call reads the record from the intent and turns the speakerphone
        // off unless smart calling is running. The heartbeat starts as the own sinch_id, and the
        // microphone is unmuted.
        Log.d("CallActivity", "Is Service running: " + serviceBound);
        //Get the time to disable the mute button
        muteDisableTime = Integer.parseInt(AppPreferences.getString(this, "settings_mute_disable_time", "30"));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (CallService.connected) {

            if (audioManager.isSpeakerphoneOn()) {
                ivSpeaker.setBackgroundResource(R.drawable.shape_circle_white);
                ivSpeaker.setColorFilter(ContextCompat.getColor(hostActivity, R.color.black), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (!SmartCallingService.isRunning) audioManager.setSpeakerphoneOn(false);
            //Get the Call Data
            connectedUsers = (ConnectedUsersModel) getIntent().getExtras().getSerializable("MODEL_CONNECTED_USERS");
        }

        muteStatus = AppPreferences.getString(hostActivity, "sinch_id", "");
        if (audioManager.isWiredHeadsetOn()) {
            headsetPlugged = true;
        }

        //Ensure mute is disabled
        audioManager.setMicrophoneMute(false);

        //Disable the Mute and End Buttons
        disableMuteButton();
        disableEndButton();
    }

    /**
     * Restores a call the service still runs. The record comes from SessionData and, if present,
     * the users are populated and the normal setup runs again; checkExtendLimit then disables the
     * extend button again if the limit was reached before recreation. A null record returns
     * without setting up the screen.
     */
    private void restoreCallState() {
        //Call Service is running
        connectedUsers = SessionData.getInstance().getConnectedUsers();
        if (connectedUsers == null) return;
        populateCallUsers();
        initCallScreen();
        checkExtendLimit();

    }

    private void populateCallUsers() {

        // Decides the side by comparing the stored sinch_id with the caller id, takes the other
        // user's id and details from the opposite side, and fills the caller and receiver user
        // ids, one from own preferences and one from the other user.
        isCaller = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(connectedUsers.getCaller_id());
        String callerUserId;
        String receiverUserId;
        if (isCaller) {
            otherUserId = connectedUsers.getReceiver_id();
            otherUser = connectedUsers.getReceiver_details();
            callerUserId = AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "");
            receiverUserId = otherUser.getUser_id();
        } else {
            otherUserId = connectedUsers.getCaller_id();
            otherUser = connectedUsers.getCaller_details();
            receiverUserId = AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "");
            callerUserId = otherUser.getUser_id();
        }

        connectedUsers.setReceiver_user_id(receiverUserId);
        connectedUsers.setCaller_user_id(callerUserId);
    }

    private void checkUniqueIdAndInit() {

        // A missing record or unique id sends the user back to the main screen. A peer app that
        // fails the version check limits extensions to one.
        if (connectedUsers == null || connectedUsers.getUnique_id() == null) {
            returnToMainScreen();
            return;
        } else {
            populateCallUsers();
        }

        if (!CallStatusManager.getInstance().isVersionSupported(connectedUsers, 68, 150)) {
            //If lower supported version use for calling disable the more than once extend support
            CallService.extendCallMaxCount = 1;
        }

        updateCallTitle();
        loadUserDetails();
    }

    private void registerAllReceivers() {

        // The connected-users receiver uses CallStateManager's shared action filter. For OpenTok,
        // the connecting start time is stamped here and the end time in onReconnected, giving the
        // connecting span reported in the summary.
        registerReceiver(connectedUsersReceiver, CallStateManager.createActionFilter(), Context.RECEIVER_NOT_EXPORTED);

        //Register for Headphone Connected
        registerBluetoothReceiver();

        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        registerReceiver(endCallReceiver, new IntentFilter("ACTION_END_CALL"), Context.RECEIVER_NOT_EXPORTED);

        registerReceiver(bluetoothProfileReceiver, new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
        if (CallDataManager.useOpenTok) {
            CallStatusManager.connectingTimes[0] = System.currentTimeMillis();
            registerCallReceivers();
        }
    }

    private void stopCallStatusBlink() {

        // Also clears muted, so every path back to connected resets the peer mute state; without
        // an animation only the flag changes.
        muted = false;
        if (callStatusBlink != null) {
            callStatusBlink.cancel();
            txtCallStatus.clearAnimation();
            txtCallStatus.setAlpha(1.0f);

        }

    }

    private void resetExtendCallButton() {
        // Stops the blinking and leaves the extend button in its filled style after a successful
        // extension.
        cancelExtendBlink();
        cardExtendCall.setBackground(hostActivity.getResources().getDrawable(R.drawable.rounded_blue_border_set));
        txtExtendCall.setTextColor(getResources().getColor(R.color.white));
        if (videoFragment != null && videoFragment.txtExtendCall != null) {
            videoFragment.txtExtendCall.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
            videoFragment.txtExtendCall.setTextColor(Color.parseColor("#064163"));
        }

    }

    public void updateCallTitle() {
        try {

            // Picks the title by the first matching rule: talk_now hides it, then hot topic, group
            // with tags, group id -1, group id -2 (with optional context), group id -4, a
            // talk_status message, group id 0, otherwise hidden. The shown text is saved as the
            // topic title so showCallStatusLayout can restore it.
            if (!TextUtils.isEmpty(connectedUsers.getCall_type()) && connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) {
                txtTitle.setVisibility(View.GONE);
                return;

            }

            if (!TextUtils.isEmpty("")) {

                txtTitle.setText("");

            } else if (!TextUtils.isEmpty(connectedUsers.getHot_topic_name())) {
                txtTitle.setText(getString(R.string.exploring) + " " + connectedUsers.getHot_topic_name());

            } else if (!TextUtils.isEmpty(connectedUsers.getGroup_name()) && !TextUtils.isEmpty(connectedUsers.getTags())) {
                txtTitle.setText(getString(R.string.talk_request_in) + connectedUsers.getGroup_name() + getString(R.string.on) + connectedUsers.getTags());
            } else if (connectedUsers.getGroup_id() != null && connectedUsers.getGroup_id().intValue() == -1) {

                txtTitle.setText(getString(R.string.talk_request_in_alsanex_id));

            } else if (connectedUsers.getGroup_id() != null && connectedUsers.getGroup_id().intValue() == -2) {
                if (!TextUtils.isEmpty(connectedUsers.getPs_call_context()))
                    txtTitle.setText(connectedUsers.getPs_call_context());
                else
                    txtTitle.setText(getString(R.string.talk_request_in_people_search));

            } else if (connectedUsers.getGroup_id() != null && connectedUsers.getGroup_id().intValue() == -4) {

                txtTitle.setText("Talk Buddy call");

            } else if (!TextUtils.isEmpty(connectedUsers.getCall_type()) && connectedUsers.getCall_type().equalsIgnoreCase("talk_status") && !TextUtils.isEmpty(connectedUsers.getMessage())) {
                txtTitle.setText(getString(R.string.talk_status_in) + connectedUsers.getGroup_name() + ": " + connectedUsers.getMessage());

            } else if (connectedUsers.getGroup_id() != null && connectedUsers.getGroup_id().intValue() == 0) {
                txtTitle.setText(getString(R.string.reconnect_request));

            } else {
                txtTitle.setVisibility(View.GONE);
            }
            connectedUsers.setTopic_title(txtTitle.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the bound service on each tick with the elapsed talk time; every timed behaviour
     * of the screen runs from here.
     */
    @Override
    public void onTick(long timeMs) {
        //update current time
        talkTimeMs = timeMs;

        //Save timer in mills for Video call Recording
        if (connectedUsers.isRecord_and_post()) {
            // For recording, the time is posted as a sticky LongHolder, so a subscriber that
            // registers later still gets the latest value.
            LongHolder videoCallTime = new LongHolder();
            videoCallTime.setValue(talkTimeMs);
            Log.i("CallActivity", "Post: " + talkTimeMs);
            EventBus.getDefault().postSticky(videoCallTime);
        }

        //Check health of call
        if (!CallDataManager.useOpenTok) {
            checkCallHealth();
        }


        //Convert time to talk
        String duration = formatDuration(talkTimeMs);

        //Enable Call Mute button after the configured time
        enableMuteAfterDelay();

        //Enable call end button if hang up is allowed
        enableEndButtonIfConnected();

        postVideoAlphaUpdate();

        //Check for the Re-connecting reconnectSeconds so that we end the Call if goes beyond maxReconnectSeconds
        if (reconnecting) {
            reconnectSeconds++;

            CallStatusManager.getInstance().logEvent("type_tok_box", "RECONNECTING_COUNT -> " + reconnectSeconds + " seconds. MAX_RECONNECTING_TIME - " + maxReconnectSeconds + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
        }

        // Because reconnectSeconds starts at -1, it equals 30 only after 31 reconnecting ticks;
        // the router and this screen then end the call with RECONNECT_FAILED.
        if (reconnectSeconds == maxReconnectSeconds) {

            //Reason for disconnect
            CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.RECONNECT_FAILED);

            CallRouter.getInstance().endCall();
            endCall(false);
        }

        //Update the time in Details Fragment
        hostActivity.runOnUiThread(() -> updateCallDuration(duration));
        hostActivity.runOnUiThread(() -> disableExtendNearEnd());

        //Call End
        //Terminate call
        if (talkTimeMs >= CallService.minCallDuration) {
            // Reaching the limit ends the call as TIME_OVER and counts as self-ended. Taking 1000
            // ms off reports one second under the limit: a 300000 ms limit ends with talk time
            // 299000, shown as "04:59".
            addOverlay();

            endedByUser = true;
            //Set the reason for disconnect
            CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.TIME_OVER);
            //Subtract 1 sec
            talkTimeMs -= 1000;
            CallRouter.getInstance().endCall();
            endCall(false);

        }

        // Fires only on the tick where exactly 60000 ms remain, e.g. at 240000 ms with a 300000 ms
        // limit. It plays the one-minute sound and starts the blink unless extensions are used up.
        if (CallService.minCallDuration - talkTimeMs == 60 * 1000) {

            try {
                //Start Extend Call Animation when one minute is left
                if (!maxExtensionReached) {
                    startExtendCallBlink();
                }

                playRawSound(R.raw.one_minute_left);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCheckCallResult(ResponseMain<Data> data) {
        try {
            // A success with code 1200 schedules the next check after callInfo's seconds, e.g. "5"
            // gives 5000 ms; code 10001 stores an alert and stops the loop. A failure marks
            // STATE_CHECK_FAILED and ends the call: error code 10001 returns to the main screen,
            // and any other code opens the summary.
            if (data.isSuccess()) {

                if (data.getCode() == 1200) {

                    //Check the call state again after the configured number of seconds
                    int seconds = Integer.parseInt(callInfo.getTime());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportCallState();
                        }
                    }, seconds * 1000);


                } else if (data.getCode() == 10001) {
                    showAlert(data.getAlert());
                }
            } else {
                //Disconnect reason
                CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.STATE_CHECK_FAILED);

                if (data.getErrors().getCode() == 10001) {
                    //Show the Alert to End Call
                    showAlert(data.getErrors().getAlert());
                    endCall(true);

                } else {
                    endCall(false);
                }
            }

            addOverlay();
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    public synchronized void extendCallDuration(boolean isSelfExtended) {
        // Extends the call limit once. A self extension must be below the maximum; it bumps
        // CallService.extendCount and writes the count to the other side's Firebase extend path. A
        // remote one arrives with extendCount already set by listenForExtendRequests. Newer peer
        // apps add extendCallInterval, and older ones jump to extendCallTime. Example: a 300000
        // limit plus a 120000 interval gives 420000, shown as "07:00".
        if (CallService.extendCount > CallService.extendCallMaxCount) return;

        if (isSelfExtended) {
            //Check if Extend Count is Less than maximum count allowed
            if (CallService.extendCount >= CallService.extendCallMaxCount) {
                return;
            }
            //Increase the extend count
            CallService.extendCount++;

            //Send Request to the other side
            if (isCaller) {
                CallStatusManager.getInstance().setExtendFlag(connectedUsers.getReceiver_id(), connectedUsers.getUnique_id(), CallService.extendCount);
            } else {
                CallStatusManager.getInstance().setExtendFlag(connectedUsers.getCaller_id(), connectedUsers.getUnique_id(), CallService.extendCount);

            }
        }

        Log.d("CallActivity", "actionExtendCall: " + CallService.extendCount + CallService.extendCallMaxCount);

        //Check for the extend limit
        checkExtendLimit();


        //Play the Call Extended Sound
        try {
            playRawSound(R.raw.call_extended);
        } catch (IOException e) {
            e.printStackTrace();
        }


        //If the version supports repeated extends than Increase the time
        if (CallStatusManager.getInstance().isVersionSupported(connectedUsers, 68, 150)) {
            //Increase the time
            CallService.minCallDuration += CallService.extendCallInterval;
        } else {
            CallService.minCallDuration = CallService.extendCallTime;
        }

        //Set Max Call Duration
        txtMaxCallDuration.setText(formatDuration(CallService.minCallDuration));
        if (videoFragment != null && videoFragment.txtMaxCallDuration != null) {

            videoFragment.txtMaxCallDuration.setText(formatDuration(CallService.minCallDuration));
        }

        resetExtendCallButton();

    }

    boolean hasStoragePermission(Activity activity) {
        // Checks WRITE_EXTERNAL_STORAGE; the storage branch of the permission result uses it.
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void toggleProfileView(boolean isVideo) {
        // The video frame is hidden first, and without the other user the method stops there.
        // isVideo decides whether the return tap goes back to video or to the call details; the
        // profile is fetched once behind a progress dialog and then cached.
        frameVideo.setVisibility(View.GONE);
        if (otherUser == null) return;

        if (isVideo) {
            cardMisBehave.setVisibility(View.GONE);
            llProfile.setVisibility(View.VISIBLE);
            txtTapToReturn.setText("Tap to return to video");
            rlReturnToCall.setOnClickListener(null);
            rlReturnToCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showVideoFragment();

                }
            });

        } else {
            txtTapToReturn.setText("Tap to return to call");
            rlReturnToCall.setOnClickListener(null);
            rlReturnToCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Show the Talk Now and Reconnect User Details
                    llProfile.setVisibility(View.GONE);
                    llUserContainerMain.setVisibility(View.VISIBLE);
                    cardMisBehave.setVisibility(View.VISIBLE);

                }
            });
        }

        if (profileFragment == null) {

            DialogUtils.showProgressWithMessage(hostActivity, getString(R.string.fetching_profile));

            ProfileHelper.fetchUserProfile(this, otherUser.getUser_id(), connectedUsers.getGroup_id() + "", new ProfileHelper.ProfileCallback() {
                @Override
                public void onSuccess(Profile profile) {
                    profileFragment = UserProfileFragment.newInstance(profile, otherUser.getUser_id(), connectedUsers.getGroup_id() + "", true);
                    showProfilePanel();
                }
            });

        } else {
            showProfilePanel();
        }
    }

    private void showProfilePanel() {
        // Replaces the profile frame's fragment with slide animations and slides the panel up;
        // when the slide ends, the call details and the video frame are hidden.
        cardMisBehave.setVisibility(View.GONE);
        llProfile.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down);
        transaction.replace(frameProfile.getId(), profileFragment);
        transaction.commit();

        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                llUserContainerMain.setVisibility(View.GONE);
                llProfile.setVisibility(View.VISIBLE);
                frameVideo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llProfile.setAnimation(slideUp);

    }

    private void loadMakeFriendsSummary() {
        // Prefers the cached summary JSON in preferences and fetches from the server only when
        // none is stored; either way handleMakeFriendsSummary sets the video fields. Runs on the
        // thread started by loadMakeFriendsInBackground.
        String data = AppPreferences.getString(hostActivity, "MAKE_NEW_FRIENDS_SUMMERY", "");
        if (!TextUtils.isEmpty(data)) {
            handleMakeFriendsSummary(new Gson().fromJson(data, ResponseMakeFriendsSummary.class));

        } else {
            TalkApi.getInstance().fetchMakeFriendsSummary(this::onMakeFriendsLoaded);
        }
    }

    private void handleMakeFriendsSummary(ResponseMakeFriendsSummary makeFriendsSummery) {
        // A subscribed plan enables video; otherwise the offered plans are kept for the upgrade
        // dialog. A missing summary leaves both fields as they were.
        if (makeFriendsSummery != null && makeFriendsSummery.getSummaryMakeFriends() != null) {
            if (makeFriendsSummery.getSummaryMakeFriends().getVideoSubscribedPlan() != null) {
                hasVideoSubscription = true;
            } else {
                subscriptionPlans = makeFriendsSummery.getSummaryMakeFriends().getVideoSubscriptionPlansList();
            }

        }
    }

    private void showVideoFragment() {
        // The fragment is created once and then reused; commitAllowingStateLoss keeps the commit
        // from throwing when state was already saved.
        cardMisBehave.setVisibility(View.GONE);
        llProfile.setVisibility(View.GONE);
        frameVideo.setVisibility(View.VISIBLE);
        if (videoFragment == null) {
            videoFragment = VideoFragment.newInstance(otherUser);
            getSupportFragmentManager().beginTransaction().replace(frameVideo.getId(), videoFragment, "FRAGMENT").commitAllowingStateLoss();
        }
    }

    private void sendVideoStarted() {
        // Tells the server that video started for the current request id. The counterparty id must
        // parse as an integer, otherwise the request is skipped and the exception printed; the
        // response is ignored.
        try {
            RequestCallRating requestCallRating = new RequestCallRating();
            requestCallRating.setVideoRequestId(videoRequestId);
            requestCallRating.setCall_id("" + connectedUsers.getUnique_id());
            requestCallRating.setCounterpartyId(Integer.parseInt(otherUser.getUser_id()));
            requestCallRating.setSessionId(connectedUsers.getSession_id());
            requestCallRating.setCall_type(connectedUsers.getCall_type());
            RequestMain main = new RequestMain();
            main.setData(requestCallRating);

            ApiClient.createApi().callStartVideo(main).enqueue(new retrofit2.Callback<ResponseMain>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseMain> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseMain> call, Response<ResponseMain> response) {

                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void requestVideo() {
        // Takes a new request id from the clock and messages the peer only after the server
        // replies. Any reply, even an error status, moves on to showWaitingForVideo, while a
        // network failure only logs.
        try {
            videoRequestId = System.currentTimeMillis();
            RequestCallRating requestCallRating = new RequestCallRating();
            requestCallRating.setVideoRequestId(videoRequestId);
            requestCallRating.setCall_id("" + connectedUsers.getUnique_id());
            requestCallRating.setCounterpartyId(Integer.parseInt(otherUser.getUser_id()));
            requestCallRating.setSessionId(connectedUsers.getSession_id());
            requestCallRating.setCall_type(connectedUsers.getCall_type());
            RequestMain main = new RequestMain();
            main.setData(requestCallRating);

            ApiClient.createApi().callRequestVideo(main).enqueue(new retrofit2.Callback<ResponseMain>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseMain> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseMain> call, Response<ResponseMain> response) {
                    showWaitingForVideo();
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void sendVideoDeclined() {
        // Reports a decline of the current request id to the server; the response is ignored.
        try {
            RequestCallRating requestCallRating = new RequestCallRating();
            requestCallRating.setVideoRequestId(videoRequestId);
            requestCallRating.setCall_id("" + connectedUsers.getUnique_id());
            requestCallRating.setCounterpartyId(Integer.parseInt(otherUser.getUser_id()));
            requestCallRating.setSessionId(connectedUsers.getSession_id());
            requestCallRating.setCall_type(connectedUsers.getCall_type());
            RequestMain main = new RequestMain();
            main.setData(requestCallRating);

            ApiClient.createApi().callDeclineVideoRequest(main).enqueue(new retrofit2.Callback<ResponseMain>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseMain> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseMain> call, Response<ResponseMain> response) {

                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void sendVideoCancelled() {
        // Reports the cancellation of the current request id to the server; the response is
        // ignored.
        try {
            RequestCallRating requestCallRating = new RequestCallRating();
            requestCallRating.setVideoRequestId(videoRequestId);
            requestCallRating.setCall_id("" + connectedUsers.getUnique_id());
            requestCallRating.setCounterpartyId(Integer.parseInt(otherUser.getUser_id()));
            requestCallRating.setSessionId(connectedUsers.getSession_id());
            requestCallRating.setCall_type(connectedUsers.getCall_type());
            RequestMain main = new RequestMain();
            main.setData(requestCallRating);

            ApiClient.createApi().callCancelVideoRequest(main).enqueue(new retrofit2.Callback<ResponseMain>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseMain> call, Throwable t) {
                    Log.e("Error", "" + t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseMain> call, Response<ResponseMain> response) {

                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void setupTips() {

        List<Tip> tipList = buildTipList();
        hintTextSwitcher.setFactory(() -> createTipView());

        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        hintTextSwitcher.setInAnimation(in);
        hintTextSwitcher.setOutAnimation(out);

        if (tipList.isEmpty()) {
            hintTextSwitcher.setCurrentText("Mis-behaviour may lead to blocking");
            return;
        }


        tipIndex = 0;
        if (tipTimer != null) tipTimer.cancel();
        tipTimer = null;
        tipTimer = new Timer();

        tipTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (tipIndex < tipList.size()) {
                                hintTextSwitcher.setCurrentText(tipList.get(tipIndex).getTips());
                                tipIndex++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                //Start again from the first tip
                if (tipIndex == tipList.size()) {
                    // After the last tip the index returns to 0, so the rotation starts over.
                    tipIndex = 0;
                }

            }
        }, 0, 10 * 1000);
    }

    private List<Tip> buildTipList() {
        // Keeps only DURING_CALL_GENERAL tips and fills <<username>> and <<userlocation>> from the
        // other user when those values are non-empty. It then shuffles the tips and pins the
        // blocking warning first. Tip objects from the cache are edited in place.
        CacheDatabase cacheDatabase = CacheDatabase.getInstance(hostActivity);
        List<Tip> oArray = cacheDatabase.getArray("tips_list", Tip[].class);
        List<Tip> list = new ArrayList<>();
        for (Tip tip : oArray) {
            if (AppConstants.CallMessageType.fromType(tip.getType()) == AppConstants.CallMessageType.DURING_CALL_GENERAL) {

                if (otherUser != null) {
                    String tips = tip.getTips();

                    if (!TextUtils.isEmpty(otherUser.getName()))
                        tips = tips.replace("<<username>>", otherUser.getName());

                    if (!TextUtils.isEmpty(otherUser.getCountry_name()))
                        tips = tips.replace("<<userlocation>>", otherUser.getCountry_name());

                    tip.setTips(tips);
                }
                list.add(tip);
            }
        }
        Collections.shuffle(list);
        list.add(0, new Tip("Mis-behaviour may lead to blocking"));
        return list;
    }

    private void checkDailyPicksSubscription() {


        // Only talk_request and talk_status calls reach this. A subscribed plan enables video at
        // once; otherwise the version and timing rules in updateVideoAvailability apply.
        TalkApi.getInstance().fetchDailyPicks(hostActivity, new TalkApi.DailyPicksCallback() {
            @Override
            public void onDailyPicksLoaded(DailyPicksSummaryResponse response) {
                try {
                    if (response != null && response.getDpSummary() != null && response.getDpSummary().getSubscribedPlan() != null) {
                        hasVideoSubscription = true;
                        llVideo.setAlpha(1.0f);

                    } else {
                        updateVideoAvailability();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    private View createTipView() {
        // Builds each TextSwitcher child: two lines of white 14 sp text, centred vertically.
        TextView textView = new TextView(hostActivity);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setLines(2);
        textView.setTextSize(14);
        return textView;
    }

    private String formatDuration(long ms) {
        // Formats milliseconds as zero-padded mm:ss with minutes uncapped; integer division drops
        // partial seconds. Example: 125999 ms gives 125 s, "02:05"; 3725000 ms gives "62:05".
        long totalSeconds = ms / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void showEndCallDialog(Activity activity) {
        // Returns when the given activity is finishing. Confirming goes through onEndCallConfirmed
        // to endCallByUser, and cancelling just closes the dialog.
        if (activity.isFinishing()) return;
        Dialog dialog = new Dialog(hostActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_end_call);

        TextView txtEndCall = dialog.findViewById(R.id.txt_end_call);
        TextView txtCancel = dialog.findViewById(R.id.txt_cancel);

        txtEndCall.setOnClickListener(v -> onEndCallConfirmed(dialog, v));

        txtCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.setCancelable(true);
        dialog.show();
    }

    private boolean hasCameraPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void promptVideoUpgrade(boolean purchaseOnly) {
        // Without a subscription the plan dialog is shown unless purchaseOnly is true; with one,
        // the camera permission step leads into the video request.
        if (!hasVideoSubscription) {
            if (!purchaseOnly) {
                showSubscriptionPlans(subscriptionPlans);
            }
        } else {
            ensureCameraPermission();
        }
    }

    private synchronized void endCall(boolean disableStatus) {
        try {
            // Tears down once, because the flag makes later calls return. Recording stops before
            // the flag is set; then the global call state is cleared, the end sound plays, the
            // connect entries are removed and the OpenTok session is closed. With a session id,
            // disableStatus picks the main screen (CALL_REST, user blocked) or the summary;
            // without one, the user goes back to ConnectingActivity unless the screen is
            // finishing.
            if (callEnded) return;

            if (!CallDataManager.useOpenTok && CalvofenSdk.getInstance() != null) {
                ConferenceManager.getInstance().stopRecording();
            }

            callEnded = true;
            AppPreferences.setString(hostActivity, "talk_id", "");
            SessionData.getInstance().setConnectedUsers(null);
            CallService.connected = false;
            CallService.calling = false;

            playRawSound(R.raw.call_ended);
            CallStatusManager.getInstance().removeConnectEntries(connectedUsers);

            if (CallDataManager.useOpenTok) {
                //Disconnect Session
                OpentokSessionManager.getInstance().disconnectSession();
            }

            cancelExtendBlink();
            cancelTipTimer();
            if (!TextUtils.isEmpty(connectedUsers.getSession_id())) {
                addOverlay();

                if (disableStatus) {

                    CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_USER_BLOCKED, connectedUsers);
                    returnToMainScreen();
                } else {
                    endCallAndShowSummary();
                }
            } else {
                if (!isFinishing()) {
                    addOverlay();

                    startActivity(new Intent(hostActivity, ConnectingActivity.class));
                    finish();
                }
            }
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void showReconnecting() {

        // Runs on the UI thread and only once per episode: the reconnecting flag makes repeats
        // return, and from then on onTick counts reconnectSeconds. Shows the reconnecting label on
        // both screens, plays the sound and starts the blink.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (reconnecting) return;

                reconnecting = true;

                txtCallStatus.setText(R.string.reconnecting_please_wait);

                if (videoFragment != null) videoFragment.updateConferenceState(txtCallStatus.getText().toString(),false);
                try {
                    playRawSound(R.raw.reconnecting);
                    startCallStatusBlink();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void showMuted() throws IOException {

        // Ignored until talk time passes the mute-disable setting, and while the peer is already
        // shown as muted. Otherwise it marks the peer muted, shows the label on both screens,
        // blinks and plays the mute sound. Example: the default "30" allows it only after 30000
        // ms.
        if (talkTimeMs > Integer.parseInt(AppPreferences.getString(hostActivity, "settings_mute_disable_time", "30")) * 1000) {
            //if already in muted state
            if (muted) {

            } else {
                muted = true;
                txtCallStatus.setText(R.string.muted);
                if (videoFragment != null) videoFragment.updateConferenceState(txtCallStatus.getText().toString(),false);
                startCallStatusBlink();
                playRawSound(R.raw.call_muted);
            }
        }
    }

    /**
     * OpenTok only. Stamps the connecting end time and plays the reconnected sound if the label
     * read reconnecting, or the unmute sound if it read muted past the mute-disable time. It then
     * shows connected, stops the blink and resets the reconnect counter.
     */
    private void onReconnected() {

        try {
            {
                if (!CallDataManager.useOpenTok) return;
            }

            CallStatusManager.connectingTimes[1] = System.currentTimeMillis();
            //if stream was reconnecting
            if (txtCallStatus.getText().toString().equalsIgnoreCase(getString(R.string.reconnecting_please_wait))) {
                playRawSound(R.raw.reconnected);
            } else if (talkTimeMs > Integer.parseInt(AppPreferences.getString(hostActivity, "settings_mute_disable_time", "30")) * 1000 && txtCallStatus.getText().toString().equalsIgnoreCase(getString(R.string.muted))) {
                playRawSound(R.raw.call_unmuted);
            }

            txtCallStatus.setText(getString(R.string.connected));
            if (videoFragment != null) videoFragment.updateConferenceState(txtCallStatus.getText().toString(), true);
            stopCallStatusBlink();
            reconnecting = false;
            reconnectSeconds = -1;
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void onCallRecovered() {

        // Runs on every healthy Calvofen tick: it resets the reconnect state, then changes the
        // label only when it read reconnecting. A muted label is left alone here; the heartbeat
        // path in onEvent clears it.
        try {

            reconnecting = false;
            reconnectSeconds = -1;

            //If already shown as connected just return
            if (txtCallStatus.getText().toString().equalsIgnoreCase(getString(R.string.connected))) {
                return;
            }

            //if stream was reconnecting


            if (txtCallStatus.getText().toString().equalsIgnoreCase(getString(R.string.reconnecting_please_wait))) {
                playRawSound(R.raw.reconnected);

                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtCallStatus.setText(getString(R.string.connected));
                        if (videoFragment != null) videoFragment.updateConferenceState(txtCallStatus.getText().toString(),true);
                        stopCallStatusBlink();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEndCallConfirmed(Dialog dialog, View view) {
        //Dismiss Dialog
        dialog.dismiss();
        endCallByUser();
    }

    public void loadUserDetails() {
        // Starts the extension listener first, since it needs only the call record; the rest needs
        // the other user and returns when that is missing. Example: level "3" with level name N
        // gives "3 : N".
        listenForExtendRequests();

        FirebaseUserModel currentUser = otherUser;

        if (currentUser == null)
            return;

        userLevel = currentUser.getLevel_name() != null ? currentUser.getLevel() + " : " + currentUser.getLevel_name() : currentUser.getLevel();

        if (TextUtils.isEmpty(currentUser.getProfile_pic()))
            ivShapeCircle.setVisibility(View.GONE);

        AppUtils.loadProfileImageDecoded(hostActivity, currentUser.getProfile_pic(), currentUser.getGender(), currentUser.getUser_id(), ivUser);

        // Name and location are set only when non-empty, and an empty location hides its field;
        // the badge image is chosen from the level value.
        if (!TextUtils.isEmpty(currentUser.getName()))
            AppUtils.setTextOrHide(txtUserName, currentUser.getName(), false);

        if (!TextUtils.isEmpty(currentUser.getCountry_name()))
            AppUtils.setTextOrHide(txtLocation, currentUser.getCountry_name(), false);
        else txtLocation.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(currentUser.getLevel())) {
            AppUtils.loadImageSimple(this, "https://assets.example/icons/badges/" + currentUser.getLevel() + ".png", ivLevel);
        }

    }


    public void toggleMic() {

        // Flips the own microphone state and applies it through updateMuteUi.
        micMuted = !micMuted;

        updateMuteUi();
    }

    public void updateMuteUi() {
        // Applies micMuted to the active transport and to the heartbeat text, then restyles the
        // mute buttons: white with a black icon when muted, plain with a white icon when live.
        if (micMuted) {
            {
                if (CallDataManager.useOpenTok) {
                    OpentokSessionManager.getInstance().mutePublisher();
                } else if (CalvofenSdk.getInstance() != null) {
                    ConferenceManager.getInstance().setMuted(true);
                }
            }

            muteStatus = "Mute";
            llMute.setBackgroundResource(R.drawable.shape_circle_white);
            ivMute.setColorFilter(ContextCompat.getColor(hostActivity, R.color.black), PorterDuff.Mode.MULTIPLY);

            if (videoFragment != null && videoFragment.llMuteInner != null) {
                videoFragment.llMuteInner.setBackgroundResource(R.drawable.oval_white);
                videoFragment.ivMute.setColorFilter(ContextCompat.getColor(hostActivity, R.color.black), PorterDuff.Mode.MULTIPLY);
            }

        } else {
            {
                if (CallDataManager.useOpenTok) {
                    OpentokSessionManager.getInstance().unmutePublisher();
                } else if (CalvofenSdk.getInstance() != null) {
                    ConferenceManager.getInstance().setMuted(false);
                }
            }
            muteStatus = AppPreferences.getString(hostActivity, "sinch_id", "");
            llMute.setBackgroundResource(R.drawable.shape_circle);
            ivMute.setColorFilter(ContextCompat.getColor(hostActivity, R.color.white), PorterDuff.Mode.MULTIPLY);
            if (videoFragment != null && videoFragment.llMuteInner != null) {
                videoFragment.llMuteInner.setBackgroundResource(R.drawable.oval_grey);
                videoFragment.ivMute.setColorFilter(ContextCompat.getColor(hostActivity, R.color.white), PorterDuff.Mode.MULTIPLY);
            }

        }
    }

    public void requestExtendCall() {
        // Skipped at the limit or when offline. On success, the locally stored TOTAL_GEMS drops by
        // one ("5" becomes "4") and the call is extended as self-extended, which notifies the
        // peer. A failure shows nothing beyond the progress dialog closing in onFinish.
        if (maxExtensionReached) return;
        try {
            if (!AppUtils.isNetworkAvailable()) return;

            RequestCallRating requestExtendCall = new RequestCallRating();
            requestExtendCall.setUser_id(AppPreferences.getString(hostActivity, "user_id", ""));
            requestExtendCall.setCall_id(connectedUsers.getUnique_id());
            requestExtendCall.setTimestamp(System.currentTimeMillis());

            RequestMain main = new RequestMain();
            main.setData(requestExtendCall);


            DialogUtils.showProgressWithMessage(hostActivity, hostActivity.getString(R.string.extending_call));
            ApiClient.createApi().extendCall(main).enqueue(new ApiCallback<ResponseMain<Data>>(hostActivity) {
                @Override
                public void onFailure(int errorCode, FailureMessage failureMessage) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    //Add Self Extend
                    extendedByUser = true;

                    //Reduce the total gems
                    int total_gems = Integer.parseInt(AppPreferences.getString(hostActivity, "TOTAL_GEMS", "0"));
                    AppPreferences.setString(hostActivity, "TOTAL_GEMS", String.valueOf(total_gems - 1));
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "extend_call", null);

                    //Handle Extend Call
                    Log.d("CallActivity", "actionExtendCall: Self extended");
                    extendCallDuration(true);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableExtendCall() {
        // Stops the blinking, leaves the extend button filled, then dims and disables it on both
        // screens.
        cancelExtendBlink();
        cardExtendCall.setBackground(hostActivity.getResources().getDrawable(R.drawable.rounded_blue_border_set));
        txtExtendCall.setTextColor(getResources().getColor(R.color.white));

        cardExtendCall.setAlpha(0.3f);
        cardExtendCall.setEnabled(false);

        if (videoFragment != null && videoFragment.txtExtendCall != null) {
            videoFragment.txtExtendCall.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
            videoFragment.txtExtendCall.setTextColor(Color.parseColor("#064163"));
            videoFragment.txtExtendCall.setAlpha(0.5f);
            videoFragment.txtExtendCall.setEnabled(false);

        }
    }

    /**
     * Compares with equality, so only a count exactly at the maximum sets maxExtensionReached and
     * disables extending.
     */
    public void checkExtendLimit() {

            /*Check if Extend Limit was reached*/
        if (CallService.extendCount == CallService.extendCallMaxCount)
            //Extend Limit has reached
        {
            maxExtensionReached = true;

            //Disable Extend CAll and Stop animation
            disableExtendCall();
        }
    }

    public void startVideo(boolean showPermission) {
        // Starts the Calvofen video stream behind a progress dialog. On success it shows the video
        // fragment and, when the flag is true, reports the start to the server; the requesting
        // side passes true and the accepting side false, so each start is reported once. Errors
        // only close the dialog and log.
        DialogUtils.showProgressWithMessage(hostActivity, "Switching to video...");
        CalvofenSdk.getInstance().getConferenceService().startVideo().then(new PromiseExec<Boolean, Object>() {
            @Override
            public void onCall(Boolean result, Solver<Object> solver) {
                DialogUtils.dismissProgress();
                CalvofenLogger.logEvent("startVideo onCall: subscribe result " + result + " > " + solver);
                showVideoFragment();
                if (showPermission) sendVideoStarted();
            }
        }).error(new ErrorPromise() {
            @Override
            public void onError(final Throwable error) {
                DialogUtils.dismissProgress();
                CalvofenLogger.logEvent("internalInitSdk error");
                error.printStackTrace();

            }
        });
    }

    /**
     * Listens at get_connect/<own sinch_id>/<unique id>/is_extend, where the peer's setExtendFlag
     * writes. A value is applied only when it lies between 1 and the maximum, the limit is not yet
     * reached and it differs from the local count. Example: with a maximum of 2, a local count of
     * 0 and a value of 1, the count becomes 1 and the call extends; the same value again is
     * ignored.
     */
    public void listenForExtendRequests() {

        try {
            if (connectedUsers == null)
                return;

            // Get an instance of the database service, and then create a DatabaseReference at the root.
            String sinchId = AppPreferences.getString(hostActivity, "sinch_id", "");
            extendReference = FirebaseDatabase.getInstance().getReference().child("get_connect").child(sinchId).child(connectedUsers.getUnique_id()).child("is_extend");
            extendListener = extendReference.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // The listener is removed only in onDestroy, so updates that arrive after
                        // the screen starts finishing are ignored.
                        if (hostActivity.isFinishing()) return;

                        Log.d("Received Extend ", dataSnapshot.toString());
                        if (!dataSnapshot.getKey().equalsIgnoreCase("is_extend"))
                            return;

                        if (dataSnapshot.getValue() == null)
                            return;
                        if (TextUtils.isEmpty(dataSnapshot.getValue().toString()))
                            return;

                        int data = 0;
                        try {
                            // A non-numeric value leaves data at 0, which the range check ignores.
                            data = Integer.parseInt(dataSnapshot.getValue().toString());
                        } catch (NumberFormatException ignore) {

                        }

                        /*Action on receiving extend data*/
                        if (data > 0 && data <= CallService.extendCallMaxCount && CallService.extendCount != CallService.extendCallMaxCount && data != CallService.extendCount) {
                            Log.d("CallActivity", "actionExtendCall: listen extend call");
                            CallService.extendCount = data;
                            extendCallDuration(false);
                        }
                    } catch (Exception e) {

                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void resetAudioMode() {
        // Returns the system audio mode to normal when the screen is destroyed.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void saveAlert(Alert alertData) {
        // Stores the alert in the cache keyed by its id; it runs on the db thread through
        // showAlert.
        alertCache.saveAlert(alertData.getId(), alertData);
    }
}
