/*
 * Stops local screen sharing: the screen capturer on the media engine is stopped, the server is
 * told for the current conference and local user, and the renegotiation data in the reply is
 * applied. Conference state is checked twice, once through the parent and once through the
 * inherited isInConference helper, and on either failure capture is still stopped if media exists
 * before the promise rejects with NotInConferenceException. After any server reply the shared
 * ConferenceInformation is marked with screen share off and a StopScreenShareAnswerEvent is
 * posted. A successful reply resolves true even if createVideoAnswer fails, while a failed request
 * rejects with its throwable.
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
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.StopScreenShareAnswerEvent;
import calvofen.com.sdk.json.StopScreenSharingResponse;

public class StopScreenSharePromise extends AbstractPromiseable<Boolean> {
    /**
     * Log tag taken from the class name, used by the Log.d calls below.
     */
    private static final String TAG = StopScreenSharePromise.class.getSimpleName();

    public StopScreenSharePromise(AbstractConferenceSdkService parent,
                                  MediaService mediaService,
                                  AbstractConferenceSdkObservableProvider provider,
                                  ConferenceInformation information,
                                  EventBus eventBus) {
        super(parent, mediaService, provider, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {

        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                try {
                    final ConferenceInformation information = getInformation();

                    // Without conference information or a live conference, screen capture is stopped
                    // if media exists. The call then fails with NotInConferenceException.
                    if (information == null || !getParent().isInConference()) {
                        Log.d(TAG, "stopVideo: not in conf");
                        if ( getMediaService().hasMedia() )
                            getMediaService().getMedia().stopScreenCapturer();

                        throw new NotInConferenceException(); //NO LIVE CONFERENCE
                    }

                    // The id is read only after the first check has ruled out null information;
                    // getConference() is expected to be non-null at this point.
                    final String confID = information.getConference().getConferenceId();

                    // Second conference check through the inherited helpers; like the first one,
                    // it ends local capture before rejecting, so the screen stops being captured
                    // even when no request can be sent.
                    if (!isInConference()) {
                        Log.d(TAG, "stopScreenShare: not in conf");
                        if (hasMedia())
                            getMedia().stopScreenCapturer();

                        throw new NotInConferenceException(); //NO LIVE CONFERENCE
                    }

                    // Without media the promise rejects with MediaEngineException, and nothing is
                    // stopped or sent.
                    if (!hasMedia()) {
                        Log.d(TAG, "stopScreenShare: media is null");
                        throw new MediaEngineException("media is null");
                    }

                    // Capture stops before the request goes out, so local sharing has already
                    // ended if the server call later fails.
                    getMedia().stopScreenCapturer();

                    // The request carries the conference id and the local user id from
                    // CalvofenPreferences.
                    HttpHelper.enqueue(getProvider().getStopScreenShareObservable(confID, CalvofenPreferences.id()),
                            new HttpCallback<StopScreenSharingResponse>() {
                                @Override
                                public void onFailure(Throwable throwable, Response<StopScreenSharingResponse> response) {
                                    HttpException.dumpErrorResponse(response);
                                    throwable.printStackTrace();
                                    // The screen share flag is cleared even on failure, so local
                                    // state follows the capture already stopped above, while the
                                    // event carries false because the server did not confirm.
                                    information.setScreenShareOn(false);
                                    final StopScreenShareAnswerEvent event = new StopScreenShareAnswerEvent(false);
                                    getEventBus().post(event);
                                    solver.reject(throwable);
                                }

                                @Override
                                public void onSuccess(StopScreenSharingResponse stopVideoResponse, Response<StopScreenSharingResponse> response) {
                                    // The capturer is stopped a second time once the server
                                    // replies, and only if media still exists at that moment.
                                    if (hasMedia())
                                        getMedia().stopScreenCapturer();
                                    information.setScreenShareOn(false);
                                    final StopScreenShareAnswerEvent event = new StopScreenShareAnswerEvent(true);
                                    getEventBus().post(event);

                                    // The reply's user id, description and candidates feed
                                    // createVideoAnswer; both its then and error branches resolve
                                    // true, so a failed answer is only printed and never rejects
                                    // this promise.
                                    createVideoAnswer(stopVideoResponse.getUserId(),
                                            stopVideoResponse.getDescription(),
                                            stopVideoResponse.getCandidates())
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
                            });

                } catch (NotInConferenceException | Exception e) {
                    // Reached by anything thrown before enqueue returns, such as either conference
                    // check or the missing-media check.
                    solver.reject(e);
                }
            }
        });
    }
}
