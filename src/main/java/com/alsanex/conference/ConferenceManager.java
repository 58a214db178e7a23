/*
 * Runs a conference session through the SDK as a queue of requested states, taken one at a time.
 * Callers and SDK event handlers add states with postState. processQueue takes the head, records
 * it as currentState and starts the matching setup, login, logout, join or leave step.
 * Asynchronous steps set callLock so that later requests wait in the queue, and their promise
 * callbacks release it and continue with the next entry. Join attempts are delayed and counted,
 * and after too many the call is reported missed and torn down. The joined and user-joined events
 * mark the call connected once both sides are in.
 */
package com.alsanex.conference;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.call.CallDataManager;
import com.alsanex.call.CallEvent;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.Solver;
import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceStatsEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserLeftEvent;
import calvofen.com.sdk.events.success.SocketConnectEvent;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Singleton reached through getInstance; its fields are shared by public callers, the EventBus
 * handlers and promise callbacks.
 */
public class ConferenceManager {

    public static final String logTag = "f";

    /**
     * Pending states in arrival order, with index 0 running next. Entries are removed as they
     * start, and both clearData and retryLogoutLoginJoin empty the list.
     */
    private List<CallState> stateQueue = new ArrayList<CallState>();

    /**
     * The step being run. processQueue sets it when it takes an entry, and clearData resets it to
     * NONE. doLogin, doLogout and doLeave branch on it.
     */
    private CallState currentState = CallState.NONE;

    /**
     * True while an asynchronous step is in flight, and while it is set postState only enqueues.
     * It is released by step callbacks and by processQueue(true), and it is forced off by
     * requestJoin and retryLoginAndJoin.
     */
    private boolean callLock = false;

    /**
     * Guards the list add in postState and some writes of callLock; processQueue reads and removes
     * entries without it.
     */
    private ReentrantLock stateLock = new ReentrantLock();

    /**
     * Caps scheduled joins: handleMaxRetries adds one to retryCount on each scheduleJoin and gives
     * up once the count passes 5. Only clearData resets the count.
     */
    private int maxJoinRetries = 5;
    private int retryCount = 0;

    /**
     * Created lazily by scheduleJoin on the thread that schedules the join, and dropped by
     * cancelPendingJoin so the next join creates a fresh one.
     */
    public static Handler joinHandler;

    /**
     * Set by checkUsersJoined from the conference-joined and user-joined events; when both are
     * true the call counts as connected. They stay set until clearData.
     */
    private boolean isSelfJoined;
    private boolean isPartnerJoined;

    private static final ConferenceManager instance = new ConferenceManager();
    /**
     * Bridge used for SDK setup, leaving, broadcast messages and peer lookup.
     */
    private CalvofenBridge callStateHandler = new CalvofenBridge();

    private ConferenceManager() {
    }

    /**
     * The instance is created eagerly at class load, so the lock only serialises the read.
     */
    public static synchronized ConferenceManager getInstance() {
        return instance;
    }

    /**
     * Shared completion for doLogout, run when the SDK logout succeeds, fails or is skipped
     * because the socket is closed. It releases the lock. A plain LOG_OUT then continues the
     * queue, while LOG_OUT_LOG_IN posts LOG_IN, which is appended behind any entries already
     * queued.
     */
    private Runnable postLogoutRunnable =
            new Runnable() {
                @Override
                public void run() {
                    callLock = false;

                    if (CallState.LOG_OUT.equals(currentState)) {
                        processQueue(true);
                    } else if (CallState.LOG_OUT_LOG_IN.equals(currentState)) {
                        postState(CallState.LOG_IN);
                    }
                }
            };

    /**
     * Runs the head of the queue when no step holds callLock, and does nothing on an empty queue.
     * Steps that start async work return at once and continue the queue from their callbacks.
     * LOGGED_IN, LOGGED_OUT and unmatched states finish immediately, so the method recurses to
     * reach the next entry. removeLock true clears the lock first, which is what callbacks use;
     * false leaves an in-flight lock in place. Example: for [LOG_OUT, LOG_IN, JOINING], doLogout
     * starts and the call returns; the logout callback re-enters here and starts doLogin.
     */
    private void processQueue(boolean removeLock) {

        CalvofenLogger.logEvent("checkQueue " + stateQueue.size() + " : " + stateQueue.toString() + " release : " + removeLock + " - call_lock : " + callLock);

        if (removeLock)
            callLock = false;

        if(stateQueue.size() > 0) {
            Log.d(logTag, "checkQueue:  call_lock:=" + callLock);

            if(!callLock) {

                // The entry is removed before dispatch so that a step re-entering processQueue
                // sees the next entry rather than itself.
                CallState newState = stateQueue.get(0);

                stateQueue.remove(0);

                // Set before dispatch because doLogin, doLogout and doLeave check currentState.
                currentState = newState;

                switch(newState) {
                    case INIT :
                    // INIT and NONE both run SDK setup; the join is then requested from initSdk's
                    // success callback.
                    case NONE :
                        initSdk();
                        return;
                    case LOG_IN :
                        doLogin();
                        return;
                    case LOG_OUT_LOG_IN :
                    case LOG_OUT :
                        doLogout();
                        return;
                    // LOGGED_IN is posted by doLogin's success callback as a marker. Here it only
                    // logs, and the loop moves on.
                    case LOGGED_IN :
                        CalvofenLogger.logEvent("WARNING this you really wanted to post " + newState);
                        callLock = false;
                        break;
                    case LOGGED_OUT :
                        break;
                    case JOINING :
                        scheduleJoin();
                        return;
                    case LEAVE :
                    case LEAVE_JOIN :
                        doLeave();
                        return;
                    default :
                        CalvofenLogger.logEvent("WARNING THE STATE " + newState + " IS NOT MANAGEABLE RIGHT NOW !!");
                        callLock = false;
                        break;
                }

                // Reached only by states that finish synchronously; clearing the lock and
                // recursing runs the next entry.
                processQueue(true);
            }  else {
                CalvofenLogger.logEventDetail("checkQueue", "called while being locked !");
            }
        }

    }

    /**
     * usersJoined true records the local user's join, coming from the conference-joined event;
     * false records the partner's join, coming from the user-joined event. Arrival order does not
     * matter. Whichever event comes second finds both flags set, cancels any delayed join and
     * tells the call manager the call is connected. Repeat events repeat that notification while
     * both flags stay set.
     */
    private void checkUsersJoined(boolean usersJoined) {

        if (usersJoined) {
            isSelfJoined = true;
        } else {
            isPartnerJoined = true;
        }

        CalvofenLogger.logEvent("checkForUserState() := isSelfJoined - " + isSelfJoined + " : isPartnerJoined - " + isPartnerJoined);

        if (isSelfJoined && isPartnerJoined) {
            CalvofenLogger.logEvent("checkForUserState: Both users joined successfully");
            cancelPendingJoin();
            CalvofenCallManager.instance.notifyCallConnected();
        }
    }

    /**
     * Starts SDK setup through the bridge without taking callLock, so postState can still run
     * entries meanwhile. On success it requests a join; on error it only logs and queues nothing.
     * It always returns true.
     */
    private boolean initSdk() {
        CalvofenLogger.logEvent("internalInitSdk");

        callStateHandler.initializeSdk(this)
            .then(new PromiseExec<CallState, Object>() {
                @Override
                public void onCall(CallState callState, Solver<Object> solver) {
                    CalvofenLogger.logEvent("internalInitSdk done");

                    ConferenceManager.getInstance().requestJoin();
                }
            })
            .error(new ErrorPromise() {
                @Override
                public void onError(Throwable error) {
                    CalvofenLogger.logEvent("internalInitSdk error");
                    error.printStackTrace();
                }
            });
        return true;
    }

    /**
     * Takes callLock, records a pending log tag and broadcasts a log update, then logs in through
     * the SDK with the self user info. On success it drops the first queued LOG_IN and the first
     * queued LOG_OUT, since this login covers them, releases the lock and posts LOGGED_IN, which
     * processQueue passes through to the next entry. On error the lock is released and the queue
     * continues.
     */
    private void doLogin() {
        CalvofenLogger.logEvent("Trying to login : " + currentState);

        switch(currentState) {
            case LOGGED_IN :
                CalvofenLogger.logEvent("already or being logged in");
                processQueue(true);
                break;
            default :
                // Taken before the SDK call so that states posted during the login wait in the
                // queue.
                callLock = true;

                currentState = CallState.LOG_IN;

                SessionData.getInstance().getPendingTags().add("logoutAndLogin");
                AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));
                CalvofenSdk.getInstance().logUserWithChain(getUserInfo()).then(new PromiseExec<Boolean, Object>() {
                    @Override
                    public void onCall(Boolean login, Solver<Object> solver) {
                        CalvofenLogger.logEventDetail("login done", "will be managed in socket? " + login);

                        removePendingLoginLogout();

                        callLock = false;
                        postState(CallState.LOGGED_IN);
                    }
                }).error(new ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();

                        CalvofenLogger.logEventDetail("login error", error.getMessage());

                        //in case or error, just process the queue
                        processQueue(true);
                    }
                });
                break;
        }
    }

    /**
     * Acts only on LOG_OUT and LOG_OUT_LOG_IN; any other currentState returns without continuing
     * the queue. With the lock already held it calls processQueue(false), which leaves the queue
     * as it is. Otherwise it takes callLock and logs out through the SDK only when the socket is
     * open. Success, failure and a closed socket all end in postLogoutRunnable.
     */
    private void doLogout() {

        switch(currentState) {
            case LOG_OUT_LOG_IN:
            case LOG_OUT:
                if(callLock) {
                    CalvofenLogger.logEvent("already or being logged out");
                    processQueue(false);
                } else {

                    // stateLock guards only this write and is released before the SDK call.
                    lockCallLock();
                    callLock = true;
                    unlockCallLock();

                    if(CalvofenSdk.getInstance().isSocketOpen()) {
                        CalvofenSdk.getInstance().logout().then(new PromiseExec<Boolean, Object>() {
                            @Override
                            public void onCall(Boolean result, Solver<Object> solver) {
                                postLogoutRunnable.run();
                            }
                        }).error(new ErrorPromise() {
                            @Override
                            public void onError(Throwable error) {
                                postLogoutRunnable.run();
                            }
                        });
                    } else {
                        postLogoutRunnable.run();
                    }
                }
                break;
            default :// do nothing
                break;
        }
    }

    /**
     * For LEAVE and LEAVE_JOIN with no lock held, it takes callLock and asks the bridge to leave
     * the conference, and success or failure both continue the queue with the lock cleared. When
     * the lock is already held, or for any other state, it logs and continues the queue at once,
     * also clearing the lock.
     */
    private void doLeave() {

        switch(currentState) {
            case LEAVE:
            case LEAVE_JOIN:
                if(callLock) {
                    CalvofenLogger.logEvent("joining and lock -> canceling?");
                } else {
                    lockCallLock();

                    callLock = true;

                    unlockCallLock();
                    callStateHandler.leaveConference().then(new PromiseExec<Boolean, Object>() {
                        @Override
                        public void onCall(Boolean result, Solver<Object> solver) {
                            processQueue(true);
                        }
                    }).error(new ErrorPromise() {
                        @Override
                        public void onError(Throwable error) {
                            //in case of error, move on
                            processQueue(true);
                        }
                    });

                    // Returning skips the fallback below, which would continue the queue before
                    // the leave completes.
                    return;
                }
            break;
            default :
        }
        CalvofenLogger.logEvent("leave - the current State is incompatible := " + currentState);
        processQueue(true);
    }


    /**
     * Synchronized so that concurrent callers count retries one at a time. Once the app call state
     * is CALL_CONNECT, the attempt is dropped and any delayed join is cancelled. Otherwise the
     * attempt is counted and doJoin is posted with a delay that grows by one second per attempt:
     * attempts 1 to 5 wait 0, 1000, 2000, 3000 and 4000 ms. The sixth call passes maxJoinRetries
     * and ends the call instead. callLock is not taken, so a later postState can start the next
     * entry before doJoin runs.
     */
    private synchronized void scheduleJoin() {

        if (CallStateManager.currentState == CallStateManager.CallState.CALL_CONNECT) {
            cancelPendingJoin();
            return;
        }

        // handleMaxRetries increments retryCount first, so the delay below uses the new count.
        if (handleMaxRetries()) return;

        CalvofenLogger.logEvent("Join Delay : " + (retryCount - 1) * 1000);
        if (joinHandler == null)
            joinHandler = new Handler();

        joinHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doJoin();
            }
        }, (retryCount - 1) * 1000);
    }

    /**
     * Chooses a path from the socket and conference state. A closed socket replaces the queue with
     * logout, login and join, and a conference already live appends leave and join. Otherwise the
     * bridge tries the join. A null result continues the queue, false or an error retries login
     * then join, and true does nothing here, leaving completion to the joined events.
     */
    private void doJoin() {
        boolean isConnected = CalvofenSdk.getInstance().isSocketOpen();
        String state = String.valueOf(currentState);
        boolean isCallLive = isCallLive();

        CalvofenLogger.logClassEventDetail(ConnectedUsersModel.class, "join() " + state + " connected:=" + isConnected + " isLive:=" + isCallLive);

        if (!isConnected) {
            // retryLogoutLoginJoin uses processQueue(false), so the new LOG_OUT starts only if no
            // step holds callLock.
            retryLogoutLoginJoin();
            return;
        } else if (isCallLive()) {
            retryLeaveAndJoin();
        } else {
            //so we're connected
            CalvofenBridge.getInstance().checkAndJoinConference().then(new PromiseExec<Boolean, Object>() {
                @Override
                public void onCall(Boolean resultWasConnected, Solver<Object> solver) {
                    CalvofenLogger.logEventDetail("Join onCall", "result := " + resultWasConnected);
                    if(resultWasConnected == null) {
                        processQueue(true);
                    } else if(!resultWasConnected) {
                        retryLoginAndJoin();
                    }
                }
            }).error(new ErrorPromise() {
                @Override
                public void onError(Throwable error) {
                    CalvofenLogger.logEventDetail("Join onError", "error := " + error.getMessage());
                    //in case of any error, move on
                    retryLoginAndJoin();
                }
            });
        }
    }

    /**
     * Appends LOG_IN and JOINING behind any queued entries, and forces the lock off so they run
     * even with a step in flight. Each JOINING goes through scheduleJoin, so these retries still
     * count toward maxJoinRetries.
     */
    private void retryLoginAndJoin() {
        CalvofenLogger.logEvent("Retrying login and joining");
        //reset the lock to keep on working
        callLock = false;

        stateQueue.add(CallState.LOG_IN);
        stateQueue.add(CallState.JOINING);

        processQueue(true);
    }

    /**
     * LEAVE runs before JOINING because they are queued in that order, and doLeave's callback then
     * continues to the join.
     */
    private void retryLeaveAndJoin() {
        CalvofenLogger.logEvent("Retrying leave and joining");
        stateQueue.add(CallState.LEAVE);
        stateQueue.add(CallState.JOINING);

        processQueue(true);
    }

    /**
     * Clearing first means no older entry runs between the logout, login and join.
     */
    private void retryLogoutLoginJoin() {
        CalvofenLogger.logEvent("Retrying logout, login and joining");

        if(stateQueue != null)
            stateQueue.clear();

        stateQueue.add(CallState.LOG_OUT);
        stateQueue.add(CallState.LOG_IN);
        stateQueue.add(CallState.JOINING);

        processQueue(false);
    }

    /**
     * List.remove(Object) drops only the first match, so a queue holding two LOG_IN entries keeps
     * one of them.
     */
    private void removePendingLoginLogout() {
        CalvofenLogger.logEvent("Removing login and logout");
        stateQueue.remove(CallState.LOG_IN);
        stateQueue.remove(CallState.LOG_OUT);
    }

    /**
     * Counts the attempt and returns true once retryCount passes maxJoinRetries, after running the
     * whole teardown. The teardown logs a login error, sends an UNABLE_TO_JOIN missed call,
     * updates and removes the connect entries, disconnects and shows a toast. Because only
     * clearData resets retryCount, every later scheduleJoin repeats the teardown until then.
     */
    private boolean handleMaxRetries() {
        retryCount += 1;
        CalvofenLogger.logEvent("retryCount : " + retryCount + " - MAX_JOIN_RETRIES : " + maxJoinRetries);
        if (retryCount > maxJoinRetries) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_LOGIN_ERROR, "", CalvofenCallManager.instance.getConnectedUsers());
            ConnectedUsersModel connectedUsersModel = CalvofenCallManager.instance.getConnectedUsers();
            CallStatusManager.getInstance().sendMissedCall(connectedUsersModel, CallStatusManager.MissCallReason.UNABLE_TO_JOIN.name(),
                    "Calvofen join max retries reached.", "");
            CallStatusManager.getInstance().updateGetConnect(connectedUsersModel, "miss_call_reason",  CallStatusManager.MissCallReason.UNABLE_TO_JOIN);
            CallStatusManager.getInstance().removeConnectEntries(connectedUsersModel);
            disconnectCall();
            AppUtils.showToastLong(AlsaNex.getAppContext(), AlsaNex.getAppContext().getString(R.string.miss_call_unable_to_join));
            return true;
        }
        return false;
    }

    /**
     * Records the disconnect reason, queues LEAVE through leaveConference, announces
     * CALL_DISCONNECTED on the EventBus and posts LEAVE again, so the queue gains two LEAVE
     * entries. The second runs another bridge leave after the first one's callback.
     */
    private void disconnectCall() {
        CallStateManager.DisconnectReason.setReason(CallStateManager.DisconnectReason.CALVOFEN_DISCONNECT);
        getInstance().leaveConference();
        EventBus.getDefault().post(CallEvent.CALL_DISCONNECTED);
        postState(CallState.LEAVE);
    }

    private boolean isCallLive() {
        return CalvofenCallManager.instance.isConferenceLive();
    }


    /**
     * ReentrantLock.unlock throws when the current thread does not hold the lock; that exception
     * is caught, and the isLocked check skips the call when no thread holds it.
     */
    private void unlockCallLock() {
        try{
            if (stateLock.isLocked())
                stateLock.unlock();
        } catch (Exception e) {

        }
    }

    /**
     * Blocks until stateLock is free.
     */
    private void lockCallLock() {
        try{
            stateLock.lock();
        } catch (Exception e) {

        }
    }

    /**
     * The new state always goes to the end of the queue. It starts at once only when no step holds
     * callLock; otherwise it waits for that step's callback to continue the queue.
     */
    public void postState(CallState newState) {
        lockCallLock();
        stateQueue.add(newState);
        unlockCallLock();

        if(!callLock) {
            processQueue(false);
        } else {
            CalvofenLogger.logEventDetail("postNewState", "impossible to post " + newState + " locked... currentState:=" + currentState);
        }
    }

    public void postMessage(String message) {
        callStateHandler.sendBroadcastMessage(message);
    }

    public void setMuted(boolean isMuted) {
        CalvofenSdk.getInstance().getConferenceService().mute(isMuted);
    }

    /**
     * Stores the given users as participants, then starts a join. It returns false when the SDK
     * instance exists and the join was requested directly; clearData runs first there because it
     * also clears the connected users. It returns true when INIT was queued, in which case initSdk
     * requests the join after setup.
     */
    public boolean checkAndJoinConference(ConnectedUsersModel connectedUsers) {
        CalvofenLogger.logEventDetail("checkAndJoinConfernece",  "using the model user := " + connectedUsers);
        if(CalvofenSdk.getInstance() != null) {
            getInstance().clearData();
            CalvofenCallManager.instance.setUsersInConference(connectedUsers);
            getInstance().requestJoin();

            return false;
        } else {
            CalvofenCallManager.instance.setUsersInConference(connectedUsers);
            postState(CallState.INIT);

            return true;
        }
    }

    public UserInfo getUserInfo() {
        return CalvofenCallManager.instance.getSelfUserInfo();
    }

    public void leaveConference() {
        postState(CallState.LEAVE);
    }

    /**
     * requests to join in a clean manner. The join will be managed only if the current state is not already JOINING
     */
    public void requestJoin() {
        if(CallState.JOINING.equals(currentState)) {
            CalvofenLogger.logEventDetail("checkAndJoinConference", "already joining in progress");
        } else {
            // Clearing callLock lets JOINING start now even while another step is still waiting on
            // its callback.
            callLock = false;
            postState(CallState.JOINING);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending doJoin, and nulling the handler makes
     * scheduleJoin create a new one.
     */
    public void cancelPendingJoin() {
        CalvofenLogger.logEvent("Clearing join attempts");
        if (joinHandler != null) {
            joinHandler.removeCallbacksAndMessages(null);
            joinHandler = null;
        }
    }

    public void stopVideo() {
        Log.d(logTag, "stopVideo: ");
        CalvofenCallManager.instance.stopVideo();
    }

    public void startRecording() {
        Log.d(logTag, "startRecording: ");
        CalvofenCallManager.instance.startRecording();
    }

    public void stopRecording() {
        Log.d(logTag, "stopRecording: ");
        CalvofenCallManager.instance.stopRecording();
    }

    /**
     * Returns the other participant's id as held by the bridge.
     */
    public String getCallStatus() {
        return callStateHandler.getOtherUserId();
    }

    /**
     * Resets the manager for a new call: pending joins, join flags, retry count, participants,
     * bridge data, current state and queue. callLock keeps its value, and recording is stopped
     * only when the SDK instance exists.
     */
    public void clearData() {
        CalvofenLogger.logEvent("clearCalvofenData");

        cancelPendingJoin();

        isPartnerJoined = false;
        isSelfJoined = false;
        retryCount = 0;
        CalvofenCallManager.instance.clearConnectedUsers();
        currentState = CallState.NONE;
        callStateHandler.clearCalvofenData();
        stateQueue.clear();

        if (CalvofenSdk.getInstance() != null) {
            getInstance().stopRecording();
        }
    }

    /**
     * Reports join timeouts in every case, and also logs a login timeout when LOG_IN is still the
     * current step.
     */
    public void checkLoginTimeout() {
        CalvofenCallManager.instance.reportJoinTimeouts();
        if (currentState == CallState.LOG_IN) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_LOGIN_TIMEOUT, "", CalvofenCallManager.instance.getConnectedUsers());
        }
    }

    /**
     * Runs on the main thread, like the handlers below. This handler and all the others except the
     * stats one ignore events while useOpenTok is set. The end of the conference tears the call
     * down through disconnectCall.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEndedEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(ConferenceEndedEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }

        CalvofenLogger.logClassEvent(ConferenceEndedEvent.class);

        SessionData.getInstance().getPendingTags().add("ConferenceUserLeftEvent " + event.message());
        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        disconnectCall();
    }

    /**
     * Moves the app call state to CALL_WAITING_FOR_STREAMS, then counts the local join only while
     * the call is ringing or connected; in any other state LEAVE is posted.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceJoinedSuccessEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(ConferenceJoinedSuccessEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }

        CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_WAITING_FOR_STREAMS, CallReason.DEFAULT_REASON, CalvofenCallManager.instance.getConnectedUsers());

        String conferenceId = event.getConferenceId();
        String alias = event.getAliasId();
        CalvofenLogger.logClassEventDetail(ConferenceJoinedSuccessEvent.class, "joined " + conferenceId + "/" + alias);

        SessionData.getInstance().getPendingTags().add("ConferenceJoinedSuccessEvent ");
        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        if (CallStateManager.CallState.isCallRinging() || (CallStateManager.currentState == CallStateManager.CallState.CALL_CONNECT)) {
            checkUsersJoined(true);
        } else {
            CalvofenLogger.logEventDetail(event.getClass().getSimpleName(), "was trying to leave := ringingstate:=" + CallStateManager.CallState.isCallRinging() + " currentState:=" + CallStateManager.currentState);
            postState(CallState.LEAVE);
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceStatsEvent event){
        CalvofenLogger.logClassEvent(ConferenceStatsEvent.class);
    }

    /**
     * Counts the partner's join only while ringing or connected, and only when the user has info
     * whose external id the call manager reports as joined. Outside those states LEAVE is posted.
     * A user without info adds no pending tag, but the log broadcast is still sent.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserJoinedEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(ConferenceUserJoinedEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }

        if(event.getUser().getUserInfo() != null) {
            DefaultConferenceUser user = event.getUser();
            String id = user.getUserId();
            String userExtension = String.valueOf(user.getUserInfo());
            String externalId = user.getUserInfo().getExternalId();

            CalvofenLogger.logClassEventDetail(ConferenceUserJoinedEvent.class, "user joined := " + id + " " + userExtension + " " + externalId);

            SessionData.getInstance().getPendingTags().add("ConferenceUserJoinedEvent " + event.getUser().getUserInfo().getName());

        }

        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        if (CallStateManager.CallState.isCallRinging() || (CallStateManager.currentState == CallStateManager.CallState.CALL_CONNECT)) {

            if (event.getUser().getUserInfo() != null && CalvofenCallManager.instance.isUserJoined(event.getUser().getUserInfo().getExternalId()))
                checkUsersJoined(false);
        } else {
            CalvofenLogger.logEventDetail(event.getClass().getSimpleName(), "was trying to leave := ringingstate:=" + CallStateManager.CallState.isCallRinging() + " currentState:=" + CallStateManager.currentState);
            postState(CallState.LEAVE);
        }
    }

    /**
     * Any user leaving ends the call, whoever left.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserLeftEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(ConferenceUserLeftEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }


        String userId = event.getUser() != null ? event.getUser().getUserId() : "unknown user";

        CalvofenLogger.logClassEventDetail(ConferenceUserLeftEvent.class, userId);
        CalvofenLogger.logEvent("ConferenceUserLeftEvent " + event.message());
        SessionData.getInstance().getPendingTags().add("ConferenceUserLeftEvent " + event.message());
        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        disconnectCall();
    }

    /**
     * Only the "Connected" message acts. While ringing, with a conference alias known and no
     * JOINING already queued, it drops pending login and logout entries and posts JOINING, so a
     * reconnected socket resumes the join.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(SocketConnectEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }

        CalvofenLogger.logClassEventDetail(SocketConnectEvent.class, event.message());
        SessionData.getInstance().getPendingTags().add("SocketConnectEvent " + event.message());
        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        String message = event.message();
        switch (message) {
            case "Connected":
                if(CallStateManager.CallState.isCallRinging()) {
                    if((CalvofenCallManager.instance.getConferenceAlias() != null)) {
                        if(stateQueue != null && !stateQueue.contains(CallState.JOINING)) {
                            removePendingLoginLogout();
                            postState(CallState.JOINING);
                        } else {
                            CalvofenLogger.logClassEventDetail(SocketStateChangeEvent.class, "Call in ringing. JOINING already present in queue. Not adding JOINING.");
                        }
                    } else {
                        CalvofenLogger.logClassEventDetail(SocketStateChangeEvent.class, "Call in ringing. No conference alias present. Not adding JOINING.");
                    }
                } else {
                    CalvofenLogger.logClassEventDetail(SocketStateChangeEvent.class, "Call not in ringing. Not adding JOINING.");
                }
                break;
        }
    }

    /**
     * CLOSING and CLOSED both queue a login followed by a join while the call is ringing; outside
     * ringing, and for any other message, the event is only logged.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent event){

        if(CallDataManager.useOpenTok) {
            CalvofenLogger.logClassEventDetail(SocketStateChangeEvent.class, "Calvofen event received on Tokbox call. Ignoring");
            return;
        }

        String newState = event.message();

        CalvofenLogger.logClassEventDetail(SocketStateChangeEvent.class, "new state := " + newState);

        SessionData.getInstance().getPendingTags().add("SocketStateChangeEvent " + event.message());
        AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

        switch (event.message()) {
            case "CLOSING":
                if (CallStateManager.CallState.isCallRinging()) {
                    // try joining
                    CalvofenLogger.logClassEventDetail(CallStateManager.class, "isRinging state in socket closed");
                    retryLoginAndJoin();
                }
                break;
            case "CLOSED":
                if (CallStateManager.CallState.isCallRinging()) {
                    // try joining
                    CalvofenLogger.logClassEventDetail(CallStateManager.class, "isRinging state in socket closed");
                    retryLoginAndJoin();
                }
                break;
        }
    }
}
