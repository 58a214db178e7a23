/*
 * Cancels the request to be notified when the current conference starts, reporting the outcome on
 * the EventBus and through a Boolean promise. createPromise enqueues the provider's
 * unsubscribe-from-call request for the conference id from ConferenceInformation, with no local
 * check first. The callback's body type is Response<ResponseBody>, so onSuccess receives a nested
 * response plus the outer one; neither is inspected. Success posts
 * UnSubscribeFromConferenceAnswerEvent with the conference id and resolves true, while failure
 * posts UnsubscribeFromCallConferenceErrorEvent with the id and the parent's mapped error, then
 * rejects with the raw throwable.
 */
package calvofen.com.sdk.core.abs.promises;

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
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.error.UnsubscribeFromCallConferenceErrorEvent;
import calvofen.com.sdk.events.success.UnSubscribeFromConferenceAnswerEvent;

public class UnsubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean> {
    public UnsubscribeForCallStartPromiseable(AbstractConferenceSdkService parent,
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
                        // The id is read at call time, and both callbacks read it again from
                        // getInformation(), so the events carry whatever conference is current
                        // when the reply arrives.
                        HttpHelper.enqueue(getProvider().getUnSubscribeFromCallObservable(getInformation().getConference().getConferenceId()),
                                new HttpCallback<Response<ResponseBody>>() {
                                    @Override
                                    public void onFailure(Throwable throwable, Response<Response<ResponseBody>> response) {
                                        HttpException.dumpErrorResponse(response);
                                        log("Failed to unsubscribe from this mConference's start");
                                        // Posted before the rejection; the event gets the mapped
                                        // error, the solver the raw throwable.
                                        getEventBus().post(new UnsubscribeFromCallConferenceErrorEvent(getInformation().getConference().getConferenceId(), getParent().handleError(throwable)));
                                        solver.reject(throwable);
                                    }

                                    @Override
                                    public void onSuccess(Response<ResponseBody> response, Response<Response<ResponseBody>> response2) {
                                        log("You are no longer subscribed to this mConference's start");
                                        getEventBus().post(new UnSubscribeFromConferenceAnswerEvent(getInformation().getConference().getConferenceId()));
                                        solver.resolve(true);
                                    }
                                });
                    }
                }
        );
    }
}
