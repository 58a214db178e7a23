/*
 * Asks the server to start recording the current conference. The promise reads the conference
 * information held by this promiseable and rejects with NotInConferenceException when there is
 * none or it has no conference id. Otherwise it sends the start-recording request for that id. An
 * HTTP failure posts a failed result event and rejects. An answer reaching onSuccess posts an
 * event flagged by whether the status is 200, logs the response body and resolves with that same
 * flag.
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
import calvofen.com.sdk.events.success.StartRecordingResultEvent;

public class StartRecordingPromiseable extends AbstractPromiseable<Boolean> {

    public StartRecordingPromiseable(AbstractConferenceSdkService parent,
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
            public void onCall(Solver<Boolean> solver) {
                try {
                    ConferenceInformation information = getInformation();


                    // Both a missing information object and a missing conference id count as not
                    // being in a conference. The throw is caught below and becomes a rejection.
                    if (null == information ||
                            null == information.getConference().getConferenceId())
                        throw new NotInConferenceException();

                    HttpHelper.enqueue(getProvider().getStartRecordingObservable(information.getConference().getConferenceId()),
                            new HttpCallback<ResponseBody>() {
                                @Override
                                public void onFailure(Throwable e, Response<ResponseBody> errorResponse) {

                                    HttpException.dumpErrorResponse(errorResponse);
                                    log("Failed to start mConference recording");

                                    // The failure event carries the error passed through
                                    // getParent().handleError, and the original throwable is then
                                    // used for the rejection.
                                    getEventBus().post(new StartRecordingResultEvent(
                                            getParent().handleError(e),
                                            false
                                    ));

                                    solver.reject(e);
                                }

                                @Override
                                public void onSuccess(ResponseBody result, Response<ResponseBody> response) {
                                    // The log line is written only for status 200; the event and
                                    // the resolved value below still report other statuses, as
                                    // false.
                                    if (response.code() == 200)
                                        log("IConference recording started ");

                                    getEventBus().post(new StartRecordingResultEvent(
                                            response.code() == 200
                                    ));

                                    // Calling string() reads the whole response body. An
                                    // IOException there is only printed, so the solver on the next
                                    // line is still settled.
                                    try {
                                        log("onNext: " + result.string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // A non-200 answer resolves false instead of rejecting; only
                                    // HTTP failures and the checks above reject.
                                    solver.resolve(response.code() == 200);
                                }
                            });
                } catch (Exception e) {
                    // Anything thrown by the checks or while building the request becomes a
                    // rejection with the original cause, so the promise settles even when enqueue
                    // is never reached.
                    e.printStackTrace();
                    solver.reject(e);
                } catch (Throwable t) {
                    t.printStackTrace();
                    solver.reject(t);
                }
            }
        });
    }
}
