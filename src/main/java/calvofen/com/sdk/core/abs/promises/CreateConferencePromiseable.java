package calvofen.com.sdk.core.abs.promises;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.abs.AbstractPromiseable;
import calvofen.com.sdk.core.abs.information.ConferenceInformation;
import calvofen.com.sdk.core.abs.information.ConferenceState;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.ConferenceCreatedError;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.success.ConferenceCreatingEvent;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.json.CreateConferenceParams;
import calvofen.com.sdk.json.internal.MetadataHolder;
import calvofen.com.sdk.json.internal.ParamsHolder;
import calvofen.com.sdk.models.ConferenceResponse;

/**
 * Asks the server for a conference (a new one, or the existing one of the alias) and hands back
 * the server's answer. The conference is known locally as CREATED afterwards; joining it is a
 * separate step.
 */
public class CreateConferencePromiseable extends AbstractPromiseable<ConferenceResponse> {
    private final String alias;
    private final MetadataHolder metadataHolder;
    private final ParamsHolder paramsHolder;

    public CreateConferencePromiseable(AbstractConferenceSdkService parent,
                                       MediaService media,
                                       AbstractConferenceSdkObservableProvider provider,
                                       ConferenceInformation information,
                                       EventBus eventBus,
                                       String alias,
                                       MetadataHolder metadataHolder,
                                       ParamsHolder paramsHolder) {
        super(parent, media, provider, information, eventBus);
        this.alias = alias;
        this.metadataHolder = metadataHolder;
        this.paramsHolder = paramsHolder;
    }

    @Override
    public Promise<ConferenceResponse> createPromise() {
        return new Promise<>(new PromiseSolver<ConferenceResponse>() {
            @Override
            public void onCall(final Solver<ConferenceResponse> solver) {
                log("Attempting to create conference " + alias);
                getEventBus().post(new ConferenceCreatingEvent(alias));

                CreateConferenceParams params = new CreateConferenceParams()
                        .setConferenceAlias(alias)
                        .setMetadataHolder(metadataHolder)
                        .setParamsHolder(paramsHolder);

                HttpHelper.enqueue(getProvider().getCreateConferenceObservable(params), new HttpCallback<ConferenceResponse>() {
                    @Override
                    public void onSuccess(ConferenceResponse response, Response<ConferenceResponse> httpResponse) {
                        // An empty body hands on null, as the caller expects when nothing was created.
                        if (null == response || null == response.getConfId()) {
                            solver.resolve((ConferenceResponse) null);
                            return;
                        }
                        ConferenceInformation information = createOrSetConferenceWithParams(response.getConfId(), response.getConfAlias());
                        information.setConferenceState(ConferenceState.CREATED);
                        log("Conference created with id " + response.getConfId());

                        getEventBus().post(new ConferenceCreationSuccess(response.getConfId(), response.getConfAlias()));
                        solver.resolve(response);
                    }

                    @Override
                    public void onFailure(Throwable error, Response<ConferenceResponse> httpResponse) {
                        HttpException.dumpErrorResponse(httpResponse);
                        getEventBus().post(new ConferenceCreatedError(getParent().handleError(error)));
                        solver.reject(error);
                    }
                });
            }
        });
    }
}
