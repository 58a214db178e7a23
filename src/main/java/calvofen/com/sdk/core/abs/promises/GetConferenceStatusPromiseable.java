/*
 * Requests the status of the current conference's users and passes the full response on unchanged.
 * The promise's solver takes the conference id from the shared ConferenceInformation and enqueues
 * the HTTP call. The callback then either posts a GetConferenceStatusErrorEvent and rejects, or
 * logs each user's id and status, posts the response event and resolves with it. No filtering by
 * status happens here.
 */
package calvofen.com.sdk.core.abs.promises;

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
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.GetConferenceStatusErrorEvent;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.promises.PromiseGetConferenceStatusErrorEventException;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class GetConferenceStatusPromiseable extends AbstractPromiseable<GetConferenceStatusEvent> {

    public GetConferenceStatusPromiseable(AbstractConferenceSdkService parentSdk, MediaService parentMedia, AbstractConferenceSdkObservableProvider subService, ConferenceInformation information, EventBus eventBus) {
        super(parentSdk, parentMedia, subService, information, eventBus);
    }

    @Override
    public Promise<GetConferenceStatusEvent> createPromise() {
        return new Promise<>(new PromiseSolver<GetConferenceStatusEvent>() {
            @Override
            public void onCall(final Solver<GetConferenceStatusEvent> solver_status) {

                final ConferenceInformation information = getInformation();
                final DefaultConference conference = information.getConference();

                HttpHelper.enqueue(getProvider().getConferenceStatusObservable(conference.getConferenceId()),
                        new HttpCallback<GetConferenceStatusEvent>() {
                            @Override
                            public void onFailure(Throwable e, Response<GetConferenceStatusEvent> response) {
                                HttpException.dumpErrorResponse(response);
                                log("Error while getting mConference history");
                                e.printStackTrace();
                                try {
                                    // The parent service's handleError converts the throwable for
                                    // the error event. The event is posted before the rejection,
                                    // so bus listeners are told even if nothing handles the
                                    // promise failure.
                                    GetConferenceStatusErrorEvent error = new GetConferenceStatusErrorEvent(getParent().handleError(e));
                                    getEventBus().post(error);
                                    // The throw is caught just below, so its only effect is to
                                    // wrap the error event and cause in a
                                    // PromiseGetConferenceStatusErrorEventException. The promise
                                    // rejects with that wrapper, so callers receive it rather than
                                    // the raw throwable.
                                    throw new PromiseGetConferenceStatusErrorEventException(error, e);
                                } catch (PromiseGetConferenceStatusErrorEventException _e) {
                                    solver_status.reject(_e);
                                }
                            }

                            @Override
                            public void onSuccess(GetConferenceStatusEvent event, Response<GetConferenceStatusEvent> response) {
                                try {
                                    // Logging runs only when both the response and the user list
                                    // are present. Any exception while logging is printed and
                                    // swallowed, so it cannot stop the dispatch below.
                                    if (null != response && null != event.getConferenceUsers()) {
                                        for (DefaultConferenceUser user : event.getConferenceUsers()) {
                                            log(user.getUserId()+" / "+ user.getStatus());
                                        }
                                        log("Dispatching mConference status result");
                                    }
                                } catch (Exception e) { e.printStackTrace(); }
                                // Posting and resolving sit outside the try, so every successful
                                // response reaches both the bus and the promise.
                                getEventBus().post(event);
                                solver_status.resolve(event);
                            }
                        });
            }
        });
    }
}
