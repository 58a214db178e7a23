/*
 * Tracks the app's call state in one static field and decides which requested transitions
 * CallStatusManager carries out. Callers pass the wanted state to handleTransition, which logs the
 * pair and checks currentState against that state's allowed predecessors. It then either forwards
 * the change to CallStatusManager or drops it, and returns the simple name of the activity to show
 * or an empty string. The ringing, initiated and reconnect lists back the three membership checks.
 * createActionFilter gathers the broadcast actions that call screens listen for, and
 * DisconnectReason keeps the last disconnect cause in its own static field.
 */
package com.alsanex.util;

import android.content.IntentFilter;

import com.alsanex.activities.CallActivity;
import com.alsanex.activities.CallThumbsActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;

import java.util.ArrayList;

public class CallStateManager {
    /**
     * Read by every guard in handleTransition; null means no state has been set, which
     * CALL_GO_LIVE accepts and canReconnect counts as reconnectable.
     */
    public static CallState currentState;

    /**
     * Call bookkeeping the legacy incoming and reconnecting screens share: the message and reason
     * a missed call is reported with, which side placed the call, and the active and connected
     * call ids.
     */
    public static String callEndMessage = "";
    public static String missedReason = "";
    public static boolean isCaller;
    public static String activeUniqueId = "";
    public static String connectedUniqueId = "";

    /**
     * Returns a new filter holding nine app-specific actions on each call, so each receiver can
     * register with its own instance.
     */
    public static IntentFilter createActionFilter() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.alsanex.USER_CONNECTED");
        actionFilter.addAction("com.alsanex.ACTION_ENTRY_REMOVED");
        actionFilter.addAction("com.alsanex.ACTION_ACK_RCVD");
        actionFilter.addAction("com.alsanex.ACTION_UPDATE_LOGS");
        actionFilter.addAction("com.alsanex.ACTION_NO_ACK");
        actionFilter.addAction("com.alsanex.ACTION_WRONG_STATE");

        actionFilter.addAction("com.alsanex.ACTION_DISABLE_STOP_CONNECTING");
        actionFilter.addAction("com.alsanex.ACTION_PHONE_MUTE");
        actionFilter.addAction("com.alsanex.ACTION_ENABLE_STOP_CONNECTING");
        return actionFilter;
    }

    public enum CallState {

        CALL_REST("call_rest"),
        TSTATE("tstate"),
        LOGOUT("logout"),
        CALL_GO_LIVE("call_go_live"),
        CALL_PROGRESS("call_progress"),
        CALL_INIT("call_init"),
        CALL_WAITING_FOR_CALL("call_waitingforcall"),
        CALL_WAITING_FOR_STREAMS("call_waiting_for_streams"),
        CALL_CONNECT("call_connect"),
        CALL_RATE("call_rate"),
        CALL_DROPPED("call_dropped"),

        APP_KILLED("app_killed");


        private String state;

        CallState(String state) {
            this.state = state;
        }

        /**
         * Holds the same lock as handleTransition, since both are static synchronized on
         * CallState, and the reentrant call keeps transitions from interleaving; the enum's text
         * becomes the reason string.
         */
        public static synchronized String handleTransitionWithReason(CallState putState, CallReason reason, ConnectedUsersModel connectedUsersModel) {
            return handleTransition(putState, reason.getReason(), connectedUsersModel);
        }

        /**
         * States between the start of ringing and a connect or drop; CALL_DROPPED and CALL_CONNECT
         * are accepted only from these.
         */
        private static final ArrayList<CallState> CALL_RINGING_STATES = new ArrayList<>();

        static {
            CALL_RINGING_STATES.add(CALL_PROGRESS);
            CALL_RINGING_STATES.add(CALL_INIT);
            CALL_RINGING_STATES.add(CALL_WAITING_FOR_CALL);
            CALL_RINGING_STATES.add(CALL_WAITING_FOR_STREAMS);
        }

        private static final ArrayList<CallState> CALL_INITIATED_STATES = new ArrayList<>();

        static {
            CALL_INITIATED_STATES.add(TSTATE);
            CALL_INITIATED_STATES.add(CALL_GO_LIVE);
        }

        /**
         * States from which CALL_GO_LIVE may be entered through canReconnect, along with a null
         * currentState.
         */
        private static final ArrayList<CallState> RECONNECT_RECEIVER_STATES = new ArrayList<>();

        static {
            RECONNECT_RECEIVER_STATES.add(CALL_REST);
            RECONNECT_RECEIVER_STATES.add(APP_KILLED);
            RECONNECT_RECEIVER_STATES.add(CALL_GO_LIVE);
            RECONNECT_RECEIVER_STATES.add(TSTATE);
            RECONNECT_RECEIVER_STATES.add(CALL_RATE);

        }

        // This method indicates the destination type of the transition to the new state.
        public static synchronized String handleTransition(CallState putState, String reason, ConnectedUsersModel connectedUsersModel) {
            try {
                // Every request, accepted or ignored, appends a "current : requested" entry, for
                // example "CALL_GO_LIVE : CALL_PROGRESS", or "null : CALL_GO_LIVE" before any
                // state is set.
                SessionData.getInstance().getRecentTopics().add(currentState + " : " + putState);

                String DISPLAY_TYPE = "";


                // The guards form the forward path CALL_GO_LIVE, CALL_PROGRESS, CALL_INIT or
                // CALL_WAITING_FOR_CALL, then CALL_WAITING_FOR_STREAMS. CALL_CONNECT or
                // CALL_DROPPED follow from any ringing state, and CALL_RATE only after
                // CALL_CONNECT. Only CALL_REST, CALL_GO_LIVE and CALL_DROPPED forward the caller's
                // reason; the others pass DEFAULT_REASON.
                switch (putState) {
                    case CALL_REST:
                        if (currentState != CALL_REST) {
                            CallStatusManager.getInstance().changeCallState(putState, reason, connectedUsersModel);
                        } else {
                            ignoreState(putState, connectedUsersModel);
                        }
                        // MainActivity's name is returned even when the request is ignored because
                        // the state already is CALL_REST.
                        return MainActivity.class.getSimpleName();
                    case CALL_GO_LIVE:
                        if (currentState == null || canReconnect()) {
                            CallStatusManager.getInstance().changeCallState(putState, reason, connectedUsersModel);
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                        break;
                    case CALL_PROGRESS:
                        // Example: with currentState CALL_GO_LIVE the change is forwarded and the
                        // break leads to the empty-string return; from CALL_REST it is ignored,
                        // which also yields an empty string.
                        if (currentState == CALL_GO_LIVE) {
                            CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                        break;
                    case CALL_INIT:
                    case CALL_WAITING_FOR_CALL:
                        if (currentState == CALL_PROGRESS) {
                            CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                        break;
                    case CALL_WAITING_FOR_STREAMS:
                        // Example: from CALL_INIT the change is forwarded and "CallActivity" is
                        // returned so the caller can open the call screen.
                        if (currentState == CALL_INIT || currentState == CALL_WAITING_FOR_CALL) {
                            CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                            return CallActivity.class.getSimpleName();
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                    case CALL_DROPPED:
                        if (isCallRinging()) {
                            CallStatusManager.getInstance().changeCallState(putState, reason, connectedUsersModel);
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                        break;
                    case CALL_CONNECT:
                        if (isCallRinging()) {
                            CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                            return CallActivity.class.getSimpleName();
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }

                    case CALL_RATE:
                        if (currentState == CALL_CONNECT) {
                            CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                            return CallThumbsActivity.class.getSimpleName();
                        } else {
                            ignoreState(putState, connectedUsersModel);
                            return DISPLAY_TYPE;
                        }
                    // TSTATE, LOGOUT and APP_KILLED reach here and are forwarded whatever the
                    // current state is.
                    default:
                        CallStatusManager.getInstance().changeCallStateWithReason(putState, CallReason.DEFAULT_REASON, connectedUsersModel);
                        break;
                }

            } catch (Exception e) {
                // Any exception, including one from SessionData or CallStatusManager, is printed
                // and the method returns an empty string.
                e.printStackTrace();
            }
            return "";
        }

        public static boolean isCallRinging() {
            for (CallState ringingState : CALL_RINGING_STATES) {
                if (ringingState == currentState)
                    return true;
            }
            return false;
        }

        public static boolean isCallInitiated() {
            for (CallState callInitiated : CALL_INITIATED_STATES) {
                if (callInitiated == currentState)
                    return true;
            }
            return false;
        }

        public static boolean canReconnect() {
            // Null is accepted before the list scan so that a first CALL_GO_LIVE can pass when no
            // state was ever set.
            if (currentState == null)
                return true;
            for (CallState canReconnect : RECONNECT_RECEIVER_STATES) {
                if (canReconnect == currentState)
                    return true;
            }
            return false;
        }

        public String getState() {
            return state;
        }

    }

    /**
     * Empty: an ignored request leaves no trace beyond the recent-topics entry.
     */
    private static void ignoreState(CallState putState, ConnectedUsersModel connectedUsersModel) {
        // The state change is ignored.
    }

    public enum DisconnectReason {
        SELF_DISCONNECT,
        RECONNECT_FAILED, KILL, TIME_OVER, PRESENSE_FAILED, STATE_CHECK_FAILED, TOKBOX_SESSION_ERROR,
        TOKBOX_DISCONNECT,TOKBOX_STREAMS_DROPPED, UNKNOWN,CALVOFEN_DISCONNECT;

        /**
         * Null until clearReason or setReason first runs; setReason skips null, so only
         * clearReason brings it back to UNKNOWN.
         */
        private static DisconnectReason reason;

        public static void clearReason() {
            reason = UNKNOWN;
        }

        public static void setReason(DisconnectReason r) {
            if (r != null) reason = r;
        }

        public static DisconnectReason getReason() {
            return reason;
        }
    }

}
