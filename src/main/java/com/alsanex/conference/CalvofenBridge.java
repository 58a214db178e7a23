/*
 * Starts the Calvofen SDK and runs the create, join and leave steps of a call conference, handing
 * each result to callers as a Promise. All shared call state (self identity, conference alias,
 * liveness, socket status, partner id) is read from the single CalvofenCallManager instance. That
 * means setUsersInConference must have stored a connected-users model before
 * createAndJoinConference can get a non-null alias. initializeSdk is the only method here that
 * calls CalvofenSdk.initialize, and every other SDK call goes through CalvofenSdk.getInstance().
 * checkAndJoinConference checks liveness and socket state, then hands off to
 * createAndJoinConference. Each milestone adds a tag to SessionData and sends an
 * ACTION_UPDATE_LOGS broadcast.
 */
package com.alsanex.conference;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.CallStateManager;
import com.calvofen.toolkit.controllers.CalvofenToolkit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;
import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.core.services.AudioService;
import calvofen.com.sdk.events.success.ConferenceStatsEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.json.internal.MetadataHolder;
import calvofen.com.sdk.models.ConferenceResponse;

/**
 * This class is responsible for starting Calvofen sdk and setting up / creating or joining / leaving a
 * conference.
 */

public class CalvofenBridge {
    /**
     * Every instance, including those made through the public constructor, delegates to the same
     * CalvofenCallManager.instance.
     */
    private static final CalvofenBridge instance = new CalvofenBridge();

    /**
     * Set once in the constructor to the shared manager singleton, so every bridge reads and
     * changes the same call state.
     */
    private CalvofenCallManager session;

    public CalvofenBridge() {
        session = CalvofenCallManager.instance;
    }

    /**
     * The instance is created when the class loads, so this never returns null; the lock only
     * guards this read.
     */
    public synchronized static CalvofenBridge getInstance() {
        return instance;
    }

    /**
     * This is the session id of the stored connected-users model, or null when no model has been
     * set.
     */
    private String getConferenceAlias() {
        return session.getConferenceAlias();
    }

    /**
     * On success resolves CallState.INIT after the EventBus, toolkit and SDK setup all finish in
     * this same call.
     */
    public Promise<CallState> initializeSdk(final ConferenceManager conferenceManager) {
        return new Promise<CallState>(new PromiseSolver<CallState>() {
            @Override
            public void onCall(Solver<CallState> d_promise) {
                CalvofenLogger.logEvent("initSdkAndJoinCall");
                // With no stored user id, it returns before any registration or setup, and the
                // promise is never resolved or rejected.
                if (TextUtils.isEmpty(AppPreferences.getUserId())) {
                    return;
                }

                // greenrobot EventBus throws if a subscriber is registered twice, so repeated
                // initialization checks first.
                if (!EventBus.getDefault().isRegistered(conferenceManager)) {
                    EventBus.getDefault().register(conferenceManager);
                }

                // Initialize the toolkit
                CalvofenToolkit.initialize((Application) AlsaNex.getAppContext(), EventBus.getDefault());

                // Initialize the SDK
                CalvofenSdk.initialize((Application) AlsaNex.getAppContext(),
                        "MnZlY28zM3NlNmZmOA==",
                        "NW85M3B1bm11NzFuYzQwdDA4YjlnaHM0bWM=",
                        getSelfUserInfo());

                // Turns off the SDK's sound manager before this bridge registers with the SDK
                // instance.
                AudioService.getSoundManager().disable();
                // Registers this bridge with the SDK; its only subscriber method is onEvent for
                // ConferenceStatsEvent.
                CalvofenSdk.getInstance().register(AlsaNex.getAppContext(), CalvofenBridge.this);

                d_promise.resolve(CallState.INIT);
            }
        });
    }

    /**
     * Fire-and-forget: the success step is empty, and the default error handler only logs, because
     * it has no promise to reject.
     */
    public void sendBroadcastMessage(String message) {
        //Send message to everyone connected to the conference
        CalvofenSdk.getInstance().getConferenceService().sendBroadcastMessage(message).then(new eu.codlab.simplepromise.solve.PromiseExec() {
            @Override
            public void onCall(Object o, Solver _promise) {
            }
        }).error(CalvofenLogger.createDefaultErrorHandler());
    }

    /**
     * Delegates to the manager, which rebuilds the info from preferences when it is missing or has
     * an empty external id.
     */
    public UserInfo getSelfUserInfo() {
        return session.getSelfUserInfo();
    }

    /**
     * Resolves null when the call is not ringing and true only after a successful join with the
     * socket open. It resolves false on a failed create or join, and rejects on an SDK error.
     */
    Promise<Boolean> createAndJoinConference() {
        return new Promise<Boolean>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> _promise) {
                CalvofenLogger.logEventDetail("createConference", "isRinging:=" + CallStateManager.CallState.isCallRinging() + " / conferenceAlias:=" + getConferenceAlias());

                // When not ringing, it resolves with null instead of false and never touches the
                // SDK, so callers receive a third outcome.
                if (!CallStateManager.CallState.isCallRinging()) {
                    _promise.resolve((Boolean) null);
                    CalvofenLogger.logEventDetail("createConference", "resolving null - not ringingstate");
                } else {
                    SessionData.getInstance().getPendingTags().add("createConference");
                    AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

                    // Asks the SDK for live recording and stats on the new conference.
                    MetadataHolder metaData = new MetadataHolder().isLiveRecording(true).setStats(true);
                    // Create and join a Calvofen conference

                    CalvofenSdk.getInstance().getConferenceService().create(getConferenceAlias(), metaData, null).then(new eu.codlab.simplepromise.solve.PromiseExec() {
                        @Override
                        public void onCall(Object o, Solver _promise) {
                            ConferenceResponse conferenceResponse = (ConferenceResponse) o;
                            //The conference has been created, now we join it
                            if (conferenceResponse != null) {
                                // Resolves this step with the join promise; the next step reads
                                // its outcome as a Boolean.
                                _promise.resolve(CalvofenSdk.getInstance().getConferenceService()
                                        .join(conferenceResponse.getConfId()));
                            } else {
                                // Here _promise is this step's own parameter and shadows the outer
                                // one. The false therefore goes to the next step, which logs
                                // CALVOFEN_JOIN_ERROR as well and passes false outward.
                                AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_CREATE_ERROR, "onCall: subscribe result false > " + _promise, CalvofenCallManager.instance.getConnectedUsers());
                                _promise.resolve(false);
                            }
                        }
                    }).then(new eu.codlab.simplepromise.solve.PromiseExec() {
                        @Override
                        public void onCall(Object o, Solver _promise2) {
                            CalvofenLogger.logEvent("onCall: Conference created and joined : " + CalvofenSdk.getInstance().getConferenceService().getConferenceId());
                            final Boolean result = (Boolean) o;
                            SessionData.getInstance().getPendingTags().add("onCall > " + result);
                            AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));
                            // All three conditions must hold: a non-null result, a true result,
                            // and an open socket. For example, a join that resolves true after the
                            // socket dropped still gives false.
                            if (null != result && result && session.isSdkSocketOpen()) {
                                // Here _promise is the outer solver, because this step names its
                                // own parameter _promise2.
                                _promise.resolve(true);
                            } else {
                                AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_JOIN_ERROR, "onCall: subscribe result " + result + " > " + _promise, session.getConnectedUsers());
                                _promise.resolve(false);
                            }
                        }
                    }).error(new ErrorPromise() {
                        @Override
                        public void onError(Throwable error) {
                            // Any error in the create or join chain is logged as a join error, and
                            // the outer promise is then rejected through the shared handler.
                            error.printStackTrace();
                            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_JOIN_ERROR, error.getMessage(), session.getConnectedUsers());
                            CalvofenLogger.createErrorHandler(_promise).onError(error);
                        }
                    });

                }
            }
        });
    }

    /**
     * Resolves true both when no conference is live and after any completed leave, whatever the
     * SDK reports. Only an SDK error rejects it.
     */
    public Promise<Boolean> leaveConference() {
        return new Promise<Boolean>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> _promise) {
                CalvofenLogger.logEvent("leave");

                SessionData.getInstance().getPendingTags().add("leave");
                AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));
                // Nothing to leave, so it skips the SDK call and still reports success.
                if (!session.isConferenceLive()) {
                    CalvofenLogger.logEventDetail("leave", "trying to leave a conference... but not in a conference O_O");

                    _promise.resolve(true);
                } else {
                    CalvofenSdk.getInstance().getConferenceService().leave().then(new eu.codlab.simplepromise.solve.PromiseExec() {
                        @Override
                        public void onCall(Object o, Solver _promise2) {
                            Boolean result = (Boolean) o;
                            CalvofenLogger.logEventDetail("leave", "is now left / properly:=" + result);
                            SessionData.getInstance().getPendingTags().add("leave " + result);
                            // Resolves the outer solver with true, even if result is false or
                            // null.
                            _promise.resolve(true);

                        }
                    }).error(CalvofenLogger.createErrorHandler(_promise));
                }
            }
        });
    }

    /**
     * Resolves null if a conference is already live and false if the SDK socket is closed.
     * Otherwise it passes on createAndJoinConference's result, or its rejection.
     */
    public Promise<Boolean> checkAndJoinConference() {
        return new Promise<Boolean>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> _promise) {
                final boolean isLive = session.isConferenceLive();
                // Recorded only for the log line; the branch below queries the socket state again.
                final boolean isLoggedIn = session.isSdkSocketOpen();

                CalvofenLogger.logClassEventDetail(ConnectedUsersModel.class, "connected / isUserLoggedIn():=" + isLoggedIn + " / isLive:=" + isLive);

                if (isLive) {
                    _promise.resolve((Boolean) null);
                } else {
                    SessionData.getInstance().getPendingTags().add("checkAndJoinConference");
                    AlsaNex.getAppContext().sendBroadcast(new Intent("com.alsanex.ACTION_UPDATE_LOGS"));

                    if (session.isSdkSocketOpen()) {
                        SessionData.getInstance().getPendingTags().add("checkAndJoinConference Inside");

                        Promise promiseSubscribe;
                        // If a conference is live at this point, it leaves first and then creates
                        // and joins.
                        if (session.isConferenceLive()) {
                            promiseSubscribe = CalvofenSdk.getInstance().getConferenceService().leave().then(new eu.codlab.simplepromise.solve.PromiseExec() {
                                @Override
                                public void onCall(Object o, Solver _promise) {
                                    Boolean result = (Boolean) o;

                                    // _promise is this step's own parameter, so the
                                    // createAndJoinConference promise goes to the next step rather
                                    // than to the caller.
                                    _promise.resolve(createAndJoinConference());
                                }
                            }).then(new eu.codlab.simplepromise.solve.PromiseExec() {
                                @Override
                                public void onCall(Object o, Solver _promise2) {
                                    final Boolean result = (Boolean) o;
                                    // The outer solver, because this step's parameter is
                                    // _promise2, receives the value that the create-and-join chain
                                    // produced.
                                    _promise.resolve(result);
                                }
                            });
                        } else
                            promiseSubscribe = createAndJoinConference().then(new eu.codlab.simplepromise.solve.PromiseExec() {
                                @Override
                                public void onCall(Object o, Solver _promise2) {
                                    Boolean result = (Boolean) o;
                                    _promise.resolve(result);
                                }
                            });

                        // The error handler is attached to whichever chain was built, so a failure
                        // in either branch rejects the outer promise.
                        promiseSubscribe.error(CalvofenLogger.createErrorHandler(_promise));
                    } else {
                        CalvofenLogger.logClassEventDetail(ConnectedUsersModel.class, "logout and retry...");
                        // A closed socket skips conference work and reports false.
                        _promise.resolve(false);
                    }
                }
            }
        });
    }

    /**
     * Reads the live SDK user list through the manager, not the partner id stored by
     * setUsersInConference.
     */
    public String getOtherUserId() {
        return session.getOtherUserId();
    }

    /**
     * Only writes a log entry; no state is cleared here.
     */
    public void clearCalvofenData() {
        CalvofenLogger.logEvent("clearCalvofenData");
    }

    /**
     * Runs on the main thread and only logs that a stats event arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConferenceStatsEvent conferenceStatsEvent) {
        CalvofenLogger.logClassEvent(ConferenceStatsEvent.class);
    }
}
