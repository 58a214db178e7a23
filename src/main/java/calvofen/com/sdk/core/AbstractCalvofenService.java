/*
 * Base for SDK service classes that call a typed remote API through a ServiceProviderHolder, which
 * is built from the parent SDK's client and Retrofit objects. Subclasses get the API proxy and the
 * holder's EventBus, plus tokens and the server URL, which are read from the parent on each call.
 * They also share one main-thread Handler and each get a single-thread executor. A loaded flag and
 * a last-update timestamp let a subclass throttle refreshes: call updateTimeStamp after a fetch,
 * check shouldUpdate before the next one, and call resetService to force a reload.
 */
package calvofen.com.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;

public abstract class AbstractCalvofenService<T> {

    private static final String TAG = AbstractCalvofenService.class.getSimpleName();

    /**
     * Static, so every instance of every subclass posts through one Handler bound to the main
     * Looper.
     */
    protected static final Handler handler = new Handler(Looper.getMainLooper());

    protected Context context;

    private ServiceProviderHolder<T> holder = ServiceProviderHolder.DEFAULT;

    private boolean isLoaded = false;

    /**
     * Refresh interval in milliseconds: 5 × 60 × 1000 = 300000, five minutes.
     */
    private int UPDATE_TIME = (5 * 60 * 1000);

    /**
     * Null until updateTimeStamp runs; while null, shouldUpdate returns true.
     */
    private Date lastUpdate = null;

    /**
     * One worker per service instance, so tasks a subclass submits run one at a time in submission
     * order.
     */
    protected ExecutorService executorService = Executors.newSingleThreadExecutor();

    private AbstractCalvofenService() {
    }

    /**
     * Builds a holder from the parent's HTTP client, Retrofit and the API interface class, then
     * defers to the holder constructor.
     */
    protected AbstractCalvofenService(CalvofenSdkTemplate parent, Class<T> clazzT) {
        this(parent, new ServiceProviderHolder.Builder()
                .setClient(parent.getClient())
                .setRetrofit(parent.getRetrofit())
                .setService(clazzT)
                .build());
    }

    protected AbstractCalvofenService(CalvofenSdkTemplate parent, ServiceProviderHolder<T> providers) {
        // The field initializers, including the DEFAULT holder, run through this chained call
        // before the holder passed in replaces it.
        this();
        this.context = parent.getApplicationContext();
        this.holder = providers;
    }

    /**
     * Returns null when the body cannot be parsed into CalvofenJsonError; the failure is only
     * logged, so callers must handle null.
     */
    protected static CalvofenJsonError getErrorBody(String errorBody) {
        CalvofenJsonError ret = null;

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            // Jackson reports both malformed JSON and fields that fail to map as IOException
            // subclasses, so both land in the catch below.
            ret = objectMapper.readValue(errorBody, CalvofenJsonError.class);
        } catch (IOException e) {
            Log.e(TAG, "failed to get error body", e);
        }

        return ret;
    }

    protected EventBus getEventBus() {
        return holder.getEventBus();
    }

    protected final String getInternalJwtToken(CalvofenSdkTemplate parent) {
        return parent.getCalvofenHttp().getJwtToken();
    }

    protected final String getInternalToken(CalvofenSdkTemplate parent) {
        return parent.getCalvofenHttp().getToken();
    }

    protected final T getService() {
        return holder.getService();
    }

    protected final String getURLRoot(CalvofenSdkTemplate parent) {
        return parent.getCalvofenHttp().getBuiltServerUrl();
    }

    public String handleError(Throwable throwable) {
        if (null == throwable)
            return "invalid error";
        Log.d(TAG, "handleError: " + throwable.getClass().getSimpleName());
        // Can still return null, since a Throwable need not carry a message.
        return throwable.getMessage();
    }

    protected boolean isLoaded() {
        return this.isLoaded;
    }

    protected void postOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    protected void registerEventBus() {
        EventBus eventBus = holder.getEventBus();
        // The guard makes repeated calls harmless; greenrobot EventBus throws if the same
        // subscriber registers twice.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    public void resetService() {
        // Clearing the timestamp makes the next shouldUpdate return true however little time has
        // passed.
        this.lastUpdate = null;
        this.isLoaded = false;
    }

    protected void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    protected boolean shouldUpdate() {
        boolean result = true;

        if (null != lastUpdate) {
            // Strictly greater: 300001 ms after the last update gives true, while exactly 300000
            // gives false.
            result = ((new Date()).getTime() - lastUpdate.getTime()) > UPDATE_TIME;
        }

        return result;
    }

    protected void unRegisterEventBus() {
        EventBus eventBus = holder.getEventBus();
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
    }

    protected void updateTimeStamp() {
        this.lastUpdate = new Date();
    }
}
