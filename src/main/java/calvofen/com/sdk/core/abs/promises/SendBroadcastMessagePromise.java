/*
 * Sends a text message to the participants of a conference through the server and reports the
 * outcome both as an event and as the promise value. A null conference id is rejected with
 * NotInConferenceException before any request is made. Otherwise the message is wrapped in a
 * BroadcastEvent and sent. An HTTP failure posts a failed result event and resolves false, while
 * any answer reaching onSuccess resolves true.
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
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.SendBroadcastResultEvent;
import calvofen.com.sdk.json.BroadcastEvent;

public class SendBroadcastMessagePromise extends AbstractPromiseable<Boolean> {
    /**
     * A null value here stands for not being in a conference. It is checked each time the promise
     * runs, not in the constructor.
     */
    private final String conferenceId;
    private final String message;

    public SendBroadcastMessagePromise(AbstractConferenceSdkService parent,
                             MediaService media,
                             AbstractConferenceSdkObservableProvider provider,
                             ConferenceInformation information,
                             EventBus eventBus,
                             String conferenceId,
                             String message) {
        super(parent, media, provider, information, eventBus);

        this.conferenceId = conferenceId;
        this.message = message;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                try {
                    // Throwing inside the try sends control to the catch at the end, which
                    // rejects. This is the only path on which this promise rejects.
                    if (null == conferenceId) {
                        throw new NotInConferenceException();
                    }


                    HttpHelper.enqueue(getProvider().broadcastMessage(conferenceId, new BroadcastEvent(message)), new HttpCallback<ResponseBody>() {
                        @Override
                        public void onFailure(Throwable e, Response<ResponseBody> errorResponse) {
                            HttpException.dumpErrorResponse(errorResponse);

                            log("The broadcast message has not been sent");

                            getEventBus().post(new SendBroadcastResultEvent(
                                    getParent().handleError(e),
                                    false
                            ));

                            // A failed send resolves false rather than rejecting, so callers tell
                            // a missing conference (rejection) apart from a failed send (false).
                            solver.resolve(false);
                        }

                        @Override
                        public void onSuccess(ResponseBody result, Response<ResponseBody> response) {

                            log("The broadcast message has been sent");

                            // The event flag is true only for status 200, yet the promise resolves
                            // true for any status delivered here; for example, a 204 reply posts a
                            // false event while the promise still resolves true.
                            getEventBus().post(new SendBroadcastResultEvent(
                                    response.code() == 200
                            ));

                            solver.resolve(true);
                        }
                    });
                } catch (NotInConferenceException e) {
                    solver.reject(e);
                }
            }
        });
    }
}
