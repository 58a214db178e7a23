package calvofen.com.sdk.core.abs.promises;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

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
import calvofen.com.sdk.events.promises.PromiseDeclineConferenceResultEventException;
import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;

/**
 * Declines an invitation to a conference. The result event is posted and handed on; a failure
 * rejects with the same event inside the exception.
 */
public class DeclinePromise extends AbstractPromiseable<DeclineConferenceResultEvent> {
    private final String conferenceId;

    public DeclinePromise(AbstractConferenceSdkService parent,
                          MediaService media,
                          AbstractConferenceSdkObservableProvider provider,
                          ConferenceInformation information,
                          EventBus eventBus,
                          String conferenceId) {
        super(parent, media, provider, information, eventBus);
        this.conferenceId = conferenceId;
    }

    @Override
    public Promise<DeclineConferenceResultEvent> createPromise() {
        return new Promise<>(new PromiseSolver<DeclineConferenceResultEvent>() {
            @Override
            public void onCall(final Solver<DeclineConferenceResultEvent> solver) {
                HttpHelper.enqueue(getProvider().getDeclineObservable(conferenceId), new HttpCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data, Response<ResponseBody> response) {
                        DeclineConferenceResultEvent event = new DeclineConferenceResultEvent(conferenceId, true);
                        getEventBus().post(event);
                        solver.resolve(event);
                    }

                    @Override
                    public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                        HttpException.dumpErrorResponse(response);
                        DeclineConferenceResultEvent event = new DeclineConferenceResultEvent(conferenceId, false);
                        getEventBus().post(event);
                        solver.reject(new PromiseDeclineConferenceResultEventException(event));
                    }
                });
            }
        });
    }
}
