/*
 * Subscribes the client to the events of the current conference with one HTTP request and reports
 * the outcome both on the EventBus and through a Boolean promise. createPromise enqueues the
 * provider's subscribe call for the conference id held in ConferenceInformation, with no local
 * check first, so the information and its conference must be set before the promise runs. A
 * successful reply posts SubscribeConferenceEvent with the parsed SubscribeConference body and
 * resolves true. A failure posts SubscribeConferenceErrorEvent with the parent's mapped error and
 * rejects with the raw throwable, so the promise never resolves false.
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
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.error.SubscribeConferenceErrorEvent;
import calvofen.com.sdk.events.success.SubscribeConferenceEvent;
import calvofen.com.sdk.models.SubscribeConference;

public class SubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean> {
    public SubscribeConferenceEventPromiseable(AbstractConferenceSdkService parent,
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
                        // The conference id is read when onCall runs, not when this object is
                        // built, so it reflects the information current at that moment; null
                        // information or a null conference throws here, before any request is
                        // made.
                        HttpHelper.enqueue(getProvider().getSubscribeObservable(getInformation().getConference().getConferenceId()),
                                new HttpCallback<SubscribeConference>() {
                                    @Override
                                    public void onFailure(Throwable throwable, Response<SubscribeConference> response) {
                                        HttpException.dumpErrorResponse(response);
                                        log("Failed to subscribe to this mConference's events");

                                        // The error event is posted before the rejection, with the
                                        // error mapped by the parent's handleError.
                                        getEventBus().post(new SubscribeConferenceErrorEvent(getParent().handleError(throwable)));
                                        solver.reject(throwable);
                                    }

                                    @Override
                                    public void onSuccess(SubscribeConference subscribeConference, Response<SubscribeConference> response) {
                                        log("You are no subscribed to this mConference's events");
                                        // The parsed subscription reply travels only in the event;
                                        // the promise carries just true.
                                        getEventBus().post(new SubscribeConferenceEvent(subscribeConference));

                                        solver.resolve(true);
                                    }
                                });
                    }
                }
        );
    }
}
