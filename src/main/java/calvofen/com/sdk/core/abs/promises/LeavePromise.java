/*
 * Leaves the current conference: it sets the state to LEAVING, closes the media, then sends the
 * leave request to the server. The solver reads the shared ConferenceInformation and rejects with
 * NotInConferenceException when there is none. Both callbacks clear the timeout callbacks. A 200
 * or 404 sets the state to LEFT, posts ConferenceLeftSuccessEvent and resolves true. Other status
 * codes and request failures post ConferenceLeftError and resolve false, so the promise rejects
 * only when there is no conference.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.abs.information.ConferenceState;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.ConferenceLeftError;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;

public class LeavePromise extends AbstractPromiseable<Boolean> {
    private static final String TAG = LeavePromise.class.getSimpleName();

    public LeavePromise(AbstractConferenceSdkService parentSdk, MediaService parentMedia, AbstractConferenceSdkObservableProvider subService, ConferenceInformation information, EventBus eventBus) {
        super(parentSdk, parentMedia, subService, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                try {

                    final ConferenceInformation infos = getInformation();
                    if (null == infos) {
                        // Only this exception is caught below, so the promise rejects with it.
                        // Other exceptions thrown in the block are not caught here.
                        throw new NotInConferenceException();
                    }

                    final String conference_id = infos.getConference().getConferenceId();


                    if (null != infos) {
                        infos.setConferenceState(ConferenceState.LEAVING);
                    }


                    final String alias = null != infos ? infos.getConference().getConferenceAlias() : "";


                    log("Attempting to leave mConference with mConference id " + conference_id);
                    // Media is closed before the request is sent, so local media stops even if the
                    // server call then fails.
                    closeMedia();

                    final String conference_alias = alias;
                    HttpHelper.enqueue(getProvider().leaveConference(conference_id), new HttpCallback<ResponseBody>() {
                        @Override
                        public void onFailure(Throwable error, Response<ResponseBody> response) {
                            HttpException.dumpErrorResponse(response);
                            error.printStackTrace();
                            removeTimeoutCallbacks();
                            Log.d(TAG, "Something went wrong while leaving the mConference");
                            infos.setConferenceState(ConferenceState.LEFT);
                            // After a failed request the state still moves to LEFT, and the
                            // promise resolves false rather than rejecting, so callers must check
                            // the boolean.
                            getEventBus().post(new ConferenceLeftError(conference_id, conference_alias, getParent().handleError(error)));

                            solver.resolve(false);
                        }

                        @Override
                        public void onSuccess(ResponseBody value, Response<ResponseBody> response) {
                            removeTimeoutCallbacks();
                            Log.d(TAG, "Conference left successfully");
                            infos.getConference();
                            // The remaining-participant count subtracts one from the current user
                            // list, e.g. 4 users gives 3.
                            final int left_size = infos.getConference().getConferenceUsers().size() - 1;

                            // 404 is treated like 200, so a not-found answer from the server still
                            // counts as a completed leave.
                            if (response.code() == 200 || response.code() == 404) {
                                infos.setConferenceState(ConferenceState.LEFT);
                                getEventBus().post(new ConferenceLeftSuccessEvent(conference_id, conference_alias, left_size));
                                solver.resolve(true);
                            } else {
                                // For other codes the state stays LEAVING, and the error carries
                                // the code as text, e.g. "500".
                                getEventBus().post(new ConferenceLeftError(conference_id, conference_alias, "" + response.code()));
                                solver.resolve(false);
                            }
                        }
                    });

                } catch (NotInConferenceException e) {
                    e.printStackTrace();
                    solver.reject(e);
                }
            }
        });
    }
}
