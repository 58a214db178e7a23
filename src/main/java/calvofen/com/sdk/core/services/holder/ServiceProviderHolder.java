package calvofen.com.sdk.core.services.holder;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Holds the client, event bus, Retrofit and the service created from it. Both constructors are
 * private, so instances come only from the Builder or DEFAULT.
 */
public class ServiceProviderHolder<RETROFIT_SERVICE_KLASS> {
    /**
     * Raw type built with the no-arg constructor: it holds only the default EventBus, and its
     * client, Retrofit and service stay null.
     */
    public static final ServiceProviderHolder DEFAULT = new ServiceProviderHolder();

    protected OkHttpClient client;
    protected EventBus eventBus;
    protected Retrofit retrofit;
    private RETROFIT_SERVICE_KLASS service;

    //region builder
    public static class Builder<RETROFIT_SERVICE_KLASS> {
        private OkHttpClient client;
        /**
         * The default bus applies only if setEventBus is never called; setEventBus(null) stores
         * null.
         */
        private EventBus eventBus = EventBus.getDefault();
        private Retrofit retrofit;
        private Class<RETROFIT_SERVICE_KLASS> service;

        public ServiceProviderHolder<RETROFIT_SERVICE_KLASS> build() {
            EventBus eventBus = this.eventBus;
            OkHttpClient client = this.client;
            Retrofit retrofit = this.retrofit;
            RETROFIT_SERVICE_KLASS service = null;

            // The service is created only when both Retrofit and the service class are set.
            // Otherwise getService() returns null. Each build() call creates a new service
            // instance.
            if (this.retrofit != null && this.service != null)
                service = retrofit.create(this.service);

            return new ServiceProviderHolder<>(client, eventBus, retrofit, service);
        }

        /**
         * Please note that if client is not set, no client will be held by the built object
         *
         * @param client to be used for the Retrofit builder
         * @return the builder, for chaining
         */
        public Builder<RETROFIT_SERVICE_KLASS> setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * Please note that if event bus is not set, the default EventBus will be used
         *
         * @param eventBus to be used for the service events
         * @return the builder, for chaining
         */
        public Builder<RETROFIT_SERVICE_KLASS> setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        /**
         * Please note that if no Retrofit is set, the service can never be created in this object
         *
         * @param retrofit to be used for the service
         * @return the builder, for chaining
         */
        public Builder<RETROFIT_SERVICE_KLASS> setRetrofit(Retrofit retrofit) {
            this.retrofit = retrofit;
            return this;
        }

        /**
         * Please note that if (Retrofit or service) is not set, the service can never be created in this object
         *
         * @param service to be instanciated with the configured retrofit object
         * @return the builder, for chaining
         */
        public Builder<RETROFIT_SERVICE_KLASS> setService(Class<RETROFIT_SERVICE_KLASS> service) {
            this.service = service;
            return this;
        }
    }
    //endregion

    //region getters and setters

    public OkHttpClient getClient() {
        return client;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * This is null unless the builder had both Retrofit and a service class.
     */
    public RETROFIT_SERVICE_KLASS getService() {
        return service;
    }
    //endregion

    //region constructors
    private ServiceProviderHolder() {
        // Only the bus is set here; the other fields keep their null defaults.
        this.eventBus = EventBus.getDefault();
    }

    private ServiceProviderHolder(OkHttpClient client, EventBus eventBus, Retrofit retrofit, RETROFIT_SERVICE_KLASS service) {
        super();
        this.client = client;
        this.eventBus = eventBus;
        this.retrofit = retrofit;
        this.service = service;
    }
    //endregion
}
