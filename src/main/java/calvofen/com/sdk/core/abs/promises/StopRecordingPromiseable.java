/*
 * Asks the server to stop recording the current conference and turns the asynchronous HTTP reply
 * into a Boolean promise. createPromise first checks that conference information with a conference
 * id is present, then enqueues the provider's stop-recording call through HttpHelper. Each
 * callback posts a StopRecordingResultEvent on the shared EventBus before it settles the solver,
 * so event subscribers hear of the outcome before promise listeners run. The promise resolves true
 * only for an HTTP 200 reply and false for any other reply that reaches onSuccess, while a failed
 * request rejects it with the throwable.
 */
package calvofen.com.sdk.core.abs.promises;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import java.io.IOException;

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
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.StopRecordingResultEvent;

/**
 * Promise wrapper whose Boolean result says whether the server answered the stop request with
 * status 200.
 */
public class StopRecordingPromiseable extends AbstractPromiseable<Boolean>{

    public StopRecordingPromiseable(AbstractConferenceSdkService parent,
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
                    final ConferenceInformation conference = getInformation();

                    // A null information object or a null conference id both end in
                    // NotInConferenceException, which the catch below turns into a rejection
                    // before any request is sent; getConference() itself is expected to be
                    // non-null here.
                    if ( conference == null || conference.getConference().getConferenceId() == null) {
                        throw new NotInConferenceException();
                    }

                    HttpHelper.enqueue(getProvider().getStopRecordingObservable(conference.getConference().getConferenceId()),
                            new HttpCallback<ResponseBody>() {
                                @Override
                                public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                                    // The error response is dumped first; the event gets the error
                                    // as mapped by the parent's handleError, while the solver is
                                    // rejected with the raw throwable.
                                    HttpException.dumpErrorResponse(response);
                                    log("Failed to cancel mConference recording");
                                    getEventBus().post(new StopRecordingResultEvent(getParent().handleError(throwable), false));
                                    solver.reject(throwable);
                                }

                                @Override
                                public void onSuccess(ResponseBody responseBody, Response<ResponseBody> response) {
                                    // Only status 200 counts as stopped; for example a 204 still
                                    // reaches this callback, logs nothing here and later resolves
                                    // false.
                                    if ( response.code() == 200 ) {
                                        log("Conference recording stopped");
                                    }
                                    // The body text is read only to log it; an IOException is
                                    // printed and does not change the event or the promise result.
                                    try {
                                        log("onNext: " + response.body().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // The event flag and the resolved value come from the same
                                    // status test, so they always agree.
                                    getEventBus().post(new StopRecordingResultEvent(response.code() == 200));

                                    solver.resolve(response.code() == 200);
                                }
                            });
                } catch (Throwable e) {
                    e.printStackTrace();
                    solver.reject(e);
                }
            }
        });
    }
}
