/*
 * Adapts the Retrofit-generated ISdkConferenceRService to the abstract conference provider. Each
 * getter builds an unexecuted Call for one conference endpoint and returns it, so nothing reaches
 * the network until the caller enqueues or executes it. getRetrofitInjectedClass reports which
 * interface Retrofit must create. setRetrofitInstantiatedProvider stores the created instance.
 * Every getter reads that instance through getService, so it must be stored before any getter
 * runs.
 */
package calvofen.com.sdk.core.impl;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.network.ISdkConferenceRService;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.ReplayConferenceEvent;
import calvofen.com.sdk.events.success.ResumeConference;
import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.CreateConferenceParams;
import calvofen.com.sdk.json.JoinParameters;
import calvofen.com.sdk.json.SdkConferenceInvitation;
import calvofen.com.sdk.json.SdkConferenceReplayBody;
import calvofen.com.sdk.json.StartScreenSharingResponse;
import calvofen.com.sdk.json.StartVideoResponse;
import calvofen.com.sdk.json.StopScreenSharingResponse;
import calvofen.com.sdk.json.StopVideoResponse;
import calvofen.com.sdk.models.CandidatesPush;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.HistoryConference;
import calvofen.com.sdk.models.SubscribeConference;

public class ConferenceSdkObservableProvider extends AbstractConferenceSdkObservableProvider<ISdkConferenceRService> {

    /**
     * Null until setRetrofitInstantiatedProvider is called. getService returns it unchecked, so
     * calling a getter earlier throws NullPointerException.
     */
    private ISdkConferenceRService mService;

    /**
     * Raw Class of the same interface given as the superclass type parameter, so the created
     * instance fits setRetrofitInstantiatedProvider.
     */
    @Override
    public Class getRetrofitInjectedClass() {
        return ISdkConferenceRService.class;
    }

    @Override
    public void setRetrofitInstantiatedProvider(ISdkConferenceRService service) {
        mService = service;
    }

    @Override
    protected ISdkConferenceRService getService() {
        return mService;
    }

    /**
     * user_id is passed through unchanged as the {id} segment of /v1/conferences/{id}/subscribe.
     */
    @Override
    public Call<SubscribeConference> getSubscribeObservable(String user_id) {
        return getService().subscribe(user_id);
    }

    @Override
    public Call<ResponseBody> getUnSubscribeObservable(String user_id) {
        return getService().unSubscribe(user_id);
    }

    /**
     * The token becomes the Authorization header exactly as given; no scheme prefix is added here.
     */
    @Override
    public Call<ResponseBody> getLogOutObservable(String token) {
        return getService().logout(token);
    }

    @Override
    public Call<ResponseBody> getSubscribeForCallObservable(String conf_id) {
        return getService().subscribeForCall(conf_id);
    }

    @Override
    public Call<ResponseBody> getUnSubscribeFromCallObservable(String conf_id) {
        return getService().unsubscribeFromCall(conf_id);
    }

    @Override
    public Call<ConferenceResponse> getCreateConferenceObservable(CreateConferenceParams params) {
        return getService().createConference(params);
    }

    @Override
    public Call<ConferenceResponse> getCreateDemoObservable() {
        return getService().createDemo();
    }

    @Override
    public Call<ResumeConference> joinConference(String conf_id, JoinParameters parameters) {
        return getService().joinConference(conf_id, parameters);
    }

    @Override
    public Call<StartVideoResponse> getStartVideoObservable(String conference_id, String user_id) {
        return getService().startVideo(conference_id, user_id);
    }

    @Override
    public Call<StopVideoResponse> getStopVideoObservable(String conference_id, String user_id) {
        return getService().stopVideo(conference_id, user_id);
    }

    @Override
    public Call<ResponseBody> getInviteObservable(String conference_id, SdkConferenceInvitation invitation) {
        return getService().invite(conference_id, invitation);
    }

    /**
     * The SDP description is the request body, and user_id picks the {user_id} segment the answer
     * is for.
     */
    @Override
    public Call<ResponseBody> answerConference(String conference_id, String user_id, SdpDescription sdpOffer) {
        return getService().answerConference(conference_id, user_id, sdpOffer);
    }

    /**
     * Renegotiation and the ICE restart below are plain GETs keyed only by the conference id, with
     * no body.
     */
    @Override
    public Call<ResponseBody> renegociate(String conference_id) {
        return getService().renegociate(conference_id);
    }

    @Override
    public Call<ResponseBody> iceRestart(String conference_id) {
        return getService().iceRestart(conference_id);
    }

    @Override
    public Call<ResponseBody> getDeclineObservable(String conference_id) {
        return getService().decline(conference_id);
    }

    @Override
    public Call<ResponseBody> leaveConference(String conf_id) {
        return getService().leaveConference(conf_id);
    }

    @Override
    public Call<ResponseBody> broadcastMessage(String conference_id, BroadcastEvent broadcastMessage) {
        return getService().broadcastMessage(conference_id, broadcastMessage);
    }

    /**
     * user_id fills the {peerId} segment, naming whose ICE candidates the CandidatesPush body
     * carries.
     */
    @Override
    public Call<ResponseBody> candidates(String conference_id, String user_id, CandidatesPush candidatePush) {
        return getService().candidates(conference_id, user_id, candidatePush);
    }

    @Override
    public Call<StartScreenSharingResponse> getStartScreenShareObservable(String conference_id, String user_id) {
        return getService().startScreenShare(conference_id);
    }

    @Override
    public Call<StopScreenSharingResponse> getStopScreenShareObservable(String conference_id, String user_id) {
        return getService().stopScreenShare(conference_id);
    }

    @Override
    public Call<ResponseBody> getStartRecordingObservable(String conference_id) {
        return getService().startRecording(conference_id);
    }

    @Override
    public Call<ResponseBody> getStopRecordingObservable(String conference_id) {
        return getService().stopRecording(conference_id);
    }

    @Override
    public Call<ReplayConferenceEvent> getReplayObservable(String conference_id, SdkConferenceReplayBody body) {
        return getService().replay(conference_id, body);
    }

    @Override
    public Call<GetConferenceStatusEvent> getConferenceStatusObservable(String conference_id) {
        return getService().conferenceStatus(conference_id);
    }


    /**
     * The response is decoded into a list of HistoryConference entries, one per record the server
     * returns.
     */
    @Override
    public Call<List<HistoryConference>> getConferenceHistoryObservable(String conference_id) {
        return getService().conferenceHistory(conference_id);
    }

}
