/*
 * Specialises the abstract conference service for the SDK. It pairs a
 * ConferenceSdkObservableProvider with a service holder built from the template's shared Retrofit,
 * event bus and client. It also supplies the factory hooks the base class uses for conferences,
 * users and user info. A normal creation goes straight to joining. A demo is first stored locally
 * as the current conference and announced on the event bus, and then joined.
 */
package calvofen.com.sdk.core.impl;

import eu.codlab.simplepromise.Promise;

import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.network.ISdkConferenceRService;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * SDK flavour of the conference service. The Retrofit instance, event bus and client all come from
 * calvofenSdk, so they must already be set up before this constructor runs.
 */
public class ConferenceSdkService extends AbstractConferenceSdkService<ISdkConferenceRService, ConferenceSdkObservableProvider> {

    /**
     * The holder is given the same ISdkConferenceRService class that the provider reports from
     * getRetrofitInjectedClass, so both refer to one interface.
     */
    public ConferenceSdkService(CalvofenSdkTemplate calvofenSdk, long connectionTimeout) {
        super(
                calvofenSdk,
                new ConferenceSdkObservableProvider(),
                connectionTimeout,
                new ServiceProviderHolder.Builder<ISdkConferenceRService>()
                        .setRetrofit(calvofenSdk.getRetrofit())
                        .setService(ISdkConferenceRService.class)
                        .setEventBus(calvofenSdk.getEventBus())
                        .setClient(calvofenSdk.getClient())
                        .build());
    }

    @Override
    protected boolean isSDK() {
        return true;
    }


    /**
     * Returns the join promise itself, so the caller's promise resolves with the join's result
     * rather than a separate creation result.
     */
    @Override
    public Promise<Boolean> onCreationSuccess(String conference_id) {
        return joinCalvofenConference(conference_id);
    }

    /**
     * The conference and alias are stored before ConferenceCreationSuccess is posted, so that
     * state is in place when listeners are notified. The join is started last, and its promise is
     * returned.
     */
    @Override
    protected Promise<Boolean> onCreateDemoSuccess(final ConferenceResponse conference_response) {
        DefaultConference conference = createConference();
        String conf_id = conference_response.getConfId();
        conference.setConferenceId(conf_id);
        conference.setConferenceType(ConferenceType.DEMO.value());
        String conf_alias = conference_response.getConfAlias();

        setConference(conference);
        setConferenceAlias(conf_alias);

        getTwig().i("Demo conference created with id: " + conference.getConferenceId());


        getEventBus().post(new ConferenceCreationSuccess(conference_response.getConfId(), conference_response.getConfAlias()));

        return joinCalvofenConference(conference_response.getConfId());
    }

    @Override
    protected DefaultConference createConference() {
        return new DefaultConference();
    }

    /**
     * Both transaction hooks do nothing in this flavour, so the base class can call them without
     * any effect.
     */
    @Override
    protected void commitTransactionConferenceUser() {
        //NOTHING
    }

    @Override
    protected void startTransactionConferenceUser() {
        //NOTHING
    }

    @Override
    protected DefaultConferenceUser createConferenceUser(String participant_id, String connection_id, UserInfo info) {
        return new DefaultConferenceUser(participant_id, connection_id, info);
    }

    @Override
    protected UserInfo createUserInfo(String name, String external_id, String avatar_url) {
        return new UserInfo(name, external_id, avatar_url);
    }

}
