/*
 * Cancels the client's subscription to the current conference's events with one HTTP request, and
 * reports the result on the EventBus and through a Boolean promise. createPromise enqueues the
 * provider's unsubscribe call for the conference id from ConferenceInformation, with no local
 * check first. On success the UnSubscribeConferenceAnswerEvent flag reflects whether the status
 * was 200, while the promise resolves true for any reply that reaches onSuccess. A failure posts
 * the same event type with false and the parent's mapped error, then rejects with the raw
 * throwable.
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
import calvofen.com.sdk.events.success.UnSubscribeConferenceAnswerEvent;

public class UnsubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean>{

    public UnsubscribeConferenceEventPromiseable(AbstractConferenceSdkService parent,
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
                        // The conference id is read when onCall runs; null information or a null
                        // conference throws here, before any request is made.
                        HttpHelper.enqueue(getProvider().getUnSubscribeObservable(getInformation().getConference().getConferenceId()),
                                new HttpCallback<ResponseBody>() {
                                    @Override
                                    public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                                        HttpException.dumpErrorResponse(response);
                                        log("Failed to unsubscribe from this mConference's events");
                                        // The failure event is posted before the rejection, with
                                        // the error mapped by the parent's handleError.
                                        getEventBus().post(new UnSubscribeConferenceAnswerEvent(false, getParent().handleError(throwable)));
                                        solver.reject(throwable);
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody responsebody, Response<ResponseBody> response) {
                                        log("You are no longer subscribed to this mConference's events");
                                        // The event and the promise can disagree: a 204 reply
                                        // posts false here but still resolves the promise with
                                        // true.
                                        getEventBus().post(new UnSubscribeConferenceAnswerEvent(response.code() == 200));

                                        solver.resolve(true);
                                    }
                                });
                    }
                }
        );
    }
}
