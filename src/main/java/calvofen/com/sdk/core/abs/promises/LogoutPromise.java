/*
 * Logs the current user out against the server and settles a Boolean promise with the outcome. The
 * promise body reads the stored user id. With no id it reports success at once; otherwise it sends
 * the logout request built from the stored token and waits for one of the two HTTP callbacks.
 * However the request ends, the local preferences are cleared, the socket is closed and the user
 * session for the captured id is cleaned, in that order. Only then is an event posted on the bus
 * and the solver settled.
 */
package calvofen.com.sdk.core.abs.promises;

import android.util.Log;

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
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.events.error.SdkLogoutErrorEvent;
import calvofen.com.sdk.events.success.SdkLogoutSuccessEvent;

public class LogoutPromise extends AbstractPromiseable<Boolean> {

    private static final String TAG = LogoutPromise.class.getSimpleName();

    public LogoutPromise(AbstractConferenceSdkService parent,
                         MediaService media,
                         AbstractConferenceSdkObservableProvider provider,
                         ConferenceInformation information,
                         EventBus eventBus) {
        super(parent, media, provider, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                // The id is captured here, before any callback runs. Both callbacks call
                // CalvofenPreferences.onLogout() first, so cleanUserSession receives the value
                // held at the start, whatever onLogout changes in the preferences.
                final String id = CalvofenPreferences.id();

                if (null != id) {
                    Log.d(TAG, "Attempting to logout");

                    HttpHelper.enqueue(getProvider().getLogOutObservable(CalvofenPreferences.token()), new HttpCallback<ResponseBody>() {

                        @Override
                        public void onFailure(final Throwable e, Response<ResponseBody> response) {
                            // On a transport or server failure the local session is torn down
                            // exactly as on success, so the device ends up logged out even when
                            // the server did not confirm. Only the event type and the rejection
                            // differ.
                            HttpException.dumpErrorResponse(response);
                            e.printStackTrace();
                            Log.d(TAG, "Logout failed");
                            CalvofenPreferences.onLogout();
                            getCalvofenSDK().closeSocket();
                            getCalvofenSDK().cleanUserSession(id);
                            getEventBus().post(new SdkLogoutErrorEvent(getParent().handleError(e)));
                            solver.reject(e);
                        }

                        @Override
                        public void onSuccess(ResponseBody restBody, Response<ResponseBody> response) {
                            boolean success = false;
                            // Only status 200 counts as success. Any other code reaching this
                            // callback still clears the local session but resolves false instead
                            // of rejecting, so a non-200 reply shows up as a false result while a
                            // failure shows up as an error.
                            if (response.code() == 200) {
                                success = true;
                                Log.d(TAG, "Logout success");
                                CalvofenPreferences.onLogout();
                                getCalvofenSDK().closeSocket();
                                getCalvofenSDK().cleanUserSession(id);
                                getEventBus().post(new SdkLogoutSuccessEvent("Logout success"));
                            } else {
                                Log.d(TAG, "Logout failed");
                                CalvofenPreferences.onLogout();
                                getCalvofenSDK().closeSocket();
                                getCalvofenSDK().cleanUserSession(id);
                                getEventBus().post(new SdkLogoutErrorEvent("Logout failed"));
                            }
                            solver.resolve(success);
                        }
                    });

                } else {
                    // A missing stored id is treated as already logged out. A success event is
                    // posted and the promise resolves true without any network call.
                    Log.d(TAG, "Already logged out");
                    getEventBus().post(new SdkLogoutSuccessEvent("Already logged out"));
                    solver.resolve(true);
                }
            }
        });
    }
}
