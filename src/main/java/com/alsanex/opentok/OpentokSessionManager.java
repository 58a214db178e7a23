/*
 * Runs one audio-only OpenTok call as a process-wide singleton. connectSession resets the per-call
 * state, reads the partner's signalling mode and user id, and connects a Session whose listener
 * publishes a muted audio publisher on connect and subscribes to the first remote stream it
 * receives. Once the subscriber connects, a join handshake starts: either one fixed legacy ready
 * message, or ten user-id signals sent one second apart. onSignalReceived decides when both sides
 * are ready and then calls onCallConnected. Subscriber audio levels and stats drive reconnecting,
 * reconnected and muted broadcasts and a bandwidth and loss estimate, while disconnects, dropped
 * streams and session errors end the call.
 */
package com.alsanex.opentok;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.activities.ReIncomingCallActivity;
import com.alsanex.call.CallEvent;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.opentok.android.BaseVideoCapturer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OpentokSessionManager {

    private static final String LOG_TAG = "b";

    /**
     * Chooses which callbacks collect remote streams: false routes them through the session
     * listener's onStreamReceived/onStreamDropped, true through the publisher listener's stream
     * callbacks. resetState sets it to false at every connectSession.
     */
    private static boolean isPublisherDisabled;

    /**
     * Created lazily by getInstance and kept for the life of the process, so every field below is
     * shared across calls and must be reset per call.
     */
    private static OpentokSessionManager instance = null;

    private Session session;
    private Publisher publisher;
    private Subscriber subscriber;

    /**
     * Candidate remote streams in arrival order; the subscriber follows one of them, and
     * removeStream falls back to the first one left. Replaced at each connectSession and cleared
     * by onCallEnded.
     */
    private ArrayList<Stream> streams;

    /**
     * Countdown of consecutive zero-level audio updates while the remote stream has audio.
     * Starting from 50, silent updates 1 to 49 bring it down to 1, and the 50th and every later
     * silent update sends a reconnecting broadcast. Only a non-zero level sets it back to 50;
     * resetState leaves it alone.
     */
    private int audioSilentCount = 50;

    /**
     * Set by loadCallSettings; together with newScore or legacyScore it picks the handshake mode
     * in both startSignalling and onSignalReceived.
     */
    private boolean useNewSignalling;
    /**
     * Legacy-mode count of ready messages seen; the call connects when it reaches exactly 2.
     */
    private int readySignalCount;
    private boolean partnerSignalReceived, mySignalReceived;
    /**
     * Only one of legacyScore and newScore is non-zero per call, because loadCallSettings zeroes
     * the one that does not match the partner's mode.
     */
    private int legacyScore;
    private int newScore;
    /**
     * Partner's user id, compared with incoming signal data to recognise the partner's handshake
     * signal.
     */
    private String partnerUserId;
    private ConnectedUsersModel connectedUser;
    /**
     * Non-null only while the repeated user-id signal is scheduled; stopSignalHandler sets it to
     * null, which also stops signalRunnable from rescheduling itself.
     */
    private Handler signalHandler;
    /**
     * Number of user-id signals sent by the current signal run; reset to 0 by startSignalHandler.
     */
    private int signalTicks;
    private SessionEventListener sessionListener;
    private PublisherEventListener publisherListener;
    private SubscriberEventListener subscriberListener;

    /**
     * The no-argument Handler binds to the looper of the thread that built the singleton. It is
     * used to schedule the connection check 20 seconds after the session connects.
     */
    private Handler uiHandler = new Handler();

    /*
     #########    FIELDS FOR CALL STATISTICS   ##########
     */

    private long lastPacketsLost = 0, lastPacketsReceived = 0;
    /**
     * Stats timestamp in seconds. A value of 0 means no sample has been taken yet, so the next
     * sample starts a new window.
     */
    private double lastStatsTime = 0;
    private long lastAudioBytes = 0;
    /**
     * Lost packets divided by all packets expected in the last window of at least 3 seconds; it
     * keeps its old value when a window has no packets.
     */
    private double packetLossRatio = 0;
    /**
     * Received audio bits per second over the last window, truncated to a long.
     */
    private long audioBandwidth = 0;

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized OpentokSessionManager getInstance(){
        if(instance == null){
            instance = new OpentokSessionManager();
        }
        return instance;
    }

    private OpentokSessionManager() {
    }

    /**
     * Records an OpenTok error in the call-status log, as an app event whose error code depends on
     * the source ("Publisher", "Subscriber", or anything else as a session error), and in
     * Crashlytics. Then, only when a session is passed, it sets the disconnect reason and
     * disconnects that session. A session error that arrives while the call is still ringing is
     * also recorded as a missed call.
     */
    private void reportSessionError(Session currentSession,String source, OpentokError opentokError){

        // Stays empty when the caller passes no session, as the publisher and subscriber listeners
        // do.
        String sessionId= "";
        if (currentSession!=null){
            sessionId= currentSession.getSessionId();
        }

        Log.i(LOG_TAG, "onErrorCode: " + opentokError.getErrorCode());

        CallStatusManager.getInstance().logEvent("type_tok_box", "ApiKey : " + AppPreferences.getString(AlsaNex.getAppContext(), "settings_opentok_api_key", "YOUR_OPENTOK_API_KEY") + " Error - " + opentokError.getErrorCode() + " : " + opentokError.getMessage() + ") in session " + sessionId + " : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.i(LOG_TAG,"state : "+ CallStateManager.currentState +"onError: Error (" + opentokError.getMessage() + ") in session " + sessionId);

        String description = "Tokbox error "+source+" : " + CallStateManager.currentState + " - " + opentokError.getMessage() + ") in session " + sessionId;

        Throwable error;

         // Matching ignores case; any other source, including "Session", falls through to the
         // session error code.
         if (source.equalsIgnoreCase("Publisher")) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.TOKBOX_PUBLISHING_ERR, AppUtils.toJsonObject("message", description), connectedUser);

            error = new Throwable(description);

        }  else if (source.equalsIgnoreCase("Subscriber")) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.TOKBOX_SUBSCRIBING_ERR, AppUtils.toJsonObject("message", description), connectedUser);

             error = new Throwable(description);

        }  else {
             AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.TOKBOX_SESSION_ERR, AppUtils.toJsonObject("message", description), connectedUser);

             error = new Throwable(description);
        }

        Crashlytics.logException(error);

        Crashlytics.log(1, source, description);


        // Among the callers here, only the session listener's onError passes a session, so
        // publisher and subscriber errors are logged but do not disconnect.
        if(currentSession!=null) {
            CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.TOKBOX_SESSION_ERROR);

            currentSession.disconnect();
        }
        // Missed-call reporting applies only to session errors while ringing; after onCallEnded
        // has cleared connectedUser, the next line skips it.
        if (source.equalsIgnoreCase("Session") && CallStateManager.CallState.isCallRinging()) {

            if(connectedUser==null) return;
            CallStatusManager.getInstance().sendMissedCall(connectedUser, CallStatusManager.MissCallReason.UNABLE_TO_JOIN.name(), description, "");
            CallStatusManager.getInstance().updateGetConnect(connectedUser,"miss_call_reason",CallStatusManager.MissCallReason.UNABLE_TO_JOIN);
            CallStatusManager.getInstance().removeConnectEntries(connectedUser);

        }
    }

    /**
     * Builds an audio-only subscriber for the stream, with one listener instance receiving stream,
     * audio-level and lifecycle events, and feeds its audio stats into updateAudioStats. It does
     * nothing once disconnectSession has cleared the session.
     */
    private void subscribeToStream(Stream stream) {

        if(session == null){
            return;
        }

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - subscribeToStream : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        this.subscriberListener = new SubscriberEventListener();
        this.subscriber = new Subscriber(AlsaNex.getAppContext(), stream);
        this.subscriber.setSubscribeToAudio(true);
        this.subscriber.setSubscribeToVideo(false);
        this.subscriber.setStreamListener(subscriberListener);
        this.subscriber.setAudioLevelListener(subscriberListener);
        this.subscriber.setSubscriberListener(subscriberListener);
        this.session.subscribe(this.subscriber);

        this.subscriber.setAudioStatsListener(new SubscriberKit.AudioStatsListener() {
            @Override
            public void onAudioStats(SubscriberKit subscriberKit, SubscriberKit.SubscriberAudioStats subscriberAudioStats) {
                updateAudioStats(subscriberAudioStats);
            }
        });
    }

    /**
     * Turns cumulative subscriber counters into per-window figures. Windows last at least 3
     * seconds, and the loss ratio is lost delta over (received delta plus lost delta). For
     * example, lost 100→110 and received 1000→1190 give 10 / (190 + 10) = 0.05. Bytes 40000→52000
     * over 4 seconds give 8 × 12000 / 4 = 24000 bps.
     */
    private void updateAudioStats(SubscriberKit.SubscriberAudioStats stats){

        double timestampSec = stats.timeStamp / 1000.0;

        // Initialize on the first stats sample
        if(lastStatsTime == 0){
            lastStatsTime = timestampSec;
            lastAudioBytes = stats.audioBytesReceived;
        }

        double statsInterval = 3.0;

        if(timestampSec - lastStatsTime >= statsInterval){
            // On the first completed window lastPacketsReceived is still 0, so no loss ratio is
            // computed; the counters saved below make the next window comparable.
            if(lastPacketsReceived != 0){
                long packetsLostDelta = stats.audioPacketsLost - lastPacketsLost;
                long packetsReceivedDelta = stats.audioPacketsReceived - lastPacketsReceived + packetsLostDelta;

                // Guards the division; if no packets arrived or were lost in the window, the
                // previous ratio is kept.
                if(packetsReceivedDelta > 0){
                    packetLossRatio = ((double) packetsLostDelta) / (double) packetsReceivedDelta;
                }
            }

            lastPacketsLost = stats.audioPacketsLost;
            lastPacketsReceived = stats.audioPacketsReceived;
            // Measured against the window start, so the divisor is at least 3 seconds and never
            // zero here.
            double bandwidth = 8 * (stats.audioBytesReceived - lastAudioBytes) / (timestampSec - lastStatsTime);
            audioBandwidth = (long) bandwidth;
            lastStatsTime = timestampSec;
            lastAudioBytes = stats.audioBytesReceived;
            Log.d(LOG_TAG, "Audio bandwidth (bps): " + audioBandwidth + " Audio Bytes received: " + stats.audioBytesReceived + " Audio packet lost: " + stats.audioPacketsLost + " Audio packet loss ratio: "+ packetLossRatio);
        }

    }

    /**
     * Returns true when there is no current session or the callback's session id differs, so
     * callbacks from a replaced or disconnected session are ignored. Any exception thrown during
     * the comparison is logged and treated as a match, so the callback carries on.
     */
    private boolean isUnmatchedSession(Session currentSession, String method) {

        try {
            if (session == null || !session.getSessionId().equalsIgnoreCase(currentSession.getSessionId())) {
                // report and abort operation
                Crashlytics.logException(new Throwable("Unmatched Session - " + method));
                return true;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Both callers check that subscriber is non-null first, which this method relies on. When the
     * removed stream is the one being followed, it moves to the first remaining stream; if none
     * remain, subscriber stays null until a new stream arrives.
     */
    private void removeStream(Stream stream) {
        streams.remove(stream);

        if (subscriber.getStream().equals(stream)) {
            subscriber = null;
            if (!streams.isEmpty()) {
                subscribeToStream(streams.get(0));
            }
        }
    }


    /**
     * A new instance is made for each subscriber in subscribeToStream.
     */
    public class SubscriberEventListener implements SubscriberKit.AudioLevelListener, SubscriberKit.StreamListener, SubscriberKit.SubscriberListener {

        @Override
        public void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel) {

            try {
                // The subscriber can be cleared by removeStream or disconnectSession between level
                // updates.
                if (OpentokSessionManager.this.subscriber == null) {
                    return;
                }

                // When the remote stream has audio disabled, every update sends a muted broadcast
                // and the silence countdown is left unchanged.
                if (OpentokSessionManager.this.subscriber.getStream().hasAudio()) {

                    if (audioLevel == 0) {
                        if (audioSilentCount > 1) {
                            audioSilentCount--;
                        } else {
                            sendReconnectingBroadcast();
                        }
                    } else {
                        // Sent on every non-silent update, not only after a reconnecting
                        // broadcast.
                        sendReconnectedBroadcast();
                        audioSilentCount = 50;
                    }
                } else {
                    sendCallMutedBroadcast();
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

        @Override
        public void onConnected(SubscriberKit subscriber) {
            Log.i(LOG_TAG, "Subscriber connected");

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Subscriber onConnected : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            // Speakerphone is turned off unless ReIncomingCallActivity is the top activity.
            if (!AppUtils.getTopActivityClassName().equalsIgnoreCase(ReIncomingCallActivity.class.getName()))
                disableSpeakerphone();

            // The handshake starts only after this device is receiving the partner's audio stream.
            checkAndStartSignalling();
        }

        @Override
        public void onDisconnected(SubscriberKit subscriberKit) {
        }

        @Override
        public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {

            // Passing no session means the error is only logged; the call is not disconnected
            // here.
            reportSessionError(null, "Subscriber",opentokError);
        }

        @Override
        public void onReconnected(SubscriberKit subscriberKit) {

            Log.i(LOG_TAG, "Reconnected");
        }
    }



    /**
     * Its stream callbacks act only when isPublisherDisabled is true, which mirrors the session
     * listener's stream handling with the flag inverted.
     */
    private class PublisherEventListener implements PublisherKit.PublisherListener {

        @Override
        public void onError(PublisherKit publisherKit, OpentokError opentokError) {
            Log.i(LOG_TAG, "Publisher exception: " + opentokError.getMessage());
            reportSessionError(null, "Publisher",opentokError);
        }

        @Override
        public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
            // Subscribe to the stream if we don't have a subscriber yet
            Log.i(LOG_TAG,"onStreamCreated ");
                // The first stream is subscribed at once, and later ones are kept in streams as
                // fallbacks for removeStream.
                if (isPublisherDisabled) {
                    streams.add(stream);
                    if (subscriber == null) {
                        Log.i("Publisher","Value: "+stream.getConnection().getData());
                        Log.i("Publisher_ar","Publisher streams: "+streams.size());
                        subscribeToStream(stream);
                    }
                }
        }

        @Override
        public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
            if (isPublisherDisabled) {
                if (subscriber != null) {
                    removeStream(stream);
                }
            }
        }
    }
    /**
     * One instance is created per connectSession and registered for session, reconnection and
     * signal events.
     */
    private class SessionEventListener implements Session.SessionListener, Session.SignalListener, Session.ReconnectionListener {

        @Override
        public void onReconnected(Session session) {
            Log.i(LOG_TAG, "Session has been reconnected");
        }

        @Override
        public void onReconnecting(Session session) {
            Log.i(LOG_TAG, "Reconnecting the session " + session.getSessionId());
        }

        @Override
        public void onConnected(Session session) {

            if (isUnmatchedSession(session, "Session onConnected"))
                return;

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Session onConnected : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            Log.i(LOG_TAG, "Connected to the session.");

            // The publisher is created at most once per connected session; disconnectSession sets
            // it back to null.
            if (publisher == null) {
                publisherListener = new PublisherEventListener();

                publisher = new Publisher(AlsaNex.getAppContext(), "publisher", true, false);

                publisher.setPublishVideo(false);
                publisher.setPublishAudio(true);
                publisher.setPublisherListener(publisherListener);

                // Audio-only publisher: the capturer never produces video frames
                publisher.setCapturer(new BaseVideoCapturer() {

                    @Override
                    public void init() {
                    }

                    @Override
                    public int startCapture() {
                        return 0;
                    }

                    @Override
                    public int stopCapture() {
                        return 0;
                    }

                    @Override
                    public boolean isCaptureStarted() {
                        return false;
                    }

                    @Override
                    public CaptureSettings getCaptureSettings() {
                        return null;
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onResume() {
                    }

                    @Override
                    public void destroy() {
                    }

                });

                // Publishing and then muting straight away puts the publisher in the session
                // without sending audio until unmutePublisher is called.
                OpentokSessionManager.this.session.publish(publisher);
                mutePublisher();
            }

            if(uiHandler!=null){
                // 20 seconds after connecting, connectionCheckRunnable logs the quality assessment
                // if a session still exists.
                uiHandler.postDelayed(connectionCheckRunnable, 20000);
            }

        }

        private Runnable connectionCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, because disconnectSession may have cleared the
                // session during the delay.
                if(session!=null) {
                    getConnectionQuality();
                }
            }
        };


        @Override
        public void onDisconnected(Session currentSession) {
            Log.i(LOG_TAG, "Disconnected from the session.");

            // Skipping unmatched sessions keeps an old session's disconnect from ending a newer
            // call.
            if (isUnmatchedSession(currentSession, "Session onDisconnected"))
                return;

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Session onDisconnected : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));


            // The reason is set before onCallEnded sends the end broadcast.
            CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.TOKBOX_DISCONNECT);

            onCallEnded();
        }

        @Override
        public void onStreamReceived(Session currentSession, Stream stream) {
            Log.i(LOG_TAG,"onStreamReceived ");
            if (isUnmatchedSession(currentSession, "Session onStreamReceived"))
                return;

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Session onStreamReceived : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            // Runs for every matching stream, before deciding whether to subscribe to it.
            CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_WAITING_FOR_STREAMS, CallReason.DEFAULT_REASON, connectedUser);

            if (!isPublisherDisabled) {
                streams.add(stream);
                if (subscriber == null) {
                    subscribeToStream(stream);
                }
            }
        }

        @Override
        public void onStreamDropped(Session currentSession, Stream stream) {
            Log.i(LOG_TAG, "onStreamDropped " + currentSession.getSessionId());

            if (isUnmatchedSession(currentSession, "Session onStreamDropped"))
                return;

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Session onStreamDropped : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            // Any stream dropped from the current session ends the call below, even if
            // removeStream has just moved the subscriber to another stream.
            if (!isPublisherDisabled) {
                if (subscriber != null) {
                    removeStream(stream);
                }
            }

            CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.TOKBOX_STREAMS_DROPPED);

            onCallEnded();
        }
        
        @Override
        public void onError(Session currentSession, OpentokError opentokError) {
            Log.i(LOG_TAG, "Session exception: " + opentokError.getMessage());
            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - Session onError : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
            // Passes the session, so reportSessionError disconnects it.
            reportSessionError(currentSession,"Session",opentokError);

        }


        @Override
        public void onSignalReceived(Session currentSession, String type, String data, Connection connection) {

            if (isUnmatchedSession(currentSession, "Session onSignalReceived"))
                return;

            Log.d(LOG_TAG,"onSignalReceived: ");

            // Newer partner apps exchange user ids, older ones send a fixed ready message
            if ((useNewSignalling && newScore >= 156) || (!useNewSignalling && legacyScore >= 80)) {

                // Captured before the flags change, so onCallConnected fires only on the signal
                // that completes the pair. For example, own echo first, then the partner's signal:
                // both flags become true and alreadyConnected is false, so the call connects; any
                // later repeat returns early.
                boolean alreadyConnected = mySignalReceived && partnerSignalReceived;
                if(data.equalsIgnoreCase(partnerUserId)){
                    Log.i(LOG_TAG, "onSignalReceived:  - Partner " + data);
                    partnerSignalReceived = true;
                } else if(data.equalsIgnoreCase(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""))) {
                    Log.i(LOG_TAG, "onSignalReceived:  - Self " + data);
                    mySignalReceived = true;
                }

                CallStatusManager.getInstance().logEvent("type_app_actions", "Signal Received : " + data + " : My Signal - " + mySignalReceived + " : Partner Signal - " + partnerSignalReceived +AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                if(!mySignalReceived || !partnerSignalReceived || alreadyConnected){
                    return;
                }
            } else {
                // In legacy mode both sides send the same text, so the count reaches 2 with this
                // device's own echo plus the partner's.
                // Any other signal is ignored, so one arriving after the second ready signal does
                // not call onCallConnected again.
                if (!data.equalsIgnoreCase("Ready. Subscribed to streams.")) {
                    return;
                }
                readySignalCount++;
                if (readySignalCount != 2) {
                    return;
                }
            }

            onCallConnected();

        }
    }

    /**
     * Starts CallService with the connected-users model under the call-connected action.
     */
    public void startStickyService(ConnectedUsersModel connectedUsers) {
        CalvofenLogger.logEvent("OpentokUtils - startStickyService()");

        Intent intent = new Intent(AlsaNex.getAppContext(), CallService.class);
        intent.putExtra("MODEL_CONNECTED_USERS", connectedUsers);
        intent.setAction("com.alsanex.ACTION_CALL_CONNECTED");
        AlsaNex.getAppContext().startService(intent);
    }

    /**
     * Does nothing without a publisher; SDK exceptions are logged and swallowed.
     */
    public void mutePublisher() {
        try {
            if (publisher == null) {
                return;
            }
            publisher.setPublishAudio(false);
            publisher.setPublishVideo(false);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts a new call on a fresh Session. Per-call state is reset and any running signal timer
     * is stopped before the new session exists, so a leftover timer cannot signal into it.
     */
    public void connectSession(ConnectedUsersModel connectedUsers) {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - sessionConnect : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.d(LOG_TAG,"sessionConnect: ");

        resetState();

        stopSignalHandler();

        this.connectedUser = connectedUsers;

        streams = new ArrayList<>();
        readySignalCount = 0;
        partnerSignalReceived = mySignalReceived = false;

        // Must run before connecting, because signal callbacks read the mode, scores and
        // partnerUserId that it sets.
        loadCallSettings(this.connectedUser);

        Log.d(LOG_TAG, "API_KEY: " + AppPreferences.getString(AlsaNex.getAppContext(),"settings_opentok_api_key","YOUR_OPENTOK_API_KEY"));
        Log.d(LOG_TAG, "PUB_TOKEN: [redacted]");
        Log.d(LOG_TAG, "SESSION_ID: " + connectedUsers.getSession_id());

        // Initialize and Connect to the session
        Session.SessionOptions sessionOptions = new Session.SessionOptions() {
            @Override
            public boolean useTextureViews() {
                return true;
            }
        };

        // Initialize listener and set it
        sessionListener = new SessionEventListener();
        // The listeners are attached before connect is called, so the connection callbacks reach
        // them.
        session = new Session(AlsaNex.getAppContext(), AppPreferences.getString(AlsaNex.getAppContext(),"settings_opentok_api_key","YOUR_OPENTOK_API_KEY"), connectedUsers.getSession_id(),sessionOptions);
        session.setSessionListener(sessionListener);
        session.setReconnectionListener(sessionListener);
        session.setSignalListener(sessionListener);
        session.connect(connectedUsers.getPub_token());
    }

    /**
     * Turns audio back on; video always stays off.
     */
    public void unmutePublisher() {
        try {
            if (publisher == null) {
                return;
            }
            publisher.setPublishAudio(true);
            publisher.setPublishVideo(false);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * With the same threshold test as onSignalReceived, the user-id mode starts the repeating
     * timer, and otherwise a single legacy ready message is sent.
     */
    public void startSignalling() {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - startSignalling : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        if ((useNewSignalling && newScore >= 156) || (!useNewSignalling && legacyScore >= 80)) {
            startSignalHandler();
        } else {
            sendLegacySignal();
        }
    }

    /**
     * Tears down the subscriber, then the publisher, then the session, setting each to null. A
     * cleared session makes later callbacks from it unmatched and stops pending signal sends. If
     * an exception is thrown partway, it is logged and the remaining fields stay set.
     */
    public void disconnectSession() {

        try {

            CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - disconnectSession : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            if(session == null){
                return;
            }

            if (this.subscriber != null) {
                session.unsubscribe(this.subscriber);
                this.subscriber.destroy();
                subscriber = null;
            }


            if (this.publisher != null) {
                session.unpublish(this.publisher);
                this.publisher.destroy();
                this.publisher = null;
            }


            session.disconnect();
            session = null;

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Sends the fixed ready text that onSignalReceived counts in legacy mode.
     */
    public void sendLegacySignal() {

        if(session == null){
            return;
        }

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - sendSignalOld : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.d(LOG_TAG,"sendSignalOld: ");
        session.sendSignal("call_join_sync", "Ready. Subscribed to streams.");
    }

    /**
     * Sends this device's stored user id, which the partner compares with its own partnerUserId.
     */
    public void sendUserSignal() {

        if(session == null){
            return;
        }

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - sendSignalNew : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.d(LOG_TAG,"sendSignalNew: ");
        session.sendSignal("call_join_sync", AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
    }

    /**
     * While signalTicks runs from 0 to 9, each run sends one signal and schedules the next for one
     * second later, which makes ten signals in total. The run that finds signalTicks at 10 stops
     * the handler. onCallConnected can stop it earlier.
     */
    private Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(LOG_TAG, "signalRunnable run: ");
            if(signalTicks == 10){
                stopSignalHandler();
            } else {
                signalTicks++;
                sendUserSignal();

                // stopSignalHandler may clear the handler while a signal is being sent, so the
                // reschedule is guarded.
                if(signalHandler != null){
                    signalHandler.postDelayed(signalRunnable, 1000);
                }
            }
        }
    };

    /**
     * Binds a new Handler to the calling thread's looper, and the first signal goes out with no
     * delay.
     */
    public void startSignalHandler() {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - startSignalHandler : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.d(LOG_TAG,"startSignalHandler: ");
        signalTicks = 0;
        signalHandler = new Handler();
        signalHandler.postDelayed(signalRunnable, 0);
    }
    /**
     * Reports "Bad Connection" below 25000 bps or above 5% loss, "Good Connection" otherwise, and
     * "No Connection" without a session. The 24000 bps example above therefore rates as bad, and
     * so does any point before the first 3-second window, while bandwidth is still 0.
     */
    public String getConnectionQuality(){
        if(session != null){

            Log.d(LOG_TAG,"Check audio quality stats data");

            if(audioBandwidth < 25000 || (packetLossRatio > 0.05)){
                Log.d(LOG_TAG,"You can't connect successfully");
                return "Bad Connection";
            }

            Log.d(LOG_TAG,"Your bandwidth is too low for video");

            return "Good Connection";
        }
        return "No Connection";
    }

    private void loadCallSettings(ConnectedUsersModel connectedUsers) {
        // Decides whether the partner uses the user-id handshake; only the score for that mode is
        // loaded.
        useNewSignalling = CallStatusManager.getInstance().isIosReceiver(connectedUsers);

        if (useNewSignalling) {
            newScore = CallStatusManager.getInstance().getPartnerAppVersion(connectedUsers);
            legacyScore = 0;
        } else {
            newScore = 0;
            legacyScore = CallStatusManager.getInstance().getPartnerVersion(connectedUsers);
        }


        // If this device's stored id matches the caller id, the partner is the receiver; otherwise
        // the partner is the caller.
        FirebaseUserModel partnerDetail = AppPreferences.getString(AlsaNex.getAppContext(), "sinch_id", "").equalsIgnoreCase(connectedUsers.getCaller_id()) ?
                connectedUsers.getReceiver_details() : connectedUsers.getCaller_details();

        partnerUserId = partnerDetail.getUser_id();
    }

    /**
     * Broadcast with only an action set, sent on each non-silent audio update.
     */
    private void sendReconnectedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.alsanex.ACTION_CALL_RECONNECTED");
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    /**
     * Sent on each silent update once the silence countdown has run out.
     */
    private void sendReconnectingBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.alsanex.ACTION_CALL_RECONNECTING");
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    private void sendCallMutedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.alsanex.ACTION_CALL_MUTED");
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    /**
     * Resets per-call state; zeroing lastStatsTime makes the next stats sample start a new window.
     */
    private void resetState() {

        isPublisherDisabled = false;

        streams = new ArrayList<>();

        readySignalCount = 0;

        partnerSignalReceived = mySignalReceived = false;

        lastPacketsLost = lastPacketsReceived = 0;
        lastStatsTime = lastAudioBytes = 0;
        packetLossRatio = 0;
        audioBandwidth = 0;
    }

    /**
     * Turns off speakerphone output through the system AudioManager.
     */
    private void disableSpeakerphone() {
        AudioManager audioManager = ((AudioManager) AlsaNex.getAppContext().getSystemService(Context.AUDIO_SERVICE));
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * If ReIncomingCallActivity is on top, starting the handshake is left to whatever receives
     * ACTION_START_SIGNALLING; otherwise it starts here.
     */
    private void checkAndStartSignalling() {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - checkAndStartSignalling : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        Log.d(LOG_TAG,"checkAndStartSignalling: ");

        if (!AppUtils.getTopActivityClassName().equalsIgnoreCase(ReIncomingCallActivity.class.getName())) {
            startSignalling();
        } else {
            broadcastStartSignalling();
        }
    }

    private void broadcastStartSignalling() {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - broadcastStartSignalling : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()) );

        Log.d(LOG_TAG,"broadcastStartSignalling: ");

        Intent intent = new Intent();
        intent.setAction("com.alsanex.ACTION_START_SIGNALLING");
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    /**
     * Stops the repeating signal before reporting the connection, clears any pending disconnect
     * reason, starts the call service and posts CALL_CONNECTED on the default EventBus.
     */
    private void onCallConnected() {

        CallStatusManager.getInstance().logEvent("type_app_actions", "Opentok - callConnected : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        stopSignalHandler();

        CallStateManager.DisconnectReason.clearReason();

        startStickyService(this.connectedUser);

        EventBus.getDefault().post(CallEvent.CALL_CONNECTED);
    }

    /**
     * Clears streams and connectedUser, so a later session error skips missed-call reporting. It
     * stops the signal timer and broadcasts the call end, but leaves the session itself connected.
     */
    private void onCallEnded(){

        if(streams != null) {
            streams.clear();
        }

        connectedUser = null;

        stopSignalHandler();

        Intent intent = new Intent();
        intent.setAction("com.alsanex.ACTION_CALL_END");
        AlsaNex.getAppContext().sendBroadcast(intent);
    }

    /**
     * Removes any pending signal run and clears the handler, so the guard in signalRunnable stops
     * it from rescheduling itself.
     */
    private void stopSignalHandler() {

        if (signalHandler != null && signalRunnable != null) {
            Log.d(LOG_TAG, "stopSignalHandler: " );

            signalHandler.removeCallbacks(signalRunnable);
            signalHandler = null;
        }
    }
}
