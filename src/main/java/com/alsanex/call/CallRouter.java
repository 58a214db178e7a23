/*
 * Sends a call to the OpenTok session manager or the conference manager, depending on
 * CallDataManager.useOpenTok. Ending a call acts only on the conference path: it leaves, posts
 * CALL_DISCONNECTED, then clears conference data.
 */
package com.alsanex.call;

import com.alsanex.conference.ConferenceManager;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.opentok.OpentokSessionManager;

import org.greenrobot.eventbus.EventBus;

public class CallRouter {

    private static CallRouter instance;

    public static synchronized CallRouter getInstance() {
        if (instance == null) {
            instance = new CallRouter();
        }
        return instance;
    }

    public void routeCall(ConnectedUsersModel callModel) {
        if(CallDataManager.useOpenTok){
            OpentokSessionManager.getInstance().connectSession(callModel);
        } else {
            ConferenceManager.getInstance().checkAndJoinConference(callModel);
        }
    }

    public void endCall() {
        // With useOpenTok set, this does nothing.
        if(!CallDataManager.useOpenTok){
            ConferenceManager.getInstance().leaveConference();
            EventBus.getDefault().post(CallEvent.CALL_DISCONNECTED);
            ConferenceManager.getInstance().clearData();
        }
    }
}
