/*
 * Shows a full-screen incoming reconnect call over the lock screen and rings or vibrates according
 * to the ringer mode. It then waits for the user to accept or decline before a countdown runs out.
 * onCreate reads the ConnectedUsersModel extra and fills in the other party's profile. It also
 * starts a static CountDownTimer that sends periodic check-call requests, starts CallService, and
 * registers receivers for call events, presence failure, signalling and Bluetooth. Accepting hands
 * the model to ConnectingActivity. A decline, timeout, failed check, removed entry or lost
 * presence each records a CallStateManager transition, stops ringing and returns to MainActivity,
 * with isCallRinging checks deciding whether late events still act.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallCheckListener;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestSyncLogs;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.changedata.Connect;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.opentok.CallService;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;

public class ReIncomingCallActivity extends BaseActivity implements CallCheckListener {
    @BindView(R.id.txt_country)
    RegularTextView txtCountry;
    @BindView(R.id.txt_user_name)
    BoldTextView txtUserName;
    @BindView(R.id.txt_interest)
    RegularTextView txtInterest;
    @BindView(R.id.txt_topic)
    RegularTextView txtTopic;
    @BindView(R.id.txt_languages)
    RegularTextView txtLanguages;
    @BindView(R.id.ll_user_details)
    LinearLayout llUserDetails;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;
    @BindView(R.id.ll_decline)
    LinearLayout llDecline;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.txt_institute)
    RegularTextView txtInstitute;
    @BindView(R.id.ripple_photo)
    RippleBackground ripplePhoto;
    PowerManager.WakeLock wakeLock;
    KeyguardManager.KeyguardLock keyguardLock;
    /**
     * The call being offered, read from the intent in onCreate; it stays null when the extra is
     * missing, and it is the model forwarded to ConnectingActivity and passed to the
     * CallStatusManager updates.
     */
    private ConnectedUsersModel connectedUser;
    /**
     * Check-call settings loaded by loadConnectStatus before the timer starts; getTime is a whole
     * number of seconds between checks, and getIsCheck enables them when it equals "true".
     */
    private Connect connectConfig;
    /**
     * The other party's profile as chosen by setupUserDetails; populateUserDetails does nothing
     * beyond starting the ripple when it is null.
     */
    private FirebaseUserModel userDetails;
    private Activity activity;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * Reset to an empty string at the start of populateUserDetails and read there when choosing
     * the topic line.
     */
    private String topicOverride;
    /**
     * Set by signallingReceiver and passed to ConnectingActivity as EXTRA_IS_SUBSCRIBING_FINISHED
     * on accept.
     */
    private boolean subscribingFinished;
    /**
     * Static, so one timer is shared by every instance of this screen; startConnectionTimer only
     * builds one while it is null and cancelTimer nulls it, so a running timer survives a second
     * USER_CONNECTED broadcast untouched.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Registered for ACTION_PRESENCE_FAILED; the broadcast is ignored once the activity is
     * finishing.
     */
    BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!isFinishing()) {


                // The user is only sent back to MainActivity when the remote setting is on and the
                // presence zone is anything other than full_off, which is also the default;
                // otherwise the failure is only reported as a sync log and ringing continues.
                if (AppPreferences.getBoolean(activity, "settings_is_user_thrown_out_on_presence_send_failure", false) && !AppPreferences.getString(activity, "presence_zone", "full_off").equalsIgnoreCase("full_off")) {
                    AppUtils.showToastLong(activity, getString(R.string.error_internet));
                    handleNoInternet();
                } else {

                    RequestSyncLogs requestSyncLogs = new RequestSyncLogs();
                    requestSyncLogs.setMessage("Received No Internet - internetDisconnectedReceiver");
                    requestSyncLogs.setLog("No Internet but not throwing user out of live zone");
                    CallStatusManager.getInstance().syncLogs(requestSyncLogs);
                }
            }

        }
    };

    /**
     * Milliseconds elapsed since the countdown started, e.g. about 12000 when 28000 ms remain of a
     * 40000 ms window; it is pinned to the full window in onFinish and reported with accept,
     * decline and missed-call events.
     */
    private long connectingTime = 0;


    /**
     * Listens for Bluetooth headset audio state changes; it is registered only when a call model
     * was present.
     */
    BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("IncomingCallActivity", "onReceive: " + intent.getExtras());

            int audioState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);

            // Only a change from STATE_AUDIO_CONNECTED to STATE_AUDIO_DISCONNECTED, while
            // AppUtils.connectBluetoothDevices() is true, counts as accepting the call; every
            // other state change is ignored.
            if (audioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                if (AppUtils.connectBluetoothDevices()) {
                    int previousState = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, 0);
                    if (previousState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        handleAccept();
                    }
                }
            }


        }
    };

    /**
     * Handles call events matched by the filter built in CallStateManager.createActionFilter.
     */
    BroadcastReceiver callEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.alsanex.USER_CONNECTED":
                    // A repeat connect only refreshes the screen while the call is still ringing;
                    // startConnectionTimer keeps an existing timer, so the countdown is not
                    // restarted.
                    if (CallStateManager.CallState.isCallRinging()) {
                        setupUserDetails();
                        startConnectionTimer();
                        startCallService();
                        // The ringtone is stopped before handleRingerMode so the player created
                        // there replaces, rather than orphans, the one already held in
                        // mediaPlayer.
                        stopRingtone();
                        handleRingerMode();
                    }
                    break;

                case "com.alsanex.ACTION_ENTRY_REMOVED":

                    ConnectedUsersModel connectedUsersModel = (ConnectedUsersModel) intent.getSerializableExtra("MODEL_CONNECTED_USERS");
                    // The drop only applies when the removed entry has the same non-empty
                    // unique_id as this call, compared ignoring case; any other removal, or a null
                    // model, falls through to the CALL_REST path.
                    if ((connectedUser != null) && (connectedUsersModel != null) && (!TextUtils.isEmpty(connectedUser.getUnique_id())) && (!TextUtils.isEmpty(connectedUsersModel.getUnique_id())) && (connectedUser.getUnique_id().equalsIgnoreCase(connectedUsersModel.getUnique_id()))) {
                        handleEntryRemoved(connectedUsersModel);

                    } else {
                        handleCallState(CallStateManager.CallState.CALL_REST);
                    }
                    break;


                case "com.alsanex.ACTION_UPDATE_LOGS":
                    addOverlay();
                    break;

            }

        }
    };
    /**
     * Any ACTION_START_SIGNALLING broadcast marks subscription as finished; nothing in this screen
     * sets the flag back to false.
     */
    BroadcastReceiver signallingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            subscribingFinished = true;
        }
    };
    /**
     * Starts true, which gives routeAudioToBluetooth no delay; the first ACL connect sets it
     * false, so later routing waits 3000 ms.
     */
    private boolean shouldDelayAudio = true;
    /**
     * Reacts to Bluetooth devices linking at the ACL level; a connect reroutes audio when
     * AppUtils.connectBluetoothDevices() allows it, while a disconnect is only logged.
     */
    private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    shouldDelayAudio = false;
                    if (AppUtils.connectBluetoothDevices()) {
                        routeAudioToBluetooth();
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.d("IncomingCallActivity", "onReceive: " + BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    break;


            }


        }
    };

    /**
     * Plays the bundled ringing resource on a loop, but only when the ring stream volume is above
     * zero and the ringtone preference is enabled. The sound goes through the voice-call stream,
     * with the speakerphone turned on when AppUtils reports no audio output connected so it can
     * still be heard.
     */
    private void playRingtone(AudioManager audioManager) {
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            if (AppPreferences.isRingtoneEnabled(activity)) {

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                try {
                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.ringing));
                    // Preparation is asynchronous, so playback begins in the OnPreparedListener
                    // set below rather than here; if setDataSource throws IOException the player
                    // is released and nulled so stopRingtone finds nothing to stop.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    return;
                }
                mediaPlayer.setLooping(true);
                if (AppUtils.isAudioOutputConnected()) {
                    audioManager.setSpeakerphoneOn(false);

                } else {

                    audioManager.setSpeakerphoneOn(true);

                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });

            }
        }
    }

    /**
     * Ends the call after its entry was removed. A null model or empty miss_call_reason records
     * CALL_DROPPED_FB_REMOVED_UNKNOWN; otherwise the entry's own reason is recorded and shown as a
     * missed-call message. Any exception, including one from the transition, is sent to
     * Crashlytics and skips switchToMainScreen.
     */
    private synchronized void handleEntryRemoved(ConnectedUsersModel connectedUsersModel) {
        Log.d("IncomingCallActivity", "actionEntryRemoved: ");
        try {
            if (isFinishing()) {
                return;
            }
            if (connectedUsersModel == null || TextUtils.isEmpty(connectedUsersModel.getMiss_call_reason())) {
                CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, CallReason.CALL_DROPPED_FB_REMOVED_UNKNOWN, connectedUsersModel);
            } else {
                CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_DROPPED, connectedUsersModel.getMiss_call_reason(), connectedUsersModel);
                CallStatusManager.getInstance().showMissCallMessage(connectedUsersModel.getMiss_call_reason());
            }

            AppUtils.stopCallService();
            switchToMainScreen();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }


    }

    /**
     * Records the given state with CALL_REST_ON_RECONNECT_INCOMING_CALL and leaves only when
     * CallStateManager answers with MainActivity's simple name, compared ignoring case; for any
     * other screen name this activity stays. Connect entries are removed unless
     * CallDataManager.lastCallKey already equals this call's unique_id.
     */
    private void handleCallState(CallStateManager.CallState call_rest) {
        String forceReturnScreen = CallStateManager.CallState.handleTransitionWithReason(call_rest, CallReason.CALL_REST_ON_RECONNECT_INCOMING_CALL, connectedUser);
        if (forceReturnScreen.equalsIgnoreCase(MainActivity.class.getSimpleName())) {
            if (connectedUser != null) {
                try {
                    if (!CallDataManager.lastCallKey.equalsIgnoreCase(connectedUser.getUnique_id())) {
                        CallStatusManager.getInstance().removeConnectEntries(connectedUser);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            switchToMainScreen();

        }
    }

    /**
     * When CallDataManager.useOpenTok is set, passes the current call to
     * OpentokSessionManager.connectSession; onCreate calls this only when isIosReceiver returns
     * false.
     */
    private void disconnectSession() {

        if (CallDataManager.useOpenTok) {

            OpentokSessionManager.getInstance().connectSession(connectedUser);

        }

    }

    /**
     * Logs a push_call analytics event with push_call_screen set to 1 for push-delivered calls;
     * connectedUser must be non-null, which onCreate checks before calling.
     */
    private void logPushCall() {
        if (connectedUser.isPushCall()) {
            Bundle b = new Bundle();
            b.putInt("push_call_screen", 1);
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "push_call", b);
        }
    }

    /**
     * Sets miss_call_reason to UNREACHABLE through updateGetConnect when a call model exists,
     * records CALL_REST with CALL_REST_NO_INTERNET and returns to MainActivity.
     */
    private void handleNoInternet() {
        Log.d("IncomingCallActivity", "actionNoInternet: ");

        if (connectedUser != null) {

            CallStatusManager.getInstance().updateGetConnect(connectedUser, "miss_call_reason", CallStatusManager.MissCallReason.UNREACHABLE);

        }
        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_NO_INTERNET, connectedUser);
        switchToMainScreen();
    }

    /**
     * Fills the profile card from userDetails and picks one topic line from connectedUser; any
     * exception is only printed, leaving the remaining views as they were.
     */
    private void populateUserDetails() {

        // The ripple starts before the null check, so it animates even when no profile is
        // available.
        ripplePhoto.startRippleAnimation();

        try {
            topicOverride = "";
            if (userDetails == null) {
                return;
            }
            txtInterest.setVisibility(View.GONE);

            CallStatusManager.getInstance().logEvent("type_app_actions", "Partner - " + userDetails.getName() + "UserId - " + userDetails.getUser_id() + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            AppUtils.loadDecodedProfileImage(activity, userDetails.getProfile_pic(), ivUser);

            if (!TextUtils.isEmpty(userDetails.getLevel())) {
                AppUtils.loadImageSimple(activity, "https://assets.example/badges/" + userDetails.getLevel() + ".png", ivLevel);
            }
            if (!TextUtils.isEmpty(userDetails.getName())) {
                AppUtils.setTextOrHide(txtUserName, userDetails.getName(), false);
            }
            if (!TextUtils.isEmpty(userDetails.getCountry_name())) {
                AppUtils.setTextOrHide(txtCountry, userDetails.getCountry_name(), false);
            }
            if (!TextUtils.isEmpty(userDetails.getLanguage())) {
                txtLanguages.setText(getString(R.string.speaks) + ": " + userDetails.getLanguage());
            }
            if (!TextUtils.isEmpty(userDetails.getInstitute())) {
                txtInstitute.setText(getString(R.string.student) + userDetails.getInstitute());

            } else {
                txtInstitute.setVisibility(View.GONE);
            }


            // Calls of type talk_now hide the topic entirely and skip the lookup below.
            if (!TextUtils.isEmpty(connectedUser.getCall_type()) && connectedUser.getCall_type().equalsIgnoreCase("talk_now")) {
                txtTopic.setVisibility(View.GONE);
                return;

            }

            if (!TextUtils.isEmpty(topicOverride)) {
                txtTopic.setText(getString(R.string.exploring) + " " + topicOverride);
            } else {
                // The first match wins, in this order: hot topic name, group name plus tags,
                // group_id -1, group_id -2 (its ps_call_context text when present), group_id -4, a
                // talk_status call with a message, then group_id 0. With none of these the topic
                // view is hidden. For example, group_id -2 with an empty ps_call_context shows the
                // talk_request_in_people_search string.
                if (!TextUtils.isEmpty(connectedUser.getHot_topic_name())) {
                    txtTopic.setText(getString(R.string.exploring) + " " + connectedUser.getHot_topic_name());
                } else if (!TextUtils.isEmpty(connectedUser.getGroup_name()) && !TextUtils.isEmpty(connectedUser.getTags())) {
                    txtTopic.setText(getString(R.string.talk_request_in) + connectedUser.getGroup_name() + getString(R.string.on) + connectedUser.getTags());
                } else if (connectedUser.getGroup_id() != null && connectedUser.getGroup_id() == -1) {
                    txtTopic.setText(getString(R.string.talk_request_in_alsanex_id));
                } else if (connectedUser.getGroup_id() != null && connectedUser.getGroup_id() == -2) {
                    if (!TextUtils.isEmpty(connectedUser.getPs_call_context())) {
                        txtTopic.setText(connectedUser.getPs_call_context());
                    } else {
                        txtTopic.setText(getString(R.string.talk_request_in_people_search));
                    }
                } else if (connectedUser.getGroup_id() != null && connectedUser.getGroup_id() == -4) {
                    txtTopic.setText("Talk Buddy call");
                } else if (!TextUtils.isEmpty(connectedUser.getCall_type()) && connectedUser.getCall_type().equalsIgnoreCase("talk_status") && !TextUtils.isEmpty(connectedUser.getMessage())) {
                    txtTopic.setText(getString(R.string.talk_status_in) + connectedUser.getGroup_name() + ": " + connectedUser.getMessage());

                } else if (connectedUser.getGroup_id() != null && connectedUser.getGroup_id() == 0) {
                    txtTopic.setText(getString(R.string.reconnect_request));
                } else {
                    txtTopic.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts CallService with the r_incoming_call action unless the activity is already finishing,
     * so a late broadcast cannot restart the service while the screen is closing.
     */
    private void startCallService() {
        if (isFinishing()) {
            return;
        }
        Intent callServiceIntent = new Intent(activity, CallService.class);
        callServiceIntent.setAction("com.alsanex.action.r_incoming_call");
        activity.startService(callServiceIntent);
    }

    // Leaves the incoming call screen and opens the main screen
    private void switchToMainScreen() {
        CallStatusManager.getInstance().logEvent("type_firebase", "switch To MainScreen " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        // Ringtone, timer and CallService are stopped first so nothing keeps ringing or ticking
        // after the switch.
        stopRingtone();
        cancelTimer();
        AppUtils.stopCallService();

        Intent i = new Intent(activity, MainActivity.class);
        i.putExtra("SCREEN_TYPE", AppConstants.ScreenCode.TALK_BUDDIES_SCREEN.getScreenCode());
        // NEW_TASK with CLEAR_TASK replaces the whole task, so this call screen cannot be returned
        // to with back navigation.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Cancels and nulls the shared static timer, so the next startConnectionTimer call builds a
     * fresh one; a second call finds null and only reassigns null.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    private void cancelVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Counts down the answer window and sends a CheckCallRequest at intervals. Both settings are
     * whole seconds turned into milliseconds. With connection time "40" and check time "5", the
     * timer runs 40000 ms and ticks about every 1000 ms. A check fires once connectingTime reaches
     * 5000 and whenever its whole seconds are a multiple of 5, near 5, 10 and so on up to 35 s. A
     * non-numeric setting makes parseInt throw here.
     */
    private void startConnectionTimer() {
        final int checkCallInterval = Integer.parseInt(connectConfig.getTime()) * 1000;
        final int connectingTimeMax = Integer.parseInt(AppPreferences.getString(this, "settings_connection_time", "40")) * 1000;

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(connectingTimeMax, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("IncomingCallActivity", "onTick: " + millisUntilFinished);

                    try {

                        // Elapsed time is recomputed from the preference on each tick, e.g. 40000
                        // - 27012 = 12988 ms, whose whole seconds, 12, are not a multiple of 5, so
                        // no check is sent on that tick.
                        connectingTime = Integer.parseInt(AppPreferences.getString(activity, "settings_connection_time", "40")) * 1000 - millisUntilFinished;
                        Log.d("IncomingCallActivity", "connectingTime: " + connectingTime);
                        if (connectingTime < checkCallInterval) {
                            return;
                        }
                        if (((connectingTime / 1000) % (checkCallInterval / 1000)) == 0) {

                            // Checks are sent only when isCheck is "true", ignoring case; the
                            // answer comes back through onCheckCallResult.
                            if (connectConfig.getIsCheck().equalsIgnoreCase("true")) {
                                Log.d("IncomingCallActivity", "CallStatusWebService: ");
                                new CheckCallRequest(connectedUser, "connect", ReIncomingCallActivity.this).sendCheckCall();
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {

                    // On expiry connectingTime is pinned to the full window, e.g. 40000, so the
                    // missed-call report carries the whole wait before handleTimeOver drops the
                    // call.
                    CallStatusManager.getInstance().logEvent("type_firebase", "onFinish- " + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    Log.d("IncomingCallActivity", "onFinish: ");

                    connectingTime = Integer.parseInt(AppPreferences.getString(activity, "settings_connection_time", "40")) * 1000;

                    handleTimeOver();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Uses the Connect block from the stored ReconnectUserStatus when present, and otherwise falls
     * back to checks enabled every 5 seconds. It must run before startConnectionTimer, which
     * dereferences connectConfig.
     */
    private void loadConnectStatus() {
        //get call status
        ReconnectUserStatus reconnectUserStatus = AppPreferences.getReconnectStatus(activity, null);
        if (reconnectUserStatus != null && reconnectUserStatus.getConnect() != null) {
            connectConfig = reconnectUserStatus.getConnect();
        } else {
            connectConfig = new Connect();
            connectConfig.setIsCheck("true");
            connectConfig.setTime("5");
        }
    }

    //Called when time to accept call is exceeded
    private void handleTimeOver() {
        try {
            if (isFinishing()) {
                return;
            }
            // A timer that fires after the call was accepted, declined or dropped elsewhere only
            // logs and returns, because the state is no longer ringing.
            if (!CallStateManager.CallState.isCallRinging()) {
                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : actionTimeOver" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            }

            // The steps run in this order: record CALL_DROPPED_NO_ANSWER, set miss_call_reason to
            // NO_ANSWER, remove the connect entries, show the missed-call message, end the
            // session, report the missed call with connectingTime, then stop CallService and
            // leave.
            CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, CallReason.CALL_DROPPED_NO_ANSWER, connectedUser);

            CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : actionTimeOver" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            CallStatusManager.getInstance().updateGetConnect(connectedUser, "miss_call_reason", CallStatusManager.MissCallReason.NO_ANSWER);
            CallStatusManager.getInstance().removeConnectEntries(connectedUser);
            CallStatusManager.getInstance().showMissCallMessage(CallStatusManager.MissCallReason.NO_ANSWER.name());


            endCall();
            CallStatusManager.getInstance().sendMissedCall(connectedUser, CallStatusManager.MissCallReason.NO_ANSWER.name(), "", connectingTime + "");

            AppUtils.stopCallService();
            switchToMainScreen();
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and clears the field, so repeated calls from the several exit
     * paths do nothing after the first.
     */
    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Vibrates in the pattern 0 ms wait, 1000 ms on, 500 ms off, repeating from index 0 until
     * cancelVibrator runs.
     */
    private void startVibration() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {0, 1000, 500};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Stops the timer, ringtone and vibration, stores connectingTime on the model as its
     * accept/decline time, and opens ConnectingActivity with the model and subscribingFinished in
     * a fresh task. With no call model it returns after stopping the alerts and leaves this screen
     * open.
     */
    private void openConnectingScreen() {

        cancelTimer();
        stopRingtone();
        cancelVibrator();

        if (connectedUser == null) {
            return;
        }
        connectedUser.setAcceptDeclineTime(connectingTime);

        Intent i = new Intent(this, ConnectingActivity.class)
                .putExtra("EXTRA_IS_FROM_ACCEPT_REJECT", true)
                .putExtra("EXTRA_IS_SUBSCRIBING_FINISHED", subscribingFinished)
                .putExtra("MODEL_CONNECTED_USERS", connectedUser);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Accepting moves on only while CallStateManager still reports ringing; otherwise the call has
     * already changed state and the CALL_REST path decides whether to return to MainActivity.
     */
    private void handleAccept() {
        cancelTimer();
        stopRingtone();
        cancelVibrator();
        CallStatusManager.getInstance().logEvent("type_app_actions", "Reconnect incoming call Accepted - Connecting Time : " + connectingTime + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        if (CallStateManager.CallState.isCallRinging()) {
            openConnectingScreen();
        } else {
            handleCallState(CallStateManager.CallState.CALL_REST);
        }

    }

    /**
     * Shows whichever party is not the local user: when the stored sinch_id equals the call's
     * caller_id the receiver details are used, otherwise the caller details. If the call stopped
     * ringing meanwhile, it is treated as a removed entry with no reason, which records
     * CALL_DROPPED_FB_REMOVED_UNKNOWN.
     */
    private void setupUserDetails() {


        userDetails = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(connectedUser.getCaller_id()) ? connectedUser.getReceiver_details() : connectedUser.getCaller_details();
        populateUserDetails();

        if (!CallStateManager.CallState.isCallRinging()) {
            handleEntryRemoved(null);
        }

    }

    /**
     * Clears notifications and stops the timer and ringtone inside a try, so endSession below
     * still runs when any of those throw.
     */
    private void endCall() {

        try {

            AppUtils.clearAllNotifications();
            cancelTimer();
            stopRingtone();
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }
        endSession();
    }

    private void endSession() {
        OpentokSessionManager.getInstance().disconnectSession();
    }

    /**
     * The timer is cancelled before the finishing check so it cannot fire handleTimeOver even when
     * this screen is already closing. Declining records CALL_DROPPED_DECLINED and ends the
     * session. Unless CallDataManager.lastCallKey already equals this call's unique_id, it also
     * sets miss_call_reason to DECLINED, removes the connect entries and reports the missed call
     * with connectingTime.
     */
    private void handleDecline() {
        cancelTimer();
        if (!isFinishing()) {


            CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, CallReason.CALL_DROPPED_DECLINED, connectedUser);
            stopRingtone();
            cancelVibrator();
            CallStatusManager.getInstance().logEvent("type_app_actions", "Reconnect incoming Call Declined - Connecting Time : " + connectingTime + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            if (connectedUser != null) {
                try {

                    endSession();


                    if (!CallDataManager.lastCallKey.equalsIgnoreCase(connectedUser.getUnique_id())) {
                        CallStatusManager.getInstance().updateGetConnect(connectedUser, "miss_call_reason", CallStatusManager.MissCallReason.DECLINED);
                        CallStatusManager.getInstance().removeConnectEntries(connectedUser);
                        CallStatusManager.getInstance().sendMissedCall(connectedUser, CallStatusManager.MissCallReason.DECLINED.name(), "", connectingTime + "");
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }
            }
            AppUtils.stopCallService();
            switchToMainScreen();
        }
    }


    private void routeAudioToBluetooth() {
        // Route call audio to the bluetooth headset, after a delay once a device has just connected
        try {
            // shouldDelayAudio true gives 0 ms and false gives 3000 ms, so the routing from
            // onCreate runs at once while one triggered by ACL_CONNECTED waits 3000 ms.
            int delay = shouldDelayAudio ? 0 : 3000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
                        audioManager.setSpeakerphoneOn(false);
                        // Speakerphone is turned off and SCO enabled first; startBluetoothSco
                        // itself is only called when AppUtils reports an audio output connected.
                        audioManager.setBluetoothScoOn(true);

                        if (AppUtils.isAudioOutputConnected()) {
                            audioManager.startBluetoothSco();
                        }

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
     * Registers the ACL connect/disconnect receiver and the headset audio-state receiver; onCreate
     * calls this only when a call model was received.
     */
    private void registerBluetoothReceivers() {
        IntentFilter aclFilter = new IntentFilter();
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(aclReceiver, aclFilter);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));

    }

    /**
     * Chooses the alert from the current ringer mode: normal plays the ringtone, which still
     * checks ring volume and the ringtone preference; vibrate starts the repeating vibration;
     * silent gives no alert.
     */
    public void handleRingerMode() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                playRingtone(audioManager);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibration();
                break;
        }
    }

    /**
     * Handles each periodic check-call response. A success stores its message with a timestamp in
     * the session's recent topics and lets the call keep ringing, while a failure after the call
     * already left the ringing state is only logged. A failure while ringing drops the call with
     * the error's reason_keyword, or CALL_DROPPED_R_UNKNOWN when no keyword is present. It then
     * updates and removes the connect entries, ends the session and returns to MainActivity.
     */
    @Override
    public void onCheckCallResult(ResponseMain<Data> result) {

        try {
            CallStatusManager.getInstance().logEvent("type_firebase", "Reconnect call check user status api. Api status: " + result.isSuccess() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            if (result.isSuccess()) {
                SessionData.getInstance().getRecentTopics().add(result.getData().getMessage() + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            } else if (!CallStateManager.CallState.isCallRinging()) {
                CallStatusManager.getInstance().logEvent("type_app_actions", "Call Already Dropped. Ignoring : parseCheckCallResponse" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                return;
            } else {
                CallStatusManager.getInstance().logEvent("type_app_actions", "Dropping call : parseCheckCallResponse" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                if (result == null || result.getErrors() == null || result.getErrors().getReason_keyword() == null) {
                    CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_DROPPED, CallReason.CALL_DROPPED_R_UNKNOWN, connectedUser);

                } else {

                    CallStateManager.CallState.handleTransition(CallStateManager.CallState.CALL_DROPPED, result.getErrors().getReason_keyword(), connectedUser);
                }

                addOverlay();

                // miss_call_reason and the missed-call message use the keyword only when an errors
                // block exists; the entries are removed either way.
                if (result.getErrors() != null) {
                    CallStatusManager.getInstance().updateGetConnect(connectedUser, "miss_call_reason", result.getErrors().getReason_keyword());
                }

                CallStatusManager.getInstance().removeConnectEntries(connectedUser);
                if (result.getErrors() != null) {
                    CallStatusManager.getInstance().showMissCallMessage(result.getErrors().getReason_keyword());
                }


                endCall();
                AppUtils.stopCallService();
                switchToMainScreen();
                if (result.getErrors() != null) {
                    SessionData.getInstance().getRecentTopics().add(result.getErrors().getMessage() + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                }


            }
            // Reached after a success and after a drop, but not after the early return for an
            // already-dropped call.
            addOverlay();

        } catch (Exception e) {
            CallStatusManager.getInstance().logEvent("type_firebase", "Exception in reconnect call check user status api " + e.getMessage() + CallStateManager.currentState + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * The window flags keep the screen on, turn it on and show the activity over the lock screen
     * while the call rings.
     */
    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onAttachedToWindow();

    }

    @Override
    public void onBackPressed() {
        return;  //  Disables back button.
    }


    /**
     * ButterKnife routes both buttons here once it is bound in onCreate.
     */
    @OnClick({R.id.ll_accept, R.id.ll_decline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_accept:
                handleAccept();
                break;
            case R.id.ll_decline:
                handleDecline();
                break;

        }
    }

    /**
     * Order matters here. The keyguard is disabled and the wake lock taken before the layout is
     * set. activity is assigned before loadConnectStatus and the receivers, which read preferences
     * through it. loadConnectStatus runs before startConnectionTimer needs connectConfig.
     * ButterKnife.bind comes after setContentView so the views exist for setupUserDetails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "Buddytalk:" + this.getClass().getSimpleName());
            keyguardLock.disableKeyguard();
            wakeLock.acquire();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        setContentView(R.layout.activity_re_incoming_call);
        activity = this;
        AnalyticsHelper.logScreen(activity, "ReAcceptDeclineScreen", ReIncomingCallActivity.class.getSimpleName());

        //get call status
        loadConnectStatus();

        ButterKnife.bind(this);


        CallStatusManager.getInstance().logEvent("type_app_actions", "I am on Accept/Decline screen" + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        // These three receivers are registered whether or not a call model arrived.
        registerReceiver(callEventReceiver, CallStateManager.createActionFilter());
        registerReceiver(internetReceiver, new IntentFilter("ACTION_PRESENCE_FAILED"));
        registerReceiver(signallingReceiver, new IntentFilter("com.alsanex.ACTION_START_SIGNALLING"));


        if (AppUtils.connectBluetoothDevices()) {
            routeAudioToBluetooth();
        }
        // Without the MODEL_CONNECTED_USERS extra nothing below starts: no profile, timer,
        // service, ringing or Bluetooth receivers.
        connectedUser = (ConnectedUsersModel) getIntent().getSerializableExtra("MODEL_CONNECTED_USERS");
        if (connectedUser != null) {
            logPushCall();

            setupUserDetails();
            startConnectionTimer();
            startCallService();
            handleRingerMode();
            registerBluetoothReceivers();

            if (!CallStatusManager.getInstance().isIosReceiver(connectedUser)) {
                disconnectSession();
            }
            AlsaNex.getInstance().requestRecordPermissionIfNeeded(activity);
        }
        // The wake lock taken at the top is released here once setup has finished.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * super.onDestroy runs first; then vibration, the shared timer and the ringtone are stopped,
     * the keyguard is re-enabled and all five receivers are unregistered, with any exception only
     * printed.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

            cancelVibrator();
            cancelTimer();
            stopRingtone();
            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
            }
            unregisterReceiver(callEventReceiver);
            unregisterReceiver(internetReceiver);
            unregisterReceiver(signallingReceiver);
            unregisterReceiver(aclReceiver);
            unregisterReceiver(bluetoothStateReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volume and power keys silence the ringtone without answering and leave any vibration
     * running; returning true consumes every key press, so none reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_POWER) {
            stopRingtone();
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        // Re-applies the fullscreen, lock-screen and turn-screen-on window flags each time the
        // screen returns to the foreground.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
