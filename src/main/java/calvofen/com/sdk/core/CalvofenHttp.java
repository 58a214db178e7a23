/*
 * Builds the HTTP stack that an SDK instance uses to reach its backend, and runs the identify
 * (login) flow. The constructor picks a token provider from the supplied credentials. It then
 * builds three OkHttp clients that share one cookie jar, wraps each client in a Retrofit instance,
 * and hands the two identify services to the provider; each step reads fields set by the one
 * before. identifyChain fills in device details, optionally using a push controller reached by
 * reflection. It then asks the provider for a user token, stores the result in CalvofenPreferences
 * and reports through CalvofenServiceListener.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Response;
import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;
import calvofen.com.sdk.core.network.ICalvofenRService;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.authenticate.KeySecretTokenResponseProvider;
import calvofen.com.sdk.core.services.authenticate.OAuthTokenResponseProvider;
import calvofen.com.sdk.core.services.authenticate.CalvofenCookieJar;
import calvofen.com.sdk.core.services.authenticate.token.RefreshTokenCallback;
import calvofen.com.sdk.core.services.authenticate.token.TokenResponseProvider;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.UserTokenResponse;
import calvofen.com.sdk.networking.DeviceType;

@SuppressWarnings("UnusedReturnValue")
public class CalvofenHttp {
    private static final String TAG = "CalvofenHttp";
    /**
     * Supplies the environment holder handed to the token providers and the logger (getTwig) used
     * during identify.
     */
    private final CalvofenSdkTemplate sdk;
    /**
     * serverUrl and serverPort are combined by getBuiltServerUrl into the base URL for all three
     * Retrofit instances and for the cookie jar.
     */
    private String serverUrl;
    private String serverPort;
    /**
     * Chosen once in the constructor. Every interceptor and most public methods call it, so it
     * must be non-null once construction finishes.
     */
    private TokenResponseProvider tokenResponseProvider;
    private Retrofit retrofit;
    private OkHttpClient client;
    /**
     * Shared by all three clients, so cookies set during an identify request are also sent by the
     * main client and can be read back in identifyChain.
     */
    private CalvofenCookieJar cookieJar;
    private Retrofit retrofitIdentify;
    /**
     * The identify and sub-identify clients differ from the main client in their interceptor,
     * which calls executeIdentify instead of execute.
     */
    private OkHttpClient clientIdentify;
    private Retrofit retrofitSubIdentify;
    private OkHttpClient clientSubIdentify;

    private Application appContext;
    /**
     * Read only by initClient, where it decides whether an explicit hostname verifier is
     * installed.
     */
    private boolean debug = false;

    private CalvofenServiceListener listener;

    /**
     * Expects one complete credential set. When both appId and password are non-null they take
     * precedence. Otherwise a non-null tokenRefresh selects the OAuth provider, and tokenAccess is
     * passed unchanged, even if null. With neither set, tokenResponseProvider stays null and
     * initClient throws a NullPointerException on its first call to it.
     */
    private CalvofenHttp(Application appContext,
                       CalvofenSdkTemplate sdk,
                       String serverUrl,
                       String serverPort,
                       String appId,
                       String password,
                       final CalvofenServiceListener listener,
                       String tokenAccess,
                       RefreshTokenCallback tokenRefresh,
                       boolean debug) {
        this.sdk = sdk;
        this.serverUrl = serverUrl;
        this.serverPort = serverPort;
        this.appContext = appContext;
        this.debug = debug;
        this.listener = listener;

        if (null != appId && null != password) {
            Log.d(TAG, "CalvofenHttp: initializing using appId/password");
            tokenResponseProvider = new KeySecretTokenResponseProvider(appId,
                    password, sdk.getCalvofenEnvironmentHolder());
        } else if (null != tokenRefresh) {
            Log.d(TAG, "CalvofenHttp: initializing using access/refresh");
            tokenResponseProvider = new OAuthTokenResponseProvider(tokenAccess, tokenRefresh,
                    sdk.getCalvofenEnvironmentHolder());
        }

        // These three calls must run in this order: initRetrofit reads the clients built here, and
        // initService reads the Retrofit instances that initRetrofit builds.
        this.initClient();
        this.initRetrofit();
        this.initService();
    }

    /**
     * Loads the push controller class by name and calls its static getInstance with a null
     * receiver. It returns null when the class or method is absent, inaccessible or throws, which
     * makes push support optional. getDeclaredMethod only finds methods declared on that exact
     * class, not inherited ones.
     */
    private Object getFirebaseInstance() {

        try {
            Class<?> firebaseInstanceClazz = Class.forName(
                    "com.calvofen.push.firebase.FirebaseController");
            Method method = firebaseInstanceClazz.getDeclaredMethod("getInstance");
            return method.invoke(null);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the push token through reflection. It returns null when no controller exists, when
     * getToken cannot be called, or when getToken itself returns null; identifyChain then logs a
     * configuration error and sends no push token.
     */
    private String getUploadToken() {
        Object instance = getFirebaseInstance();

        if (null != instance) {
            try {
                Method method = instance.getClass().getDeclaredMethod("getToken");

                return (String) method.invoke(instance);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Delegates to the provider, so it only works after the constructor has chosen one.
     */
    public void cleanUserSession(String externalId) {
        tokenResponseProvider.cleanUserSession(externalId);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void initClient() {
        // The jar is created with the same built URL that identifyChain later passes to
        // getCookies, so both must come from getBuiltServerUrl.
        cookieJar = new CalvofenCookieJar(getBuiltServerUrl());

        final OkHttpClient.Builder builderIdentify = new OkHttpClient.Builder();
        builderIdentify.cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Log.d(TAG, "intercept: builderIdentify");
                        // The provider field is read on every request rather than captured when
                        // the builder is set up.
                        return tokenResponseProvider
                                .executeIdentify(chain, "builderIdentify");
                    }
                });

        final OkHttpClient.Builder builderSubIdentify = new OkHttpClient.Builder();
        builderSubIdentify.cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Log.d(TAG, "intercept: builderSubIdentify");
                        return tokenResponseProvider
                                .executeIdentify(chain, "builderSubIdentify");
                    }
                });

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Log.d(TAG, "intercept: builder");
                        return tokenResponseProvider.execute(chain);
                    }
                });

        // The sub-identify builder is the only one configured with false; this flag and the log
        // label are all that separate it from the identify builder.
        tokenResponseProvider.configureOkHttpClientBuilder(builder, true);
        tokenResponseProvider.configureOkHttpClientBuilder(builderIdentify, true);
        tokenResponseProvider.configureOkHttpClientBuilder(builderSubIdentify, false);

        //for debugging purposes
        if (debug) {
            // The verifier delegates every check to the platform default HttpsURLConnection
            // verifier and is applied to all three builders.
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };

            builder.hostnameVerifier(hostnameVerifier);
            builderIdentify.hostnameVerifier(hostnameVerifier);
            builderSubIdentify.hostnameVerifier(hostnameVerifier);
        }

        // The clients are built only after all configuration, so builder changes made after this
        // point would not reach them.
        client = builder.build();
        clientIdentify = builderIdentify.build();
        clientSubIdentify = builderSubIdentify.build();
    }

    private void initRetrofit() {
        // Each Retrofit instance gets its own Jackson mapper with FAIL_ON_UNKNOWN_PROPERTIES
        // disabled, so response fields that the models do not declare are ignored instead of
        // failing the call. All three instances share the base URL and differ only in their
        // client.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper()
                        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
                .baseUrl(getBuiltServerUrl())
                .client(client)
                .build();


        retrofitIdentify = new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper()
                        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
                .baseUrl(getBuiltServerUrl())
                .client(clientIdentify)
                .build();

        retrofitSubIdentify = new Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper()
                        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)))
                .baseUrl(getBuiltServerUrl())
                .client(clientSubIdentify)
                .build();
    }

    /**
     * Gives the provider services bound to the identify clients, so any request the provider makes
     * through them passes through executeIdentify rather than execute.
     */
    private void initService() {
        tokenResponseProvider.initService(
                retrofitIdentify.create(ICalvofenRService.class),
                retrofitSubIdentify.create(ICalvofenRService.class)
        );
    }

    String getBuiltServerUrl() {
        String port = serverPort;
        if (!port.startsWith(":")) port = ":" + port;

        return serverUrl + port;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getJwtToken() {
        return tokenResponseProvider.getJwtToken();
    }

    /**
     * The main Retrofit instance, whose requests go through the provider's execute interceptor.
     */
    Retrofit getRetrofit() {
        return retrofit;
    }

    String getToken() {
        return tokenResponseProvider.getToken();
    }

    /**
     * Returns true only when the push controller exists, declares isTokenUploadAllowed, and that
     * method returns Boolean.TRUE. A null result or any reflection failure counts as false.
     */
    private boolean isTokenUploadAllowed() {

        Object instance = getFirebaseInstance();

        if (null != instance) {
            try {
                Method method = instance.getClass().getDeclaredMethod("isTokenUploadAllowed");

                Boolean res = (Boolean) method.invoke(instance);

                return res != null && res;

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Fire-and-forget wrapper around identifyChain. The outcome is only logged here, because
     * failures have already been reported to the listener inside identifyChain.
     */
    void identify(final UserInfo information) {
        identifyChain(information)
                .then(new PromiseExec<Boolean, Object>() {
                    @Override
                    public void onCall(Boolean resolve_value, Solver<Object> final_solver) {
                        Log.d(TAG, "onCall: identify finished " + resolve_value);
                    }
                })
                .error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * The promise resolves true after a non-null token response, resolves false when the provider
     * yields null, and rejects on error. The passed UserInfo is modified along the way: the device
     * identifier, an optional push token and the device type are set on it.
     */
    eu.codlab.simplepromise.Promise<Boolean> identifyChain(final UserInfo information) {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> final_solver) {
                // The provider and the preferences receive this object before the device fields
                // below are set on it.
                tokenResponseProvider.setUserInfo(information);
                CalvofenPreferences.setExternalUserInfo(information);

                information.setDeviceIdentifier(Settings.Secure.getString(appContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID));

                //handle Firebase push here
                if (isTokenUploadAllowed()) {
                    Log.d(TAG, "onCall: isTokenUploadAllowed :: true");
                    String token = getUploadToken();

                    if (null != token) {
                        sdk.getTwig().i("FirebaseInstanceId.getInstance().getAccessToken(): " + token);
                        information.setDevicePushToken(token);
                    } else {
                        sdk.getTwig().e("FirebaseInstanceId.getInstance().getAccessToken() returned an IllegalStateException, you have an issue with your project configuration (google-services.json for instance)");
                    }

                } else {
                    sdk.getTwig().i("FirebaseApp is not initialized. Make sure to " +
                            "call FirebaseApp.initializeApp(Context) before initializing the CalvofenSDK " +
                            "if you are planning on using FCM.");
                }

                //add android setting
                information.setDeviceType(DeviceType.ANDROID);

                // The listener is told of success only for a non-null response. A null response
                // resolves false with no listener call.
                tokenResponseProvider.retrieve()
                        .then(new PromiseExec<UserTokenResponse, Object>() {
                            @Override
                            public void onCall(UserTokenResponse real_response, Solver<Object> unused) {
                                Solver<Boolean> boolean_final_solver = final_solver;
                                boolean provide_true = false;

                                if (real_response != null) {
                                    sdk.getTwig().i("Successful login with id " + real_response.getId());
                                    final UserTokenResponse body = real_response;
                                    CalvofenPreferences.setId(body.getId());
                                    // The user token is stored as the login cookie first. Below,
                                    // it is overwritten by the first jar cookie for the server URL
                                    // whenever the jar holds one.
                                    CalvofenPreferences.saveLoginCookie(body.getUserToken());

                                    // Runs before the cookie copy and before the promise resolves,
                                    // so the listener sees the saved id and user token but not yet
                                    // the jar cookie.
                                    listener.onIdentifySuccess(CalvofenHttp.this);

                                    // Only the first cookie is kept. A null list is treated the
                                    // same as an empty one.
                                    List<Cookie> cookies = cookieJar.getCookies(getBuiltServerUrl());
                                    if (cookies != null && cookies.size() > 0) {
                                        String cookie = cookies.get(0).toString();
                                        CalvofenPreferences.saveLoginCookie(cookie);
                                    }

                                    provide_true = true;
                                }
                                boolean_final_solver.resolve(provide_true);
                            }
                        })
                        .error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();

                                // Unknown-host errors go to onNetworkError, and every other error
                                // goes to onIdentifyError with its message, which may be null. In
                                // both cases the promise then rejects with the same error.
                                if (error instanceof UnknownHostException) {
                                    listener.onNetworkError((UnknownHostException) error);
                                } else {
                                    listener.onIdentifyError(error.getMessage());
                                }
                                final_solver.reject(error);
                            }
                        });
            }
        });
    }

    public void resetCalvofenHttp() {
        tokenResponseProvider.resetCalvofenHttp();
    }

    /**
     * Callbacks from identifyChain. Each failure triggers exactly one of the two error callbacks,
     * and onIdentifySuccess fires only for a non-null token response.
     */
    public interface CalvofenServiceListener {
        void onIdentifySuccess(CalvofenHttp calvofenHttp);

        void onIdentifyError(String errorMessage);

        void onNetworkError(UnknownHostException error);
    }

    /**
     * build passes every field to the constructor unchanged and checks nothing. A missing port or
     * credential set therefore only surfaces when the constructor or getBuiltServerUrl runs.
     */
    public static final class Builder {
        private Application _application;
        private CalvofenSdkTemplate _sdk;

        private String _app_id;
        private String _password;

        private String _server_url;
        private String _server_port;

        private boolean _debug;

        private CalvofenServiceListener _listener;

        private String _tokenAccess;
        private RefreshTokenCallback _tokenRefresh;

        /**
         * Package-private, so only code in this package can create a builder.
         */
        Builder() {
        }

        public CalvofenHttp build() {

            return new CalvofenHttp(_application, _sdk,
                    _server_url,
                    _server_port,
                    _app_id,
                    _password,
                    _listener,
                    _tokenAccess,
                    _tokenRefresh,
                    _debug
            );
        }

        public Builder setAppId(String _app_id) {
            this._app_id = _app_id;
            return this;
        }

        public Builder setApplication(Application application) {
            this._application = application;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this._debug = debug;
            return this;
        }

        public Builder setPassword(String _password) {
            this._password = _password;
            return this;
        }

        public Builder setServerPort(String _server_port) {
            this._server_port = _server_port;
            return this;
        }

        /**
         * Package-private, unlike the other setters, so only code in this package can set the
         * server URL.
         */
        Builder setServerUrl(String _server_url) {
            this._server_url = _server_url;
            return this;
        }

        public Builder setTokenAccess(String _access) {
            this._tokenAccess = _access;
            return this;
        }

        public Builder setTokenRefresh(RefreshTokenCallback _refresh) {
            this._tokenRefresh = _refresh;
            return this;
        }

        public Builder setCalvofenSDK(CalvofenSdkTemplate _sdk) {
            this._sdk = _sdk;
            return this;
        }

        public Builder setCalvofenServiceListener(CalvofenServiceListener _listener) {
            this._listener = _listener;
            return this;
        }
    }
}
