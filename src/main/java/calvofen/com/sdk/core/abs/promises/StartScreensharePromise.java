/*
 * Starts sharing the device screen in the current conference and negotiates the resulting video
 * stream with the server. The promise needs conference information and the parent's in-conference
 * state. It resolves true at once if sharing is already on, and it requires a media engine. It
 * then sets the sharing flag, starts the local screen capturer from the given intent and size, and
 * asks the server to start screen share for the stored user id. The server's reply supplies the
 * remote user id, description and candidates that createVideoAnswer consumes. The screen-share
 * flag in the conference information is the shared state: it is set before the request, reset on
 * HTTP failure and set again on success.
 */
package calvofen.com.sdk.core.abs.promises;

import android.content.Intent;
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
import calvofen.com.sdk.events.success.StartScreenShareAnswerEvent;
import calvofen.com.sdk.json.StartScreenSharingResponse;

public class StartScreensharePromise extends AbstractPromiseable<Boolean> {
    private static final String TAG = StartScreensharePromise.class.getSimpleName();

    /**
     * Passed unchanged, together with width and height, to startScreenCapturer.
     */
    private final Intent intent;
    private final int height;
    private final int width;

    public StartScreensharePromise(AbstractConferenceSdkService parent,
                                   MediaService media,
                                   AbstractConferenceSdkObservableProvider provider,
                                   ConferenceInformation information,
                                   EventBus eventBus,
                                   Intent intent,
                                   int width,
                                   int height) {
        super(parent, media, provider, information, eventBus);

        this.intent = intent;
        this.width = width;
        this.height = height;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                try {
                    final ConferenceInformation information = getInformation();

                    // Both conditions must hold. Missing information or a parent that is not in a
                    // conference takes the else branch, which stops video and rejects.
                    if (null != information && getParent().isInConference()) {

                        final String s_confId = information.getConference().getConferenceId();

                        // Repeated calls while sharing is on resolve true without starting a
                        // second capturer or sending a second request.
                        if (information.isScreenShareOn()) {
                            solver.resolve(true);
                            return;
                        }

                        if (!hasMedia()) {
                            Log.d(TAG, "startScreenShare: media is null");
                            throw new MediaEngineException("Media is null, invalid state");
                        }

                        //we are sharing the screen
                        information.setScreenShareOn(true);
                        // The capturer is started before the server is contacted, so local capture
                        // is already running by the time either callback fires.
                        getMedia().startScreenCapturer(intent, width, height);

                        HttpHelper.enqueue(getProvider().getStartScreenShareObservable(s_confId, CalvofenPreferences.id()),
                                new HttpCallback<StartScreenSharingResponse>() {
                                    @Override
                                    public void onFailure(Throwable e, Response<StartScreenSharingResponse> errorResponse) {
                                        HttpException.dumpErrorResponse(errorResponse);
                                        e.printStackTrace();

                                        // Resetting the flag lets a later call try again instead
                                        // of stopping early at the isScreenShareOn check.
                                        information.setScreenShareOn(false);

                                        StartScreenShareAnswerEvent event = new StartScreenShareAnswerEvent(false);
                                        getEventBus().post(event);

                                        solver.reject(e);
                                    }

                                    @Override
                                    public void onSuccess(StartScreenSharingResponse result, Response<StartScreenSharingResponse> response) {
                                        // The answer fields are read from response.body() rather
                                        // than from the result argument.
                                        StartScreenSharingResponse message = response.body();

                                        information.setScreenShareOn(true);

                                        StartScreenShareAnswerEvent event = new StartScreenShareAnswerEvent(true);

                                        getEventBus().post(event);

                                        // The outer promise resolves true whether the video answer
                                        // succeeds or fails. A failure is only printed, because
                                        // the share itself was already accepted by the server.
                                        createVideoAnswer(message.getUserId(), message.getDescription(),
                                                message.getCandidates()).then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                            @Override
                                            public void onCall(Boolean aBoolean, Solver<Object> innerSolver) {
                                                Log.d(TAG, "onCall: createVideoAnswer := having result " + aBoolean);
                                                solver.resolve(true);
                                            }
                                        }).error(new ErrorPromise() {
                                            @Override
                                            public void onError(Throwable error) {
                                                error.printStackTrace();
                                                solver.resolve(true);
                                            }
                                        });
                                    }

                                });
                    } else {
                        // Outside a conference any running camera video is stopped first, and the
                        // throw below is caught at the end of onCall and becomes a rejection.
                        Log.d(TAG, "stopVideo: not in conf");
                        //we are not in conf at all
                        if (getMediaService().hasMedia()) {
                            getMediaService().getMedia().stopVideo();
                        }
                        throw new NotInConferenceException();
                    }
                } catch (Exception e) {
                    // Exceptions such as MediaEngineException from the media check, or errors
                    // thrown by startScreenCapturer, end up here as a rejection carrying the
                    // original cause.
                    e.printStackTrace();
                    solver.reject(e);
                } catch (NotInConferenceException nce) {
                    nce.printStackTrace();
                    solver.reject(nce);
                }
            }
        });
    }
}
