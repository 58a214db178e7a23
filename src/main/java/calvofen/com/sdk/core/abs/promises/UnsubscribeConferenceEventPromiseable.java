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
import calvofen.com.sdk.events.success.UnSubscribeConferenceAnswerEvent;

/**
 * Removes this client's subscription to the current conference's events.
 */
public class UnsubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean>{

    public UnsubscribeConferenceEventPromiseable(AbstractConferenceSdkService parent,
                                                 MediaService mediaService,
                                                 AbstractConferenceSdkObservableProvider provider,
                                                 ConferenceInformation information,
                                                 EventBus eventBus) {
        super(parent, mediaService, provider, information, eventBus);
    }

    @Override
    public b_2<Boolean> createPromise() {
        return new b_2<>(
                new c_2<Boolean>() {
                    @Override
                    public void onCall(final d<Boolean> solver) {
                        // Conference information with a conference must be present. Nothing here
                        // guards or catches, so a throw while building the request leaves onCall
                        // rather than reaching the solver.
                        HttpHelper.enqueue(getProvider().getUnSubscribeObservable(getInformation().getConference().getConferenceId()),
                                new HttpCallback<ad>() {
                                    @Override
                                    public void onFailure(Throwable throwable, Response<ad> response) {
                                        HttpException.dumpErrorResponse(response);
                                        log("Failed to unsubscribe from this mConference's events");
                                        // On failure an answer event flagged false is posted,
                                        // carrying the parent's mapped error, and the raw
                                        // throwable goes to the solver.
                                        getEventBus().post(new UnSubscribeConferenceAnswerEvent(false, getParent().handleError(throwable)));
                                        solver.a(throwable);
                                    }

                                    @Override
                                    public void onSuccess(ad responsebody, Response<ad> response) {
                                        log("You are no longer subscribed to this mConference's events");
                                        // The event is true only for status 200, while the solver
                                        // always gets true on this path.
                                        getEventBus().post(new UnSubscribeConferenceAnswerEvent(response.code() == 200));

                                        solver.a(true);
                                    }
                                });
                    }
                }
        );
    }
}
