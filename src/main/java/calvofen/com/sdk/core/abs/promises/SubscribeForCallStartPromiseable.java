/*
 * Asks the server to notify the client when the current conference starts, and reports the outcome
 * on the EventBus and through a Boolean promise. createPromise enqueues the provider's
 * subscribe-for-call request for the conference id from ConferenceInformation, with no local check
 * first. The response body is ignored: any successful reply posts
 * SubscribeForCallConferenceAnswerEvent with the conference id and resolves true. A failure posts
 * SubscribeForCallConferenceErrorEvent with the id and the parent's mapped error, then rejects
 * with the raw throwable.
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
import calvofen.com.sdk.events.error.SubscribeForCallConferenceErrorEvent;
import calvofen.com.sdk.events.success.SubscribeForCallConferenceAnswerEvent;

public class SubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean> {
    public SubscribeForCallStartPromiseable(AbstractConferenceSdkService parent,
                                            MediaService mediaService,
                                            AbstractConferenceSdkObservableProvider provider,
                                            ConferenceInformation information,
                                            EventBus eventBus) {
        super(parent, mediaService, provider, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<Boolean>(
                new PromiseSolver<Boolean>() {
                    @Override
                    public void onCall(final Solver<Boolean> solver) {
                        // The id is read at call time, and the callbacks read it again from
                        // getInformation(); if the information changes before the reply arrives,
                        // the event carries the later id, not the one that was sent.
                        HttpHelper.enqueue(getProvider().getSubscribeForCallObservable(getInformation().getConference().getConferenceId()),
                                new HttpCallback<ResponseBody>() {
                                    @Override
                                    public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                                        HttpException.dumpErrorResponse(response);
                                        log("Failed to subscribe to this mConference's start");

                                        // Posted before the rejection, so error subscribers learn
                                        // of the failure first.
                                        getEventBus().post(new SubscribeForCallConferenceErrorEvent(getInformation().getConference().getConferenceId(), getParent().handleError(throwable)));
                                        solver.reject(throwable);
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody responsebody, Response<ResponseBody> response) {
                                        log("You are no subscribed to receive events when this conf starts");
                                        getEventBus().post(new SubscribeForCallConferenceAnswerEvent(getInformation().getConference().getConferenceId()));

                                        solver.resolve(true);
                                    }
                                });
                    }
                }
        );
    }
}
