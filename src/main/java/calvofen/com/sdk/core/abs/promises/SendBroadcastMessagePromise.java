package calvofen.com.sdk.core.abs.promises;

import eu.codlab.simplepromise.a.c_2;
import eu.codlab.simplepromise.a.d;
import eu.codlab.simplepromise.b_2;

import okhttp3.ad;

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

/**
 * Sends a message to the given conference through the server. A null conference id fails with
 * NotInConferenceException.
 */
public class SendBroadcastMessagePromise extends AbstractPromiseable<Boolean> {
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
    public b_2<Boolean> createPromise() {
        return new b_2<>(new c_2<Boolean>() {
            @Override
            public void onCall(final d<Boolean> solver) {
                try {
                    // This check runs before any request, so a null id never reaches the provider.
                    if (null == conferenceId) {
                        throw new NotInConferenceException();
                    }


                    HttpHelper.enqueue(getProvider().broadcastMessage(conferenceId, new BroadcastEvent(message)), new HttpCallback<ad>() {
                        // A failure posts a failed result event and passes false, not the
                        // throwable, to the solver.
                        @Override
                        public void onFailure(Throwable e, Response<ad> errorResponse) {
                            HttpException.dumpErrorResponse(errorResponse);

                            log("The broadcast message has not been sent");

                            getEventBus().post(new SendBroadcastResultEvent(
                                    getParent().handleError(e),
                                    false
                            ));

                            solver.a(false);
                        }

                        // Every response that reaches here passes true to the solver. Only the
                        // posted event reflects whether the status was 200, so event listeners can
                        // see a non-200 result that the solver's value does not show.
                        @Override
                        public void onSuccess(ad result, Response<ad> response) {

                            log("The broadcast message has been sent");

                            getEventBus().post(new SendBroadcastResultEvent(
                                    response.code() == 200
                            ));

                            solver.a(true);
                        }
                    });
                } catch (NotInConferenceException e) {
                    solver.a(e);
                }
            }
        });
    }
}
