/*
 * Runs an SDK session core that wires an HTTP client, a WebSocket wrapper, the default EventBus
 * and a class-keyed set of services, then coordinates login between them. A login call queues its
 * Solver in mWaitForLogInSocket and starts identification through CalvofenHttp. A successful
 * identify connects the socket, and the SocketConnectEvent or SocketConnectErrorEvent that later
 * arrives on the main thread settles every queued Solver with true or false. Identify errors and
 * logout reject the queue instead. Every touch of that queue is bracketed by lockConnectAttempt
 * and unlockConnectAttempt, because promise callbacks and bus events can reach it from different
 * threads. Subclasses supply the tag, the preinit hook, the services and logout.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.android.media.MediaSDK;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;
import eu.codlab.simplepromise.Promise;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.core.services.AudioService;
import calvofen.com.sdk.core.services.ConferenceService;
import calvofen.com.sdk.core.services.LocalStatsService;
import calvofen.com.sdk.core.services.MediaService;
import calvofen.com.sdk.core.services.ScreenShareService;
import calvofen.com.sdk.core.services.UserService;
import calvofen.com.sdk.core.services.authenticate.WebSocketState;
import calvofen.com.sdk.core.services.authenticate.token.RefreshTokenCallback;
import calvofen.com.sdk.events.error.SocketConnectErrorEvent;
import calvofen.com.sdk.events.success.SocketConnectEvent;
import calvofen.com.sdk.events.success.SocketStateChangeEvent;
import calvofen.com.sdk.exceptions.ExceptionListener;
import calvofen.com.sdk.exceptions.ExceptionManager;
import calvofen.com.sdk.factories.EventsFactory;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;
import calvofen.com.sdk.utils.ConferenceListener;
import calvofen.com.sdk.utils.Twig;

/**
 * T is the concrete conference service type that getConferenceService casts its lookup result to.
 */
public abstract class CalvofenSdkTemplate<T extends AbstractConferenceSdkService> implements ConferenceListener {
    private static final String TAG = "CalvofenSdk";
    /**
     * 60000 ms is one minute. It is package-visible, so other classes in this package can read it.
     */
    static final long DEFAULT_TIMEOUT_MS = 60000l;

    protected EventBus _event_bus;
    private Twig _twig;
    protected Context _application_context;
    private UserInfo _user_info;

    private CalvofenHttp _calvofen_http;
    private CalvofenWebSocket _calvofen_websocket;


    private AbstractCalvofenEnvironmentHolder _calvofen_environment_holder;

    /**
     * Created empty in the constructor just before initServices runs. Lookups match values with
     * isInstance rather than by key, so a request for a supertype finds a registered subclass.
     */
    private HashMap<Class<? extends AbstractCalvofenService>, AbstractCalvofenService> _services;

    /**
     * Guards mWaitForLogInSocket, which is touched from promise callbacks and from main-thread
     * event handlers.
     */
    private ReentrantLock lockConnectAttempt = new ReentrantLock();

    /**
     * Pending login promises. A non-empty list means an attempt is in progress. Each entry is
     * settled once: true on socket connect, false on socket connect error, or rejected on identify
     * failure or logout. The list is cleared after every settle.
     */
    private List<Solver<Boolean>> mWaitForLogInSocket;

    private boolean loginIn = false;

    /**
     * Loads an optional exception reporter by class name through reflection, builds it with the
     * Application as its Context and registers it with ExceptionManager. If the class, its
     * constructor or the instantiation fails with any of the five caught reflection errors, the
     * stack trace is printed and startup carries on without a reporter.
     */
    private void initExceptionIfOk(Application application) {
        Log.d(TAG, "initExceptionIfOk: checking for exception to log internally");
        try {
            Log.d(TAG, "initExceptionIfOk: checking for the sentry class");
            Class<?> aClass = Class.forName("com.calvofen.sentry.CalvofenSentry");

            Log.d(TAG, "initExceptionIfOk: checking for contructor");
            Constructor<?> constructor = aClass.getDeclaredConstructor(Context.class);

            Log.d(TAG, "initExceptionIfOk: checking for instance creation");
            Object instance = constructor.newInstance(application);
            ExceptionListener as_exception_listener = (ExceptionListener) instance;

            Log.d(TAG, "initExceptionIfOk: trying to register");
            ExceptionManager.register(as_exception_listener);
            Log.d(TAG, "initExceptionIfOk: every exceptions calls done !");

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "initExceptionIfOk: finished to try implementing error management");
    }

    /**
     * Consumer key/secret mode. The token and refresh-callback slots are passed as null to the
     * shared constructor.
     */
    @SuppressWarnings("WeakerAccess")
    protected CalvofenSdkTemplate(Application application, String consumer_key, String consumer_secret, UserInfo user_info,
                                AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder, boolean debug) {
        this(application, consumer_key, consumer_secret, user_info, null, null, calvofenEnvironmentHolder, debug);
    }


    /**
     * Access-token mode. The consumer key and secret are passed as null, and refreshToken is
     * handed to the HTTP client for renewing the token.
     */
    @SuppressWarnings("WeakerAccess")
    protected CalvofenSdkTemplate(Application application, String access_token, RefreshTokenCallback refreshToken, UserInfo user_info,
                                AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder, boolean debug) {
        this(application, null, null, user_info, access_token, refreshToken, calvofenEnvironmentHolder, debug);
    }

    /**
     * Order matters here. The exception reporter is registered first, so it is active for the rest
     * of setup. The socket is built after the environment holder and twig fields are set. services
     * and preferences come last, immediately before initServices.
     */
    private CalvofenSdkTemplate(Application application, String consumer_key, String consumer_secret, UserInfo user_info,
                              String access_token, RefreshTokenCallback refreshToken, AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder, boolean debug) {
        initExceptionIfOk(application);

        mWaitForLogInSocket = new ArrayList<>();
        this._application_context = application;

        this._event_bus = EventBus.getDefault();
        // Gives the promise library a Handler on the main looper, so promise work is posted to the
        // UI thread.
        Promise.setHandler(new Handler(Looper.getMainLooper()));

        // Called before user info, twig, environment holder, socket, HTTP client and services are
        // assigned. An override that reads any of them sees null.
        this.onSdkPreinit();

        this._user_info = user_info;
        Log.d("CalvofenSDK", "CalvofenSdkTemplate: version := " + calvofenEnvironmentHolder.getVersionName());
        this._twig = new Twig(2, "CalvofenSDK :: " + this.getTag(), false);
        this._calvofen_environment_holder = calvofenEnvironmentHolder;
        // The CalvofenWebSocket constructor reads getCalvofenEnvironmentHolder and getTwig from this
        // object, so both fields must be assigned above. The socket must also exist before
        // onIdentifySuccess can connect it.
        this._calvofen_websocket = new CalvofenWebSocket(application, this, this._calvofen_environment_holder.getSocketUrl());
        // The listener bridges identification to the socket. Success connects the WebSocket using
        // the same CalvofenHttp instance. Identify and network errors only post a CLOSED state
        // change and do not touch the login queue directly.
        this._calvofen_http = new CalvofenHttp.Builder()
                .setApplication(application).setCalvofenSDK(this)
                .setServerUrl(this._calvofen_environment_holder.getServerUrl())
                .setServerPort(this._calvofen_environment_holder.getServerPort())
                .setAppId(consumer_key).setPassword(consumer_secret)
                .setTokenAccess(access_token).setTokenRefresh(refreshToken)
                .setCalvofenServiceListener(new CalvofenHttp.CalvofenServiceListener() {
                    @Override
                    public void onIdentifySuccess(CalvofenHttp maybe_proxy_protocol) {
                        _calvofen_websocket.connect(maybe_proxy_protocol);
                    }

                    @Override
                    public void onIdentifyError(String description) {
                        // A null error description is replaced with a fixed text before it is
                        // logged.
                        if (description == null) {
                            description = "identfify error";
                        }

                        Log.e(CalvofenSdkTemplate.this.getTag(), description);
                        _event_bus.post(new SocketStateChangeEvent(WebSocketState.CLOSED.name()));
                    }

                    @Override
                    public void onNetworkError(UnknownHostException e) {
                        _event_bus.post(new SocketStateChangeEvent(WebSocketState.CLOSED.name()));
                    }
                }).setDebug(debug).build();

        this._services = new HashMap<>();
        // EventBus throws if a subscriber registers twice, so registration is skipped when this
        // instance is already registered.
        if (!this._event_bus.isRegistered(this)) {
            this._event_bus.register(this);
        }

        // Preferences are initialised before initServices, so services created there can use them.
        CalvofenPreferences.init(getApplicationContext(), getCalvofenEnvironmentHolder());
        this.initServices();
    }

    public void cleanUserSession(String id) {
        _calvofen_http.cleanUserSession(id);
    }

    /**
     * Only empties the list and settles nothing. Callers settle the entries first and hold the
     * connect lock.
     */
    protected void clearLoginSockets() {
        try {
            mWaitForLogInSocket.clear();
        } catch (Exception e) { e.printStackTrace();}
    }

    public void closeSocket() {
        _calvofen_websocket.close(true);
    }

    public Event decode(String json) {
        return EventsFactory.decode(json);
    }

    public Context getApplicationContext() {
        return _application_context;
    }

    public AudioService getAudioService() {
        return getServiceForKlass(AudioService.class);
    }

    public OkHttpClient getClient() {
        return _calvofen_http.getClient();
    }

    /**
     * Returns null, after logging through getTwig, when no service is an
     * AbstractConferenceSdkService.
     */
    @SuppressWarnings("unchecked")
    public T getConferenceService() {
        return (T) getServiceForKlass(AbstractConferenceSdkService.class);
    }

    public EventBus getEventBus() {
        return _event_bus;
    }

    public LocalStatsService getLocalStatsService() {
        return getServiceForKlass(LocalStatsService.class);
    }

    public MediaService getMediaService() {
        return getServiceForKlass(MediaService.class);
    }

    public Retrofit getRetrofit() {
        return _calvofen_http.getRetrofit();
    }

    public ScreenShareService getScreenShareService() {
        return getServiceForKlass(ScreenShareService.class);
    }

    /**
     * Scans every registered service and keeps the last one that is an instance of klass. If
     * several match, which one wins depends on HashMap iteration order. With no match it logs an
     * error and returns null, so callers must handle null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends AbstractCalvofenService> T getServiceForKlass(Class<T> klass) {
        AbstractCalvofenService serv = null;

        for (Class<? extends AbstractCalvofenService> claz : _services.keySet()) {
            final AbstractCalvofenService abs = _services.get(claz);

            if (klass.isInstance(abs)) {
                serv = abs;
            }
        }

        if (serv == null)
            getTwig().e(klass.getSimpleName() + " not found in the list of services");

        return (T) serv;
    }

    protected HashMap<Class<? extends AbstractCalvofenService>, AbstractCalvofenService> getServices() {
        return _services;
    }

    protected CalvofenWebSocket getSocket() {
        return _calvofen_websocket;
    }

    protected abstract String getTag();

    public Twig getTwig() {
        return _twig;
    }

    /**
     * Does nothing when no UserService is registered. The lookup has already logged the miss.
     */
    public void getUploadToken() {
        UserService service = getServiceForKlass(UserService.class);
        if (service != null) {
            service.getUploadToken();
        }
    }

    public UserInfo getUserInfo() {
        return _user_info;
    }

    public AbstractCalvofenEnvironmentHolder getCalvofenEnvironmentHolder() {
        return _calvofen_environment_holder;
    }

    @SuppressWarnings("WeakerAccess")
    protected CalvofenHttp getCalvofenHttp() {
        return _calvofen_http;
    }

    protected abstract void initServices();

    public boolean isSocketOpen() {
        return _calvofen_websocket.isOpen();
    }

    /**
     * ReentrantLock lets the same thread lock again, so each lock must be paired with an unlock.
     * The main-thread event handlers also take this lock.
     */
    protected void lockConnectAttempt() {
        try {
            lockConnectAttempt.lock();
        } catch (Exception e) {
        }
    }

    /**
     * Wraps identify in a promise. Success only means identification finished, not that the socket
     * is open.
     */
    private Promise<Boolean> openSdkSessionChain() {
        return _calvofen_http.identifyChain(_user_info);
    }

    /**
     * With the socket already open, the returned promise resolves true at once and also flushes
     * any queued waiters. Otherwise the caller's Solver is queued and is settled later by the
     * socket events.
     */
    public Promise<Boolean> logCurrentlySelectedUserWithChain() {
        if (isSocketOpen()) {
            return new Promise<>(new PromiseSolver<Boolean>() {
                @Override
                public void onCall(Solver<Boolean> promise) {
                    Log.d(TAG, "onCall: socket opened");

                    // Queued waiters are resolved true as well, because an open socket satisfies
                    // them too.
                    lockConnectAttempt();
                    resolveLoginSockets();
                    unlockConnectAttempt();

                    promise.resolve(true);
                }
            });
        } else {
            return new Promise<>(new PromiseSolver<Boolean>() {

                @Override
                public void onCall(final Solver<Boolean> promise) {
                    //first closing if it was still opened
                    if (null != _calvofen_websocket && isSocketOpen())
                        _calvofen_websocket.close(true);

                    Log.d(TAG, "onCall: start login in promise");
                    lockConnectAttempt();
                    Log.d(TAG, "onCall: having the list with elements := " + mWaitForLogInSocket);

                    // An empty queue means no attempt is running, so this caller starts one. Its
                    // Solver stays pending until a socket connect or connect error event.
                    if (mWaitForLogInSocket.size() == 0) {
                        mWaitForLogInSocket.add(promise);

                        // Released before the network call starts, so the main-thread event
                        // handlers and the error callback can take the lock.
                        unlockConnectAttempt();
                        // This callback only logs and never settles its own solver. The caller's
                        // promise is settled by the queued Solver, not by this chain.
                        openSdkSessionChain().then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                            @Override
                            public void onCall(Boolean value, Solver<Object> promise) {
                                Log.d(TAG, "onCall: first login part done");
                            }
                        }).error(new ErrorPromise() {
                            @Override
                            public void onError(Throwable error) {
                                Log.d(TAG, "onError: login error " + error.getMessage());

                                // Every waiter is rejected with the same identify error, then the
                                // queue is emptied so a later call can start a fresh attempt.
                                lockConnectAttempt();
                                rejectLoginSockets(error);
                                clearLoginSockets();
                                unlockConnectAttempt();

                                Log.d(TAG, "onError: login error managed");

                            }
                        });
                    } else {
                        Log.d(TAG, "onCall: already have a login attempt in progress");

                        // A second concurrent attempt is rejected immediately with an
                        // IllegalStateException. The attempt already queued is left untouched. The
                        // throw and catch only produce the exception to reject with.
                        try {
                            throw new IllegalStateException("Can not open a session while an other one is trying to be started");
                        } catch (Exception e) {
                            promise.reject(e);
                            unlockConnectAttempt();
                        }
                    }

                    Log.d(TAG, "onCall: start login done... can take a time");
                }
            });
        }
    }

    /**
     * Login chain will wrap the login / session opening in only one promise. It is
     * chainable.
     *
     * @param userInfo current user infos
     * @return a promise for a boolean value if the session is established
     */
    public Promise<Boolean> logUserWithChain(UserInfo userInfo) {
        // Replaces the stored user before logging in, so later openSdkSession calls also use this
        // user.
        this._user_info = userInfo;
        return logCurrentlySelectedUserWithChain();
    }

    /**
     * Alias for {@link CalvofenSdkTemplate#logUserWithChain(calvofen.com.sdk.json.UserInfo)}
     *
     * @param userInfo current user infos
     * @deprecated
     */
    @Deprecated
    public void logUser(UserInfo userInfo) {
        this._user_info = userInfo;

        logUserWithChain(userInfo)
                .then(new eu.codlab.simplepromise.solve.PromiseExec<Boolean, Object>() {
                    @Override
                    public void onCall(Boolean value, Solver<Object> promise) {
                        Log.d(TAG, "onCall: deprecated logUser method finished");
                    }
                })
                .error(new ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    public abstract Promise<Boolean> logout();

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public Promise<Boolean> onCreationSuccess(final String room_name) {
        AbstractConferenceSdkService service = getServiceForKlass(AbstractConferenceSdkService.class);

        if (service != null) {
            return service.joinUsingConferenceId(room_name);

        } else {
            return new Promise<>(new PromiseSolver<Boolean>() {
                @Override
                public void onCall(Solver<Boolean> promise) {
                    promise.resolve(false);
                }
            });
        }
    }

    /**
     * A connect error settles waiters with false rather than rejecting them, so callers see a
     * normal false result. Each resolve is guarded, so one failing Solver does not stop the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectErrorEvent errorEvent) {
        lockConnectAttempt();

        for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
            Log.d(TAG, "onEvent: calling resolved false");
            Solver<Boolean> boolean_d = mWaitForLogInSocket.get(i);
            try {
                boolean_d.resolve(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        clearLoginSockets();

        unlockConnectAttempt();
    }

    /**
     * Resolves every waiter with true. resolveLoginSockets also clears the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectEvent errorEvent) {
        Log.d(TAG, "onEvent: ");
        lockConnectAttempt();

        resolveLoginSockets();

        unlockConnectAttempt();
    }

    /**
     * Rejects all pending logins with an IllegalStateException explaining that logout cancelled
     * them, then empties the queue.
     */
    protected void onLogoutCleanLoginSockets() {
        lockConnectAttempt();

        try {
            throw new IllegalStateException("You have awaiting login, the logout automatically canceled those");
        } catch (Exception e) {
            rejectLoginSockets(e);
        }

        clearLoginSockets();
        unlockConnectAttempt();
    }

    public abstract void onSdkPreinit();

    /**
     * Starts identification without queuing any waiter. The socket still connects through
     * onIdentifySuccess, but no promise reports the result.
     */
    public void openSdkSession() {
        _calvofen_http.identify(_user_info);
    }

    public boolean register(Context context) {
        return register(context, null);
    }

    /**
     * Returns false only when an UnsatisfiedLinkError (a native library failing to load) surfaces,
     * after showing the environment's error toast. An EventBusException during subscriber
     * registration is swallowed and true is still returned.
     */
    public boolean register(Context context, Object subscriber) {
        try {
            MediaSDK.setContext(context);

            if (null != subscriber && !getEventBus().isRegistered(subscriber))
                getEventBus().register(subscriber);

        } catch (EventBusException ex) {
        } catch (UnsatisfiedLinkError error) {
            Toast.makeText(getApplicationContext(), _calvofen_environment_holder.getRegisterErrorMessage(), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Does not clear the queue. Every caller shown here clears it afterwards while still holding
     * the lock.
     */
    protected void rejectLoginSockets(Throwable throwable) {
        try {
            for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
                Log.d(TAG, "onError: calling reject");

                Solver<Boolean> boolean_d = mWaitForLogInSocket.get(i);
                try {
                    boolean_d.reject(throwable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls resetService on every registered service. The map itself keeps its entries.
     */
    public void resetServices() {
        for (Class<? extends AbstractCalvofenService> claz : _services.keySet()) {
            final AbstractCalvofenService absCalvofenService = _services.get(claz);
            absCalvofenService.resetService();
        }
    }

    public void resetCalvofenHttp() {
        _calvofen_http.resetCalvofenHttp();
    }

    /**
     * Unlike rejectLoginSockets, this clears the queue itself after resolving each entry.
     */
    protected void resolveLoginSockets() {
        try {
            for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
                Log.d(TAG, "onEvent: calling resolved true");

                Solver<Boolean> boolean_d = mWaitForLogInSocket.get(i);
                try {
                    boolean_d.resolve(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearLoginSockets();
    }

    /**
     * Serialises the event to JSON with a new Jackson ObjectMapper per call and broadcasts it
     * through the conference service. If serialisation fails, it logs and sends nothing.
     */
    public void send(Event event) {
        ObjectMapper mapper = new ObjectMapper();
        String command = null;
        try {
            command = mapper.writeValueAsString(event);

            sendConferenceMessage(command);
        } catch (JsonProcessingException e) {
            Log.e(Event.TAG, "failed to send command", e);
        }
    }

    /**
     * Quietly drops the message when no conference service is registered.
     */
    public void sendConferenceMessage(String message) {
        AbstractConferenceSdkService service = getServiceForKlass(AbstractConferenceSdkService.class);

        if (service != null) {
            service.sendBroadcastMessage(message);
        }
    }

    public void sendConferenceReminder(List<String> userIds) {
        ConferenceService service = getServiceForKlass(ConferenceService.class);

        if (service != null) {
            service.sendReminder(userIds);
        }
    }

    /**
     * isLocked skips the unlock when no thread holds the lock. Any exception, such as
     * IllegalMonitorStateException when another thread owns the lock, is swallowed.
     */
    protected void unlockConnectAttempt() {
        try {
            if (lockConnectAttempt.isLocked())
                lockConnectAttempt.unlock();
        } catch (Exception e) {
        }
    }

    public void unregister(final Object object) {
        if (getEventBus().isRegistered(object))
            getEventBus().unregister(object);
    }
}
