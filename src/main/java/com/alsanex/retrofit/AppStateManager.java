/*
 * Sends the user's call state to the server through a one-at-a-time request queue.
 * updateUserStatus, pushState and removeState each fill the session's shared GoLiveModel, build a
 * call and pass it to enqueueWithRetry. That method starts a QueuedCallback when the static
 * queueBusy flag is clear, and otherwise appends the request to the list. The QueuedCallback then
 * runs queued requests in order and clears queueBusy once the list is empty.
 */
package com.alsanex.retrofit;

import android.text.TextUtils;

import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.GoLiveModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStateManager.CallState;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Struct to hold call state change  details
 * and make api call
 */
public class AppStateManager {
    /**
     * Set when a request starts and cleared by QueuedCallback once the list empties; while it is
     * true, new requests wait in the list.
     */
    public static boolean queueBusy;
    private static AppStateManager instance;
    private static final String TAG = "com.alsanex.retrofit.f";
    /**
     * First-in, first-out buffer that QueuedCallback drains from the front.
     */
    private ArrayList<RetryRequest> queue = new ArrayList<>();

    public static synchronized AppStateManager getInstance() {
        if (instance == null)
            instance = new AppStateManager();
        return instance;
    }

    public ArrayList<RetryRequest> getQueue() {
        return queue;
    }

    /**
     * Make call to update AppState API
     */
    public void updateUserStatus(CallState state, String sessionStatus, ConnectedUsersModel callRequest) {
        // The session model is modified in place, so the fields set here stay on it for later
        // builders.
        GoLiveModel goLiveModel = SessionData.getInstance().getGoLive();
        goLiveModel.setUser_status(state.getState());
        goLiveModel.setUserStatusReason(sessionStatus);
        goLiveModel.setUserUniqueId(AppPreferences.getSinchId());
        if (callRequest != null && !TextUtils.isEmpty(callRequest.getUnique_id())) {
            // The unique id must be a numeric string; any other value makes parseLong throw
            // NumberFormatException.
            goLiveModel.setCallId(Long.parseLong(callRequest.getUnique_id()));
        }
        RequestMain requestMain = new RequestMain();
        // The model as it is now, so later changes to the shared model don't reach this request.
        requestMain.setData(ApiClient.gson.toJsonTree(goLiveModel));
        Call<ResponseMain> call = ApiClient.createApi().updateAppState(requestMain);
        // Retry policy by state: seven states get three retries 2 s apart, CALL_RATE gets two, and
        // three states get none; a state with no case builds the call but never sends it.
        switch (state) {
            case CALL_PROGRESS:
            case CALL_WAITING_FOR_CALL:
            case CALL_INIT:
            case CALL_CONNECT:
            case CALL_GO_LIVE:
            case LOGOUT:
            case CALL_REST:
                AppStateManager.getInstance().enqueueWithRetry(call, 3, 2000L, false);
                break;

            case CALL_DROPPED:
            case CALL_WAITING_FOR_STREAMS:
            case APP_KILLED:
                AppStateManager.getInstance().enqueue(call);
                break;
            case CALL_RATE:
                AppStateManager.getInstance().enqueueWithRetry(call, 2, 2000L, false);
                break;
        }
        // The remove request is queued after the update, so the queue sends it second.
        if (state == CallState.APP_KILLED || state == CallState.CALL_REST) {
            removeState();
        }
    }

    /**
     * Enqueue the call with no retry
     */
    public void enqueue(Call<ResponseMain> call) {
        enqueueWithRetry(call, 0, 0, false);
    }

    /**
     * Enqueue the call to State queue buffer
     */
    public void enqueueWithRetry(Call<ResponseMain> call, int retryCount, long delay, boolean isFromPushState) {
        RetryRequest<ResponseMain> request = new RetryRequest();
        request.setCall(call);
        request.setRetryCount(retryCount);
        // Only pushState passes true, which marks requests whose final failure may broadcast a
        // go-live failure.
        request.setRetry(isFromPushState);
        request.setDelay(delay);
        // The state stored is CallStateManager.currentState at enqueue time, not the state passed
        // to updateUserStatus; QueuedCallback compares it with CALL_GO_LIVE.
        request.setCallState(CallStateManager.currentState);
        if (!queueBusy) {
            queueBusy = true;
            new QueuedCallback<ResponseMain>().start(request);
        } else {
            queue.add(request);
        }
    }

    /**
     * Make call to push AppState API
     */
    public void pushState() {

        RequestMain requestMain = new RequestMain();
        GoLiveModel goLiveModel = SessionData.getInstance().getGoLive();
        goLiveModel.setUserUniqueId(AppPreferences.getSinchId());
        requestMain.setData(ApiClient.gson.toJsonTree(goLiveModel));

        Call<ResponseMain> call = ApiClient.createApi().pushAppState(requestMain);
        AppStateManager.getInstance().enqueueWithRetry(call, 3, 2000L, true);
    }

    /**
     * Make call to remove AppState API
     */
    public void removeState() {
        RequestMain requestMain = new RequestMain();
        GoLiveModel goLiveModel = SessionData.getInstance().getGoLive();
        // The status sent is the current global state rather than one supplied by a caller.
        goLiveModel.setUser_status(CallStateManager.currentState.getState());
        goLiveModel.setUserUniqueId(AppPreferences.getSinchId());
        // The model object is set directly here, while the other two builders pass a JSON tree.
        requestMain.setData(goLiveModel);

        Call<ResponseMain> call = ApiClient.createApi().removeAppState(requestMain);
        AppStateManager.getInstance().enqueue(call);
        SessionData.getInstance().setGoLive(null);
    }
}
