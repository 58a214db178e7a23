package calvofen.com.sdk.core.abs.promises;

import java.util.List;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.GetConferenceHistoryErrorEvent;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.promises.NotInConferenceException;
import calvofen.com.sdk.events.success.GetConferenceHistoryEvent;
import calvofen.com.sdk.models.HistoryConference;

/**
 * Fetches the history of the current conference; the result is posted and handed on.
 */
public class GetConferenceHistoryPromiseable extends AbstractPromiseable<GetConferenceHistoryEvent> {

    public GetConferenceHistoryPromiseable(AbstractConferenceSdkService parent,
                                           MediaService media,
                                           AbstractConferenceSdkObservableProvider provider,
                                           ConferenceInformation information,
                                           EventBus eventBus) {
        super(parent, media, provider, information, eventBus);
    }

    @Override
    public Promise<GetConferenceHistoryEvent> createPromise() {
        return new Promise<>(new PromiseSolver<GetConferenceHistoryEvent>() {
            @Override
            public void onCall(final Solver<GetConferenceHistoryEvent> solver) {
                if (null == getInformation()) {
                    solver.reject(new NotInConferenceException());
                    return;
                }
                String conferenceId = getInformation().getConference().getConferenceId();

                HttpHelper.enqueue(getProvider().getConferenceHistoryObservable(conferenceId), new HttpCallback<List<HistoryConference>>() {
                    @Override
                    public void onSuccess(List<HistoryConference> items, Response<List<HistoryConference>> response) {
                        GetConferenceHistoryEvent event = new GetConferenceHistoryEvent(items);
                        getEventBus().post(event);
                        solver.resolve(event);
                    }

                    @Override
                    public void onFailure(Throwable throwable, Response<List<HistoryConference>> response) {
                        HttpException.dumpErrorResponse(response);
                        getEventBus().post(new GetConferenceHistoryErrorEvent(getParent().handleError(throwable)));
                        solver.reject(throwable);
                    }
                });
            }
        });
    }
}
