package calvofen.com.sdk.core.abs;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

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

/**
 * The conference server calls a conference service needs, each returned as a Retrofit Call that
 * the caller runs. T is the Retrofit interface the concrete provider is built on.
 */
public abstract class AbstractConferenceSdkObservableProvider<T> {

    public abstract Class getRetrofitInjectedClass();

    public abstract void setRetrofitInstantiatedProvider(T service);

    protected abstract T getService();

    public abstract Call<SubscribeConference> getSubscribeObservable(String conference_id);

    public abstract Call<ResponseBody> getUnSubscribeObservable(String conference_id);

    public abstract Call<ResponseBody> getLogOutObservable(String token);

    public abstract Call<ResponseBody> getSubscribeForCallObservable(String conf_id);

    public abstract Call<ResponseBody> getUnSubscribeFromCallObservable(String conf_id);

    public abstract Call<ConferenceResponse> getCreateConferenceObservable(CreateConferenceParams params);

    public abstract Call<ConferenceResponse> getCreateDemoObservable();

    public abstract Call<ResumeConference> joinConference(String conf_id, JoinParameters parameters);

    public abstract Call<StartVideoResponse> getStartVideoObservable(String conference_id, String user_id);

    public abstract Call<StopVideoResponse> getStopVideoObservable(String conference_id, String user_id);

    public abstract Call<ResponseBody> getInviteObservable(String conference_id, SdkConferenceInvitation invitation);

    public abstract Call<ResponseBody> answerConference(String conference_id, String user_id, SdpDescription sdpOffer);

    public abstract Call<ResponseBody> renegociate(String conference_id);

    public abstract Call<ResponseBody> iceRestart(String conference_id);

    public abstract Call<ResponseBody> getDeclineObservable(String conference_id);

    public abstract Call<ResponseBody> leaveConference(String conf_id);

    public abstract Call<ResponseBody> broadcastMessage(String conference_id, BroadcastEvent broadcastMessage);

    public abstract Call<ResponseBody> candidates(String conference_id, String user_id, CandidatesPush candidatePush);

    public abstract Call<StartScreenSharingResponse> getStartScreenShareObservable(String conference_id, String user_id);

    public abstract Call<StopScreenSharingResponse> getStopScreenShareObservable(String conference_id, String user_id);

    public abstract Call<ResponseBody> getStartRecordingObservable(String conference_id);

    public abstract Call<ResponseBody> getStopRecordingObservable(String conference_id);

    public abstract Call<ReplayConferenceEvent> getReplayObservable(String conference_id, SdkConferenceReplayBody body);

    public abstract Call<GetConferenceStatusEvent> getConferenceStatusObservable(String conference_id);

    public abstract Call<List<HistoryConference>> getConferenceHistoryObservable(String conference_id);
}
