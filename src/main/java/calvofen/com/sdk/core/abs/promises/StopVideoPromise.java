/*
 * Stops the local camera video in the current conference: video is stopped on the media engine,
 * the stop-video request is sent with the conference id and local user id, and the renegotiation
 * data in the reply is applied. The preconditions run in order: conference information and a live
 * conference through the parent, which stops video locally if media exists before rejecting, then
 * the presence of media. On a successful reply the own-video flag in the shared
 * ConferenceInformation is cleared, StopVideoAnswerEvent(true) is posted and the promise resolves
 * true even when createVideoAnswer fails. A failed request only rejects the promise.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

import com.calvofen.android.media.MediaEngineException;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.StopVideoAnswerEvent;
import calvofen.com.sdk.json.StopVideoResponse;

public class StopVideoPromise extends AbstractPromiseable<Boolean> {
    /**
     * Log tag taken from the class name, used by the Log.d calls below.
     */
    private static final String TAG = StopVideoPromise.class.getSimpleName();

    public StopVideoPromise(AbstractConferenceSdkService parent,
                            MediaService mediaService,
                            AbstractConferenceSdkObservableProvider provider,
                            ConferenceInformation information,
                            EventBus eventBus) {
        super(parent, mediaService, provider, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(
                new PromiseSolver<Boolean>() {
                    @Override
                    public void onCall(final Solver<Boolean> solver) {

                        try {
                            log("stoppping video");

                            final ConferenceInformation information = getInformation();

                            // A null information object or a parent that is not in a conference
                            // stops local video if media exists, then rejects with
                            // NotInConferenceException.
                            if (information == null || !getParent().isInConference()) {
                                Log.d(TAG, "stopVideo: not in conf");
                                if ( getMediaService().hasMedia() )
                                    getMediaService().getMedia().stopVideo();

                                throw new NotInConferenceException(); //NO LIVE CONFERENCE
                            }

                            // Read after the check above, so information is known to be non-null
                            // here; getConference() is expected to be non-null too.
                            final String confID = information.getConference().getConferenceId();

                            // Without media the promise rejects with MediaEngineException before
                            // anything is stopped or sent.
                            if (!getMediaService().hasMedia()) {
                                Log.d(TAG, "stopVideo: media is null");
                                throw new MediaEngineException("media is null");
                            }

                            // Video stops locally before the request, so the camera is already off
                            // if the server call fails.
                            getMediaService().getMedia().stopVideo();

                            HttpHelper.enqueue(getProvider().getStopVideoObservable(confID, CalvofenPreferences.id()),
                                    new HttpCallback<StopVideoResponse>() {
                                        @Override
                                        public void onSuccess(final StopVideoResponse stopIncomingVideoResponse, Response<StopVideoResponse> response) {
                                            // stopVideo runs again after the reply if media still
                                            // exists; the own-video flag is cleared only on this
                                            // success path.
                                            if ( getMediaService().hasMedia() ) {
                                                getMediaService().getMedia().stopVideo();
                                            }
                                            information.setOwnVideoStarted(false);

                                            final StopVideoAnswerEvent event = new StopVideoAnswerEvent(true);
                                            getEventBus().post(event);

                                            // Both the then and error branches of
                                            // createVideoAnswer resolve true, so a failed answer
                                            // is only printed.
                                            createVideoAnswer(stopIncomingVideoResponse.getUserId(),
                                                    stopIncomingVideoResponse.getDescription(),
                                                    stopIncomingVideoResponse.getCandidates())
                                                    .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                                        @Override
                                                        public void onCall(Boolean value, Solver<Object> promiseSolver) {
                                                            solver.resolve(true);
                                                        }
                                                    })
                                                    .error(new ErrorPromise() {
                                                        @Override
                                                        public void onError(Throwable error) {
                                                            error.printStackTrace();
                                                            solver.resolve(true);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable, Response<StopVideoResponse> response) {
                                            solver.reject(throwable);
                                        }
                                    });
                        } catch (NotInConferenceException | Exception e) {
                            // Reached by anything thrown before enqueue returns, such as the
                            // conference or missing-media checks.
                            solver.reject(e);
                        }
                    }
                });
    }
}
