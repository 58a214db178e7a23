/*
 * Turns on the local camera in the current conference and completes the video negotiation with the
 * server. The checks run in a fixed order: camera permission, media engine, conference
 * information, already started, default camera. Each failing check throws so that the catch blocks
 * reject the promise; the permission check also posts a PermissionRefusedEvent first. Past the
 * checks, the own-video flag is set, the media engine starts video on the default camera, and the
 * server is told to start video for the stored user id. Its reply supplies the user id,
 * description and candidates for createVideoAnswer, after which the promise resolves true.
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
import calvofen.com.sdk.events.error.PermissionRefusedEvent;
import calvofen.com.sdk.events.promises.PromisePermissionRefusedEventException;
import calvofen.com.sdk.events.success.StartVideoAnswerEvent;
import calvofen.com.sdk.json.StartVideoResponse;
import calvofen.com.sdk.utils.Validate;

public class StartVideoPromise extends AbstractPromiseable<Boolean> {

    private static final String TAG = StartVideoPromise.class.getSimpleName();

    public StartVideoPromise(AbstractConferenceSdkService parent,
                             MediaService media,
                             AbstractConferenceSdkObservableProvider provider,
                             ConferenceInformation information,
                             EventBus eventBus) {
        super(parent, media, provider, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                // Read once, outside the try, so the failure callback resets the flag on the same
                // object that the checks used.
                final ConferenceInformation information = getInformation();
                try {
                    log("starting video");

                    // Permission is checked before any media work. The event is posted before the
                    // throw so that bus listeners are told even though the promise also rejects.
                    if (!Validate.hasCameraPermissions(getParent().getContext())) {
                        PermissionRefusedEvent event = new PermissionRefusedEvent(PermissionRefusedEvent.Permission.CAMERA);
                        getEventBus().post(event);
                        throw new PromisePermissionRefusedEventException(event);
                    }

                    if (!getMediaService().hasMedia()) {
                        Log.d(TAG, "startVideo: media is null");
                        throw new MediaEngineException("Media is null, invalid state");
                    }


                    if (null == information) {
                        Log.d(TAG, "startVideo: information is null");
                        throw new MediaEngineException("ConferenceInformation is null, invalid state");
                    }

                    // The flag is set below before the server answers, so a second call made while
                    // a request is still in flight also ends here and resolves true.
                    if (information.isOwnVideoStarted()) {
                        //already started ok we are already recording
                        Log.d(TAG, "startVideo: already started... please wait if you wanted to stop");
                        //consider this as a success
                        solver.resolve(true);
                        return;
                    }


                    //unable to start the video
                    if (null == getParent().getDefaultCamera()) {
                        Log.d(TAG, "startVideo: unable to load video getDefaultCamera():=" + getParent().getDefaultCamera());
                        throw new MediaEngineException("DefaultCamera is null, invalid state");
                    }

                    //we are recording the video
                    information.setOwnVideoStarted(true);
                    // The flag is raised before startVideo and lowered again if startVideo throws.
                    // The rethrown exception then reaches the outer catch and rejects, leaving the
                    // flag false for a retry.
                    try {
                        getMediaService().getMedia().startVideo(getParent().getDefaultCamera());
                    } catch (Exception e) {
                        information.setOwnVideoStarted(false);
                        throw e;
                    }

                    // The conference id is read through getInformation() again rather than from
                    // the captured information.
                    HttpHelper.enqueue(getProvider().getStartVideoObservable(getInformation().getConference().getConferenceId(), CalvofenPreferences.id()),
                            new HttpCallback<StartVideoResponse>() {
                                @Override
                                public void onFailure(Throwable e, Response<StartVideoResponse> errorResponse) {
                                    HttpException.dumpErrorResponse(errorResponse);
                                    e.printStackTrace();

                                    // Lowering the flag on failure means the next call passes the
                                    // already-started check and retries the whole sequence.
                                    information.setOwnVideoStarted(false);

                                    StartVideoAnswerEvent event = new StartVideoAnswerEvent(false);
                                    getEventBus().post(event);

                                    solver.reject(e);
                                }

                                @Override
                                public void onSuccess(StartVideoResponse result, Response<StartVideoResponse> response) {
                                    getInformation().setOwnVideoStarted(true);

                                    StartVideoAnswerEvent event = new StartVideoAnswerEvent(true);
                                    getEventBus().post(event);

                                    // Both outcomes of createVideoAnswer resolve true. An error is
                                    // only printed, since the server has already accepted the
                                    // video and the flag is set.
                                    createVideoAnswer(result.getUserId(), result.getDescription(),
                                            result.getCandidates()).then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                                        @Override
                                        public void onCall(Boolean aBoolean, Solver<Object> innerSolver) {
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
                } catch (MediaEngineException | PromisePermissionRefusedEventException e) {
                    // Both catch blocks reject with the exception unchanged, so callers can tell a
                    // refused permission from an engine or state error by its type.
                    solver.reject(e);
                } catch (Exception e) {
                    solver.reject(e);
                }
            }
        });
    }
}
