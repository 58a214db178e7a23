/*
 * Concrete SDK singleton that registers the conference, user, presentation, audio, screen-share,
 * media and stats services in the shared template. Each initialize overload creates the instance
 * from either an app id and password or a refresh callback, stores it, and then validates
 * permissions and preferences. getInstance returns null until initialize has run. Services are
 * registered by class in initServices and fetched back by class through getServiceForKlass.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.util.Log;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import calvofen.com.sdk.core.impl.ConferenceSdkService;
import calvofen.com.sdk.core.services.AudioService;
import calvofen.com.sdk.core.services.LocalStatsService;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.core.services.SDKFilePresentationService;
import calvofen.com.sdk.core.services.SDKVideoPresentationService;
import calvofen.com.sdk.core.services.ScreenShareService;
import calvofen.com.sdk.core.services.UserService;
import calvofen.com.sdk.core.services.authenticate.token.RefreshTokenCallback;
import calvofen.com.sdk.json.UserInfo;

public final class CalvofenSdk extends CalvofenSdkTemplate<ConferenceSdkService> {
    private static final String TAG = "CalvofenSdk";

    //singleton instance
    private static CalvofenSdk CurrentInstance = null;

    /**
     * Both constructors pass debug false and a new environment holder for the context to the
     * template.
     */
    private CalvofenSdk(Application context, String calvofen_sdk_app_id, String calvofen_sdk_password, UserInfo information) {
        super(context, calvofen_sdk_app_id, calvofen_sdk_password, information,
                new CalvofenEnvironmentHolder(context), false);
    }

    private CalvofenSdk(Application context, String calvofen_sdk_refresh, RefreshTokenCallback token, UserInfo information) {
        super(context, calvofen_sdk_refresh, token, information,
                new CalvofenEnvironmentHolder(context), false);
    }

    public static CalvofenSdk getInstance() {
        return CurrentInstance;
    }

    /**
     * Synchronized so two callers cannot both see a null instance and create two SDKs. A second
     * call is only logged and ignored, even with different credentials. The instance is stored
     * before validate runs, so getInstance already returns it during validation.
     */
    public static synchronized void initialize(Application context, String calvofen_sdk_app_id, String calvofen_sdk_password, UserInfo information) {
        if (null == CurrentInstance) {
            CalvofenSdk sdk = new CalvofenSdk(context, calvofen_sdk_app_id, calvofen_sdk_password, information);
            setInstance(sdk);
            CalvofenSdkFactory.validate(sdk);
        } else {
            //already started
            Log.d(TAG, "initialize: Instance already started !");
        }
    }

    /**
     * Same flow as the app id and password overload, but it selects the refresh-callback
     * constructor.
     */
    public static synchronized void initialize(Application context, String calvofen_sdk_refresh, RefreshTokenCallback token, UserInfo information) {
        if (null == CurrentInstance) {
            CalvofenSdk sdk = new CalvofenSdk(context, calvofen_sdk_refresh, token, information);
            setInstance(sdk);
            CalvofenSdkFactory.validate(sdk);
        } else {
            //already started
            Log.d(TAG, "initialize: Instance already started !");
        }
    }

    protected static void setInstance(CalvofenSdk sdk) {
        CurrentInstance = sdk;
    }

    @SuppressWarnings("unused")
    public SDKFilePresentationService getFilePresentationService() {
        return getServiceForKlass(SDKFilePresentationService.class);
    }

    @Override
    protected String getTag() {
        return CalvofenSdk.class.getSimpleName();
    }

    public UserService getUserService() {
        return getServiceForKlass(UserService.class);
    }

    @SuppressWarnings("unused")
    public SDKVideoPresentationService getVideoPresentationService() {
        return getServiceForKlass(SDKVideoPresentationService.class);
    }

    /**
     * Each service is stored under its own class, which is the key getServiceForKlass looks up.
     * The conference service receives its timeout in milliseconds.
     */
    @Override
    protected void initServices() {
        getServices().put(ConferenceSdkService.class, new ConferenceSdkService(this,
                60000L /*60 sec*/));
        getServices().put(UserService.class, new UserService(this));
        getServices().put(SDKFilePresentationService.class, new SDKFilePresentationService(this));
        getServices().put(SDKVideoPresentationService.class, new SDKVideoPresentationService(this));
        getServices().put(AudioService.class, new AudioService(this));
        getServices().put(ScreenShareService.class, new ScreenShareService(this));
        getServices().put(MediaService.class, new MediaService(this));
        getServices().put(LocalStatsService.class, new LocalStatsService(this));
    }

    @Override
    public void onSdkPreinit() {

    }

    /**
     * Resolves with the conference service's logout result or rejects with its error. Sockets
     * still awaiting login are cleaned before that logout starts, whatever its outcome.
     */
    @Override
    public Promise<Boolean> logout() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                Log.d(TAG, "onCall: logout called");

                CalvofenSdk.this.onLogoutCleanLoginSockets();
                Log.d(TAG, "onCall: clean awaiting sockets done");
                final Promise<Boolean> logoutPromise = getConferenceService().logout();

                logoutPromise.then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                    @Override
                    public void onCall(Boolean result, Solver<Object> unused) {
                        Log.d(TAG, "onCall: logout result := " + result + " ... propagating...");
                        solver.resolve(result);
                    }
                }).error(new ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        solver.reject(error);
                    }
                });
            }
        });
    }
}
