/*
 * Holds the process-wide state of the current call: the connected-users model, the partner's id
 * and the self UserInfo. It also answers presence and liveness queries against the Calvofen
 * conference service. setUsersInConference fills connectedUsers and otherUserId, and
 * getConferenceAlias, notifyCallConnected and reportJoinTimeouts then read them. logout clears the
 * self info, and clearConnectedUsers clears the model. Presence checks combine the SDK's user list
 * with its stream map, so a user counts only once an audio track exists. Recording and video
 * requests are fire-and-forget, and their results are only logged.
 */
package com.alsanex.conference;

import android.text.TextUtils;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.alsanex.AlsaNex;
import com.alsanex.call.CallEvent;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.opentok.OpentokSessionManager;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.calvofen.android.media.MediaStream;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.Solver;
import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.networking.DeviceType;

/**
 * Process-wide holder of the current call's participants and self identity, wrapping queries on
 * the Calvofen conference service.
 */
public class CalvofenCallManager {
    /**
     * Created when the class loads; CalvofenBridge reads the same instance.
     */
    public static final CalvofenCallManager instance = new CalvofenCallManager();

    /**
     * Set by setUsersInConference and cleared by clearConnectedUsers; its session id is the
     * conference alias.
     */
    private ConnectedUsersModel connectedUsers;
    /**
     * The partner's id from the connected-users model: the receiver when self is the caller,
     * otherwise the caller.
     */
    private String otherUserId;
    /**
     * Cached lazily by getSelfUserInfo and reset to null by logout.
     */
    private UserInfo selfUserInfo;

    private CalvofenCallManager() {
    }

    /**
     * Matches the given id against each user's SDK user id or external id, but always looks up the
     * stream by the SDK user id. A match counts only if that stream has at least one audio track.
     * Example: a user with userId "a" and externalId "x" is found for "x" only when the stream map
     * has key "a" with audio.
     */
    private boolean isUserInConference(final String otherUserId) {
        CalvofenLogger.logEvent("isUserInConference: checking user " + otherUserId);
        if (otherUserId == null) {
            return false;
        }

        List<DefaultConferenceUser> users = CalvofenSdk.getInstance().getConferenceService().getConferenceUsers();
        // An empty list returns false without fetching the stream map.
        if (users.size() == 0) {
            return false;
        }

        // Guava's filter view is lazy, so hasNext applies the predicate only until the first
        // matching user.
        return Iterables.filter(users, new Predicate<DefaultConferenceUser>() {
            @Override
            public boolean apply(DefaultConferenceUser defaultConferenceUser) {
                if (defaultConferenceUser != null) {
                    String userId = defaultConferenceUser.getUserId();
                    String externalId = null;
                    if (defaultConferenceUser.getUserInfo() != null) {
                        externalId = defaultConferenceUser.getUserInfo().getExternalId();
                    }

                    CalvofenLogger.logEventDetail("isUserInConference := ", userId);

                    HashMap<String, MediaStream> streams = CalvofenSdk.getInstance().getConferenceService().getMapOfStreams();

                    if (userId != null && userId.equals(otherUserId)) {
                        if (streams.containsKey(userId)) {
                            MediaStream stream = streams.get(userId);
                            return stream != null && stream.audioTracks().size() > 0;
                        } else {
                            return false;
                        }
                    } else if (externalId != null && externalId.equals(otherUserId)) {
                        if (streams.containsKey(userId)) {
                            MediaStream stream = streams.get(userId);
                            return stream != null && stream.audioTracks().size() > 0;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        }).iterator().hasNext();
    }

    public void setUsersInConference(ConnectedUsersModel connectedUsersModel) {
        // The case-insensitive comparison decides the partner. Example: caller "U1", receiver
        // "U2", self external id "u1" gives otherUserId "U2". The model must be non-null.
        boolean isSelfCaller = getSelfUserInfo().getExternalId().equalsIgnoreCase(connectedUsersModel.getCaller_id());
        connectedUsers = connectedUsersModel;
        otherUserId = isSelfCaller ? connectedUsersModel.getReceiver_id() : connectedUsersModel.getCaller_id();
        CalvofenLogger.logEvent("setUsersInTheConference: Self userUniqueId : " + getSelfUserInfo().getExternalId() + " - Other User :- " + otherUserId);
    }

    /**
     * Uses the id stored in CalvofenPreferences. Returns false when no id is stored.
     */
    public boolean isSelfInConference() {
        String id = CalvofenPreferences.id();
        if (id != null) {
            return isUserInConference(id);
        }

        return false;
    }

    /**
     * Compares only with the stored partner id, ignoring case, and does not query the SDK. It is
     * also false while otherUserId is null.
     */
    public boolean isUserJoined(String userUniqueId) {
        CalvofenLogger.logEvent("isUserJoined: checking userUniqueId : " + userUniqueId + " - Other User :- " + otherUserId);
        if (userUniqueId == null)
            return false;

        return userUniqueId.equalsIgnoreCase(otherUserId);
    }

    /**
     * Posts CALL_CONNECTED first and then starts the sticky service with whatever connected-users
     * model is currently stored.
     */
    public void notifyCallConnected() {
        CalvofenLogger.logEvent("CalvofenBridgeCalls - callConnected()");
        EventBus.getDefault().post(CallEvent.CALL_CONNECTED);
        OpentokSessionManager.getInstance().startStickyService(connectedUsers);
    }

    /**
     * CREATED, CREATING, JOINED and JOINING count as live. Missing information or any other state
     * falls back to the SDK's own isLive flag.
     */
    boolean isConferenceLive() {
        ConferenceInformation information = CalvofenSdk.getInstance().getConferenceService().getCurrentConferenceInformation();

        CalvofenLogger.logEventDetail("Checking isLive", "information := " + information);

        if (null != information) {
            CalvofenLogger.logEventDetail("Checking isLive", "information state := " + information.getConferenceState());
            switch (information.getConferenceState()) {
                case CREATED:
                case CREATING:
                case JOINED:
                case JOINING:
                    return true;
            }
        }

        CalvofenLogger.logEventDetail("Checking isLive", "SDK isLive := " + CalvofenSdk.getInstance().getConferenceService().isLive());

        return CalvofenSdk.getInstance().getConferenceService().isLive();
    }

    boolean isSdkSocketOpen() {
        // Checks the SDK instance for null before asking about the socket, so this is safe to call
        // before initialization.
        return CalvofenSdk.getInstance() != null && CalvofenSdk.getInstance().isSocketOpen();
    }

    /**
     * Fire-and-forget; the result and any error are only logged.
     */
    public void startRecording() {
        CalvofenLogger.logEvent("startRecording");
        CalvofenSdk.getInstance().getConferenceService().startRecording().then(new PromiseExec() {
            @Override
            public void onCall(Object o, Solver _promise) {
                Boolean result = (Boolean) o;
                CalvofenLogger.logEvent("startRecording onCall: subscribe result " + result + " > " + _promise);
            }
        }).error(CalvofenLogger.createDefaultErrorHandler());
    }

    /**
     * Fire-and-forget; the result and any error are only logged.
     */
    public void stopVideo() {
        CalvofenSdk.getInstance().getConferenceService().stopVideo().then(new PromiseExec() {
            @Override
            public void onCall(Object o, Solver _promise) {
                Boolean result = (Boolean) o;
                CalvofenLogger.logEvent("stopVideo onCall: subscribe result " + result + " > " + _promise);
            }
        }).error(CalvofenLogger.createDefaultErrorHandler());
    }

    /**
     * Fire-and-forget; the result and any error are only logged.
     */
    public void stopRecording() {
        CalvofenLogger.logEvent("stopRecording");
        CalvofenSdk.getInstance().getConferenceService().stopRecording().then(new PromiseExec() {
            @Override
            public void onCall(Object o, Solver _promise) {
                Boolean result = (Boolean) o;
                CalvofenLogger.logEvent("onCall: subscribe result " + result + " > " + _promise);
            }
        }).error(CalvofenLogger.createDefaultErrorHandler());
    }

    public UserInfo getSelfUserInfo() {
        // Rebuilt from stored preferences whenever it is absent or has an empty external id, so
        // values saved after logout clears it are picked up.
        if (null == selfUserInfo || TextUtils.isEmpty(selfUserInfo.getExternalId())) {
            selfUserInfo = new UserInfo(AppPreferences.getString(AlsaNex.getAppContext(), "name", ""),
                    AppPreferences.getSinchId(),
                    AppPreferences.getString(AlsaNex.getAppContext(), "profile_pic", ""));
            selfUserInfo.setDeviceType(DeviceType.ANDROID);
        }

        return selfUserInfo;
    }

    /**
     * Clears the cached self info first, so the next getSelfUserInfo rebuilds it. The SDK logout
     * is requested only while its socket is open, and its errors are only logged.
     */
    public void logout() {
        selfUserInfo = null;
        if (CalvofenSdk.getInstance().isSocketOpen()) {
            CalvofenSdk.getInstance().logout().then(new PromiseExec() {
                @Override
                public void onCall(Object o, Solver _promise) {

                }
            }).error(new ErrorPromise() {
                @Override
                public void onError(Throwable error) {
                    CalvofenLogger.logEvent("logout onError: " + error);
                }
            });
        }
    }

    public ConnectedUsersModel getConnectedUsers() {
        return connectedUsers;
    }

    /**
     * Returns the session id of the stored model, or null before setUsersInConference has run or
     * after clearConnectedUsers.
     */
    public String getConferenceAlias() {
        CalvofenLogger.logEvent("getConferenceAlias");
        ConnectedUsersModel model = getConnectedUsers();
        CalvofenLogger.logEvent("model := " + model);
        if (null != model) {
            CalvofenLogger.logEvent("model := " + model.getSession_id());
            return model.getSession_id();
        }

        return null;
    }

    public void clearConnectedUsers() {
        connectedUsers = null;
    }

    /**
     * Returns the SDK user id of the first non-null conference user whose id differs from the self
     * id stored in CalvofenPreferences. It returns null when no self id is stored or no other user
     * is present.
     */
    public String getOtherUserId() {
        String result = null;
        final String selfId = CalvofenPreferences.id();

        if (TextUtils.isEmpty(selfId)) {
            return null;
        }

        Iterable<DefaultConferenceUser> optionalUsers = Iterables.filter(CalvofenSdk.getInstance().getConferenceService().getConferenceUsers(), new Predicate<DefaultConferenceUser>() {
            @Override
            public boolean apply(DefaultConferenceUser defaultConferenceUser) {
                return defaultConferenceUser != null && !selfId.equals(defaultConferenceUser.getUserId());
            }
        });

        Iterator<DefaultConferenceUser> iterator = optionalUsers.iterator();
        if (iterator.hasNext()) {
            DefaultConferenceUser conferenceUser = iterator.next();
            result = conferenceUser.getUserId();
        }

        return result;
    }

    /**
     * Checks self and partner separately, so one call may log neither, one, or both timeout
     * events.
     */
    public void reportJoinTimeouts() {
        if (!isSelfInConference()) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_JOIN_TIMEOUT_OWN_EVENT_NOT_RECEIVED, "", CalvofenCallManager.instance.getConnectedUsers());
        }

        if (!isUserInConference(otherUserId)) {
            AlsaNex.getInstance().logAppEvent(AppConstants.ErrorCode.CALVOFEN_JOIN_TIMEOUT_PARTNER_EVENT_NOT_RECEIVED, "", CalvofenCallManager.instance.getConnectedUsers());
        }
    }
}
