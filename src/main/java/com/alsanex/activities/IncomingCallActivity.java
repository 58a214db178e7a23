/*
 * Runs the incoming-call screen: it shows the other party from the session's ConnectedUsersModel,
 * rings or vibrates by ringer mode, and starts a static CountDownTimer that periodically sends a
 * "connect" CheckCallRequest and reports a no-answer when it runs out. The call can end through
 * the accept or decline buttons, a Bluetooth headset's audio dropping from connected to
 * disconnected, a failed check result, a broadcast that the call entry was removed, or the timer
 * finishing. The paths that act end in openConnecting, which stores the ringing time on the call
 * data, returns RESULT_OK with a code and finishes. The shared CallStateManager state decides
 * whether a missed path still acts and which message it sends.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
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
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.call.CheckCallRequest;
import com.alsanex.call.CallCheckListener;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.changedata.Connect;
import com.alsanex.gson_models.changedata.TalkNowUserStatus;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.opentok.OpenTokService;
import com.alsanex.opentok.OpenTokSession;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.LightTextView;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.Set;

public class IncomingCallActivity extends BaseActivity implements CallCheckListener {
    /**
     * Static, so one timer is shared by every instance of this screen; startConnectionTimer
     * creates one only while this is null, and cancelConnectionTimer cancels it and resets it to
     * null so a later screen can start its own.
     */
    public static CountDownTimer connectionTimer;
    @BindView(R.id.ll_decline)
    LinearLayout llDecline;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_name)
    BoldTextView txtName;
    @BindView(R.id.txt_location)
    LightTextView txtLocation;
    @BindView(R.id.txt_institute)
    LightTextView txtInstitute;
    @BindView(R.id.ripple_photo)
    RippleBackground ripplePhoto;
    /**
     * Set when connected Bluetooth devices are found or an ACL connect arrives, and cleared on ACL
     * disconnect; it gates the headset accept in bluetoothStateReceiver and keeps the ringtone off
     * the speakerphone.
     */
    public boolean bluetoothConnected = false;
    private MediaPlayer ringtonePlayer;
    private Activity activity;
    private ConnectedUsersModel callData;
    private Vibrator vibrator;
    private FirebaseUserModel remoteUser;
    private Connect connectSettings;
    /**
     * Milliseconds since the connection timer started, refreshed on each tick and set to the full
     * connection time on finish; openConnecting stores it, and it is sent with the accept and
     * decline log events and every missed-call report.
     */
    private long elapsedMillis = 0;
    //receiver that receives the bluetooth headset audio state
    BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //if headset audio goes from connected to disconnected while a bluetooth device is connected,
            //the call is accepted
            Log.d("IncomingCallActivity", "onReceive: " + intent.getExtras());
            int bluetoothCurrentAudioState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
            int bluetoothPreviousAudioState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0);

            // Only the connected-to-disconnected audio transition counts, and only while
            // bluetoothConnected is set, so audio connecting, or a drop after an ACL disconnect,
            // does not accept the call.
            if (bluetoothCurrentAudioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && bluetoothConnected) {
                if (bluetoothPreviousAudioState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    acceptCall();
                }
            }
        }
    };

    /**
     * A null or empty device set leaves bluetoothConnected unchanged; otherwise each device is
     * connected and gets its own scheduled SCO start, so two devices schedule audio routing twice.
     * Runs from onCreate before registerReceivers and again on each ACL connect.
     */
    private void connectBluetoothDevices() {
        Set<BluetoothDevice> connectedBluetoothDevices = AppUtils.getConnectedBluetoothDevices();
        if (connectedBluetoothDevices != null && connectedBluetoothDevices.size() > 0) {
            bluetoothConnected = true;
            for (BluetoothDevice bluetoothDevice : connectedBluetoothDevices) {
                AppUtils.connectDevice(bluetoothDevice);
                startBluetoothAudio();
            }
        }
    }

    /**
     * Called once in onCreate; onDestroy unregisters both receivers, so they stay registered for
     * the whole lifetime of the activity.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothConnectionReceiver, intentFilter);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
    }

    /**
     * True until the first ACL connect broadcast sets it false; startBluetoothAudio reads it to
     * choose its delay.
     */
    private boolean shouldDelayAudio = true;

    private void startBluetoothAudio() {
        try {
            // The delay is 0 ms while shouldDelayAudio is still true (devices found at start) and
            // 3000 ms once an ACL connect broadcast has cleared it.
            int delayAtleast = 0;
            if (!shouldDelayAudio) {
                delayAtleast = 3000;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Voice-call audio is sent to the headset: speakerphone off, SCO flag on,
                        // then SCO started; any exception is only printed.
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setBluetoothScoOn(true);
                        audioManager.startBluetoothSco();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, delayAtleast);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //receiver which receives bluetooth connection intent if a bluetooth device is connected
    private final BroadcastReceiver bluetoothConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACL connect clears shouldDelayAudio before rescanning, so audio for the newly
            // connected device starts 3 s later; ACL disconnect only clears bluetoothConnected and
            // does not stop SCO routing here.
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    shouldDelayAudio = false;
                    connectBluetoothDevices();
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.d("IncomingCallActivity", "onReceive: " + BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    bluetoothConnected = false;
                    break;
            }
        }
    };

    /**
     * Code i goes back under "EXTRA_VALUE_INCOMING_CALL": 1 from acceptCall, 2 from declineCall, 3
     * from a no-answer or late miss, 4 from an early miss. The elapsed time is written to
     * callData, which is put back in SessionData for the next screen. If callData is null the
     * first line throws, the catch only prints it and the screen does not finish.
     */
    private void openConnecting(int i) {
        try {
            callData.setAcceptDeclineTime(elapsedMillis);
            SessionData.getInstance().setConnectedUsers(callData);

            Intent intent = new Intent(IncomingCallActivity.this, ConnectingActivity.class);
            intent.putExtra("EXTRA_VALUE_INCOMING_CALL", i);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the screen isn't finishing: removes the entry, shows the not-available
     * toast, fills callEndMessage if it is empty (the text depends on isCaller), sends the
     * missed-call report, resets the call and leaves with 3 or 4.
     */
    private void handleMissedCall(String unique_id) {
        if (!isFinishing()) {
            CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), unique_id);
            showUnavailable();
            try {
                if (TextUtils.isEmpty(CallStateManager.callEndMessage)) {
                    if (CallStateManager.isCaller) {
                        CallStateManager.callEndMessage = getString(R.string.missed_entry_deleted_receiver_side);

                    } else {
                        CallStateManager.callEndMessage = getString(R.string.missed_entry_deleted_requester_side);
                    }
                }
                CallStatusManager.getInstance().sendMissedCall(callData, CallStateManager.callEndMessage, "", elapsedMillis + "");
                AppUtils.resetCall();

                // The setting is in seconds (default 35 gives 35000 ms). The miss counts as late
                // (3) once elapsedMillis + 5000 reaches it: 30000 ms elapsed gives 3, while 12000
                // ms gives 17000 < 35000 and so 4. A non-numeric setting throws, and the catch
                // skips openConnecting.
                int time = Integer.parseInt(AppPreferences.getString(this, "SETTINGS_NO_ANSWER_TIME", "35")) * 1000;
                if ((time <= (5000 + elapsedMillis))) {
                    openConnecting(3);
                } else {
                    openConnecting(4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * With no stored status, or one whose call or connect part is null, this defaults to checking every 5 s.
     * Otherwise the stored connect part is used as is.
     */
    private void loadConnectSettings() {
        // Must run before startConnectionTimer, which reads the interval and check flag from
        // connectSettings.
        TalkNowUserStatus settingsModel = AppPreferences.getTalkNowStatus(activity, null);
        if (settingsModel == null || settingsModel.getCall() == null || settingsModel.getConnect() == null) {
            connectSettings = new Connect();
            connectSettings.setIsCheck("true");
            connectSettings.setTime("5");
        } else {
            connectSettings = settingsModel.getConnect();
        }
    }

    //starting open tok service for the incoming call
    private void startOpenTokService() {
        Intent intent = new Intent(activity, OpenTokService.class);
        intent.setAction("com.alsanex.action.incoming_call");
        activity.startService(intent);
    }

    /**
     * Nulls the static field even if it was already null, so startConnectionTimer can always build
     * a fresh timer afterwards.
     */
    private void cancelConnectionTimer() {
        if (connectionTimer != null) {
            connectionTimer.cancel();
        }
        connectionTimer = null;
    }

    //stops vibrating the phone
    private void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    //starts a timer which checks the call status at the interval given by the connect settings
    private void startConnectionTimer() {
        // Both settings are in seconds: connect time "5" gives a 5000 ms check interval and the
        // default "40" a 40000 ms countdown ticking every second. A non-numeric connect time
        // throws here before any timer exists. If a timer already exists, from this or an earlier
        // screen, no new one starts.
        final int connectInterval = Integer.parseInt(connectSettings.getTime()) * 1000;
        int noAnswerTime = Integer.parseInt(AppPreferences.getString(this, "settings_connection_time", "40")) * 1000;
        if (connectionTimer == null) {
            connectionTimer = new CountDownTimer(noAnswerTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("IncomingCallActivity", "onTick: " + millisUntilFinished);
                    try {
                        // Elapsed time is measured against the connection time read again from
                        // preferences, not against the captured countdown length.
                        elapsedMillis = (Integer.parseInt(AppPreferences.getString(activity, "settings_connection_time", "40")) * 1000) - millisUntilFinished;
                        // A check goes out when the whole elapsed seconds are a multiple of the
                        // interval: with a 5 s interval and a 40 s countdown, millisUntilFinished
                        // 29990 gives elapsedMillis 10010, and 10 % 5 == 0 sends one. Ticks before
                        // the first 5 s fail the first test, and checks run only while isCheck is
                        // "true", ignoring case.
                        if (elapsedMillis >= connectInterval && (elapsedMillis / 1000) % (connectInterval / 1000) == 0 && connectSettings.getIsCheck().equalsIgnoreCase("true")) {
                            // This activity is the listener, so each result comes back through
                            // onCheckCallResult.
                            CheckCallRequest callStatusChecker = new CheckCallRequest(callData, "connect", IncomingCallActivity.this);
                            callStatusChecker.sendCheckCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    Log.d("IncomingCallActivity", "onFinish: ");
                    // Pins elapsedMillis to the full connection time before handleNoAnswer reports
                    // it.
                    elapsedMillis = Integer.parseInt(AppPreferences.getString(activity, "settings_connection_time", "40")) * 1000;

                    handleNoAnswer();
                    DialogUtils.dismissProgress();
                }

            };
            connectionTimer.start();

        }
    }

    //marks call as not answered
    private void handleNoAnswer() {
        // Does nothing unless the shared state is still CALL_INIT or CALL_WAITING_FOR_CALL, so
        // once the call has moved on no report is sent. Unlike handleMissedCall, it always leaves
        // with code 3.
        if (!isFinishing() && (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL)) {

            if (TextUtils.isEmpty(CallStateManager.callEndMessage)) {
                CallStateManager.callEndMessage = getString(R.string.no_answer);
            }
            CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), callData.getUnique_id());
            showUnavailable();
            try {
                CallStatusManager.getInstance().sendMissedCall(callData, CallStateManager.callEndMessage, "", elapsedMillis + "");
                AppUtils.resetCall();
                openConnecting(3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //stops playing ringtone
    private void stopRingtone() {
        // The player is stopped and released before the field is nulled, so a second call, such as
        // onDestroy after accept, does nothing.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    //cancels connection timer, stops ringtone and vibration,
    //and moves to next screen
    private void acceptCall() {
        // The timer is cancelled first, so no check or no-answer can fire while the screen closes;
        // ringtone and vibration stop before leaving with code 1.
        try {
            cancelConnectionTimer();
            stopRingtone();
            stopVibration();
            CallStatusManager.getInstance().logEvent("type_app_actions", "Call Accepted - Connecting Time : " + elapsedMillis + " : " + AppUtils.formatTime(System.currentTimeMillis()));
            openConnecting(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //loads the stored call data
    private void loadCallData() {
        try {
            // The call comes from the SessionData singleton, not from the intent; if it is null,
            // nothing is bound and remoteUser stays null.
            callData = SessionData.getInstance().getConnectedUsers();
            if (callData != null) {
                // isCaller picks the other side: the receiver's details when this device placed
                // the call, the caller's otherwise.
                if (CallStateManager.isCaller) {
                    remoteUser = callData.getReceiver_details();
                } else {
                    remoteUser = callData.getCaller_details();
                }
                bindCallerDetails();
                //ends the screen if the call is no longer ringing
                if (CallStateManager.currentState != CallStateManager.CallState.CALL_INIT && CallStateManager.currentState != CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                    handleMissedCall("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //stops timer and ringtone and shows that the other person is not available
    private void showUnavailable() {
        // Stops the timer and ringtone but not vibration. Falls back to R.string.person when
        // remoteUser or its name is missing, ends any open OpenTok session and shows the toast
        // only while not finishing.
        try {
            cancelConnectionTimer();
            stopRingtone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = getString(R.string.person);
        if (remoteUser != null && !TextUtils.isEmpty(remoteUser.getName())) {
            name = remoteUser.getName();
        }
        disconnectOpenTok();
        if (!isFinishing()) {
            AppUtils.showToast(activity, name + getString(R.string.is_not_available));
        }

    }

    private void disconnectOpenTok() {
        // Ends the session only when OpenTokSession.instance is already set.
        if (OpenTokSession.instance != null) {

            OpenTokSession.getInstance(AlsaNex.getInstance()).endSession();
        }
    }

    //shows the details of the other person
    private void bindCallerDetails() {
        // Relies on remoteUser being set; loadCallData calls this only after filling it from
        // callData.
        ripplePhoto.startRippleAnimation();
        AppUtils.loadImage(this, remoteUser.getProfile_pic(), ivUser);

        txtName.setText(remoteUser.getName());

        // An empty institute or country hides that line instead of leaving blank text; an
        // institute is shown as "Student, " followed by its name.
        if (!TextUtils.isEmpty(remoteUser.getInstitute())) {
            txtInstitute.setText("Student, " + remoteUser.getInstitute());
        } else {
            txtInstitute.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(remoteUser.getCountry_name())) {
            txtLocation.setText(remoteUser.getCountry_name());
        } else {
            txtLocation.setVisibility(View.GONE);
        }

    }

    //stops call progress and finishes the activity
    private void declineCall() {
        // The timer is cancelled even when the screen is already finishing; everything else,
        // including openConnecting(2), runs only when it isn't.
        cancelConnectionTimer();
        if (!isFinishing()) {


            stopRingtone();
            stopVibration();
            CallStatusManager.getInstance().logEvent("type_app_actions", "Call Declined - Connecting Time : " + elapsedMillis + " : " + AppUtils.formatTime(System.currentTimeMillis()));
            if (callData != null) {
                try {
                    disconnectOpenTok();
                    // The missed-call report with the declined message is sent only when this
                    // call's id differs from CallStateManager.activeUniqueId, ignoring case; if
                    // they match, only the session is ended.
                    if (!CallStateManager.activeUniqueId.equalsIgnoreCase(callData.getUnique_id())) {
                        CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), callData.getUnique_id());
                        CallStateManager.callEndMessage = getString(R.string.missed_call_declined);
                        CallStatusManager.getInstance().sendMissedCall(callData, CallStateManager.callEndMessage, "", elapsedMillis + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppUtils.resetCall();
            openConnecting(2);
        }
    }

    /**
     * A failed response acts only while the call is still ringing: it takes the server's error
     * text as callEndMessage, removes the entry, reports a missed call, leaves with 3 or 4 by the
     * same rule as handleMissedCall, and records the error text with a timestamp in the recent
     * topics. A success only records its message and refreshes the overlay, and the timer keeps
     * running.
     */
    @Override
    public void onCheckCallResult(ResponseMain<Data> response) {
        try {
            if (!response.isSuccess()) {
                if (CallStateManager.currentState == CallStateManager.CallState.CALL_INIT || CallStateManager.currentState == CallStateManager.CallState.CALL_WAITING_FOR_CALL) {
                    AnalyticsHelper.logEvent(activity, "call_denied_r", null);
                    CallStateManager.callEndMessage = response.getErrors().getMessage();
                    CallStatusManager.getInstance().removeCallEntry(AppPreferences.getSinchId(), callData.getUnique_id());
                    showUnavailable();

                    CallStatusManager.getInstance().sendMissedCall(callData, CallStateManager.callEndMessage, "", elapsedMillis + "");
                    AppUtils.resetCall();
                    int time = Integer.parseInt(AppPreferences.getString(this, "SETTINGS_NO_ANSWER_TIME", "35")) * 1000;
                    if ((time <= (5000 + elapsedMillis))) {
                        openConnecting(3);
                    } else {
                        openConnecting(4);
                    }
                    SessionData.getInstance().getRecentTopics().add(response.getErrors().getMessage() + AppUtils.formatTime(System.currentTimeMillis()));
                    addOverlay();

                }
            } else {
                SessionData.getInstance().getRecentTopics().add(response.getData().getMessage() + AppUtils.formatTime(System.currentTimeMillis()));
                addOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //plays ringtone according to the ringer mode of the mobile is set to
    public void playRingtone() {
        // Silent mode gives nothing. Vibrate mode repeats 1 s on and 0.5 s off until
        // stopVibration. Normal mode plays the looping raw ringtone only when the ring volume is
        // non-zero and the ringtone preference is on.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:

                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                long[] pattern = {0, 1000, 500};
                // The '0' here means to repeat indefinitely
                // '0' is actually the index at which the pattern keeps repeating from (the start)
                vibrator.vibrate(pattern, 0);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0 && AppPreferences.isRingtoneEnabled(activity)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
                    ringtonePlayer = new MediaPlayer();
                    // The ringtone plays on the voice-call stream rather than the ring stream.
                    ringtonePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    try {
                        ringtonePlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.swiftly));
                        ringtonePlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If prepare fails, the player is released and nulled, and the break
                        // leaves the switch without playing.
                        ringtonePlayer.release();
                        ringtonePlayer = null;
                        break;
                    }
                    ringtonePlayer.setVolume(1.0f, 1.0f);
                    ringtonePlayer.setLooping(true);
                    // bluetoothConnected was set by connectBluetoothDevices earlier in onCreate,
                    // so when a headset was found the ringtone stays off the speakerphone.
                    if (!bluetoothConnected) {
                        audioManager.setSpeakerphoneOn(true);
                    }
                    ringtonePlayer.start();
                }
                break;
        }
    }

    @OnClick({R.id.ll_decline, R.id.ll_accept})
    public void onClick(View view) {
        // The view binding wires both layouts to this method; the view id picks decline or accept.
        switch (view.getId()) {
            case R.id.ll_decline:
                declineCall();
                break;
            case R.id.ll_accept:
                acceptCall();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the screen appear over the lock screen, dismiss the keyguard and turn
        // the display on when the call arrives.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        setContentView(R.layout.activity_incoming_call);
        activity = this;
        AnalyticsHelper.logScreen(activity, "AcceptDeclineScreen", IncomingCallActivity.class.getSimpleName());
        // Views must be bound before loadCallData, which fills them through bindCallerDetails.
        ButterKnife.bind(this);

        // Connect settings and call data are loaded before startConnectionTimer, which reads
        // connectSettings and uses callData on each tick.
        loadConnectSettings();
        CallStatusManager.getInstance().logEvent("type_app_actions", "I am on Accept/Decline screen" + AppUtils.formatTime(System.currentTimeMillis()));
        loadCallData();

        startConnectionTimer();
        startOpenTokService();
        registerReceiver(callActionReceiver, CallStateManager.createActionFilter());
        //check if any bluetooth device is already connected
        connectBluetoothDevices();
        // Receivers are registered after the first device scan, so that scan sees shouldDelayAudio
        // still true and starts audio with no delay.
        registerReceivers();

        // Played last so bluetoothConnected already reflects the first scan when the speakerphone
        // is chosen.
        playRingtone();

    }


    /**
     * Registered in onCreate with CallStateManager's action filter. A log update only refreshes
     * the overlay. An entry removal runs handleMissedCall only when its "unique_id" extra equals
     * this call's id, ignoring case, so removals for other calls are ignored.
     */
    BroadcastReceiver callActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.alsanex.ACTION_UPDATE_LOGS":
                    addOverlay();
                    break;
                case "com.alsanex.ACTION_ENTRY_REMOVED":
                    String unique_id = intent.getStringExtra("unique_id");

                    if (callData != null && !TextUtils.isEmpty(callData.getUnique_id()) && callData.getUnique_id().equalsIgnoreCase(unique_id)) {
                        handleMissedCall(unique_id);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer, vibration and ringtone, then unregisters all three receivers registered
        // in onCreate before the superclass teardown.
        cancelConnectionTimer();
        stopVibration();
        stopRingtone();
        unregisterReceiver(callActionReceiver);
        unregisterReceiver(bluetoothConnectionReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume and power keys silence the ringtone but leave vibration and the timer running.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                stopRingtone();
                break;
            case KeyEvent.KEYCODE_POWER:
                stopRingtone();
                break;

        }
        // Returning true for every key code marks each key-down as handled here, so the
        // superclass's default key handling is skipped for all keys.
        return true;
    }
}
