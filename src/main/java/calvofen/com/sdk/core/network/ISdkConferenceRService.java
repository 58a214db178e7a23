/*
 * Declares the conference REST endpoints behind the SDK provider, one Retrofit method per server
 * action. They cover creation, join, leave, invites, signalling (SDP answers, ICE candidates,
 * renegotiation, ICE restart), media and screen sharing, recording, call subscriptions, status and
 * history. Paths starting with a slash resolve from the host root of the Retrofit base URL, and
 * relative ones append to its path. The two forms reach the same place only when the base URL has
 * no path.
 */
package calvofen.com.sdk.core.network;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.ReplayConferenceEvent;
import calvofen.com.sdk.events.success.ResumeConference;
import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.CreateConferenceParams;
import calvofen.com.sdk.json.GrandTypeEvent;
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
import calvofen.com.sdk.models.TokenResponse;

public interface ISdkConferenceRService {

    /**
     * {id} is the conference and {peerId} the participant whose candidates are pushed in the body.
     */
    @POST("v1/conferences/{id}/candidates/{peerId}")
    Call<ResponseBody> candidates(@Path("id") String id, @Path("peerId") String peerId, @Body CandidatesPush candidatesPush);

    /**
     * Same token path as ICalvofenRService.getToken, but without an explicit Content-Type header.
     * The Authorization value is sent unchanged.
     */
    @POST("v1/oauth2/token")
    Call<TokenResponse> getToken(@Header("Authorization") String token, @Body GrandTypeEvent grandTypeEvent);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/conferences/create")
    Call<ConferenceResponse> createConference(@Body CreateConferenceParams params);

    /**
     * A bodiless GET that yields a ConferenceResponse, whose conference id and alias the service
     * stores before joining.
     */
    @GET("v1/conferences/demo")
    Call<ConferenceResponse> createDemo();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/conferences/{id}/replay")
    Call<ReplayConferenceEvent> replay(@Path("id") String id, @Body SdkConferenceReplayBody sdkConferenceReplayBody);

    @POST("v1/conferences/{conferenceId}/join")
    Call<ResumeConference> joinConference(@Path("conferenceId") String conferenceId, @Body JoinParameters joinParameters);

    @POST("v1/conferences/{conferenceId}/leave")
    Call<ResponseBody> leaveConference(@Path("conferenceId") String conferenceId);

    /**
     * The SDP description is serialized as the body, and user_id selects the peer the answer
     * targets.
     */
    @POST("v1/conferences/{conferenceId}/answer/{user_id}")
    Call<ResponseBody> answerConference(@Path("conferenceId") String conferenceId, @Path("user_id") String userId, @Body SdpDescription sdkAnswerParameter);

    @POST("v1/conferences/{id}/decline")
    Call<ResponseBody> decline(@Path("id") String id);

    @POST("v1/conferences/{conferenceId}/invite")
    Call<ResponseBody> invite(@Path("conferenceId") String conferenceId, @Body SdkConferenceInvitation conferenceInvitation);

    @POST("v1/conferences/{conferenceId}/send")
    Call<ResponseBody> broadcastMessage(@Path("conferenceId") String conferenceId, @Body BroadcastEvent broadcastMessage);

    /**
     * Starting or stopping video, screen sharing and recording all use GET, so these state changes
     * are keyed only by path segments.
     */
    @GET("v1/conferences/{id}/video/{uid}/start")
    Call<StartVideoResponse> startVideo(@Path("id") String conference_id, @Path("uid") String user_id);

    @GET("v1/conferences/{id}/video/{uid}/stop")
    Call<StopVideoResponse> stopVideo(@Path("id") String conference_id, @Path("uid") String user_id);

    @GET("v1/conferences/{id}/renegociate")
    Call<ResponseBody> renegociate(@Path("id") String id);

    @GET("v1/conferences/{id}/icerestart")
    Call<ResponseBody> iceRestart(@Path("id") String id);

    @GET("v1/conferences/{id}/sharing/start")
    Call<StartScreenSharingResponse> startScreenShare(@Path("id") String id);

    @GET("v1/conferences/{id}/recording/start")
    Call<ResponseBody> startRecording(@Path("id") String id);

    @GET("v1/conferences/{id}/recording/stop")
    Call<ResponseBody> stopRecording(@Path("id") String id);

    @GET("v1/conferences/{id}/sharing/stop")
    Call<StopScreenSharingResponse> stopScreenShare(@Path("id") String id);

    /**
     * One of two methods here that set Authorization per call; the token is sent exactly as
     * passed.
     */
    @POST("v1/users/logout")
    Call<ResponseBody> logout(@Header("Authorization") String token);

    /**
     * Subscribe and unsubscribe for calls share one path and differ only by HTTP method, GET
     * versus DELETE. The conference subscribe pair below follows the same pattern.
     */
    @GET("v1/conferences/{id}/call/subscribe")
    Call<ResponseBody> subscribeForCall(@Path("id") String id);

    @DELETE("v1/conferences/{id}/call/subscribe")
    Call<ResponseBody> unsubscribeFromCall(@Path("id") String id);

    @GET("/v1/conferences/{id}/subscribe")
    Call<SubscribeConference> subscribe(@Path("id") String id);

    @DELETE("/v1/conferences/{id}/subscribe")
    Call<ResponseBody> unSubscribe(@Path("id") String id);

    @GET("/v1/conferences/{id}/status")
    Call<GetConferenceStatusEvent> conferenceStatus(@Path("id") String id);

    @GET("/v1/conferences/{id}/history")
    Call<List<HistoryConference>> conferenceHistory(@Path("id") String id);

}
