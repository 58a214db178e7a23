/*
 * Supplies OkHttp with the headers and the recovery step for an authenticated API. An access token
 * from the abstract retrieveTokenResponse and refreshTokenResponse hooks becomes a bearer
 * Authorization header, and a per-user token pair from the identify endpoint becomes the
 * Calvofen-Token and X-Token headers. retrieve fetches both in sequence and stores them in
 * tokenResponse and mUserTokenResponse, which execute and executeIdentify then attach to outgoing
 * requests. On a 401 response, the authenticator installed by configureOkHttpClientBuilder calls
 * reauthenticate, which refreshes the access token, identifies the user again if needed and
 * rebuilds the request. initService and setUserInfo must run first, and identify results are
 * cached by external id in a map shared by all these paths.
 */
package calvofen.com.sdk.core.services.authenticate.token;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Request;
import okhttp3.Route;
import okhttp3.Authenticator;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calvofen.com.sdk.core.network.ICalvofenRService;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.models.UserTokenResponse;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;

public abstract class TokenResponseProvider {
    protected static final String HEADER_NAME_AUTHORIZATION = "Authorization";

    private static final String HEADER_NAME_XTOKEN = "X-Token";
    private static final String HEADER_CALVOFEN_TOKEN = "Calvofen-Token";
    private static final String HEADER_USER_AGENT = "User-Agent";

    /**
     * Read only for its version name, which goes into the User-Agent of every request built here.
     */
    private AbstractCalvofenEnvironmentHolder environment_holder;

    /**
     * Current user's token pair. retrieve and reauthenticate set it, cleanUserSession clears it,
     * and execute reads it on every request. While it is null, execute sends no user headers and
     * reauthenticate tries to identify again.
     */
    private UserTokenResponse mUserTokenResponse;
    /**
     * Identity sent to the identify endpoint; its external id is the key into responses. Without
     * it, retrieve rejects and reauthenticate skips identification.
     */
    private UserInfo mUserInfo;

    public final String TAG = TokenResponseProvider.class.getSimpleName();

    /**
     * Static, so a single lock is shared by every instance; it guards the cache lookups in
     * getUserTokenResponse and cleanUserSession, on top of the map's own monitor.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Null until retrieve or reauthenticate stores a token, and set back to null by
     * cleanUserSession, after which execute sends no Authorization header.
     */
    protected TokenResponse tokenResponse;
    protected ICalvofenRService service;
    /**
     * Used only for the blocking identify call inside reauthenticate; retrieveUserTokenResponse
     * goes through service instead.
     */
    private ICalvofenRService serviceSubAuthenticator;

    /**
     * Inserted between "bearer " and the access token in execute and executeIdentify.
     * resetCalvofenHttp sets it and reauthenticate clears it, so the Authorization value differs
     * until the next reauthentication.
     */
    private String resetTokenValue = "";

    /**
     * Entries are added only for non-null identify results, so a null from get means the key is
     * absent. Every access synchronizes on the map itself.
     */
    private final HashMap<String, UserTokenResponse> responses = new HashMap<>();

    public TokenResponseProvider(AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder) {
        environment_holder = calvofenEnvironmentHolder;
    }

    /**
     * Must run before retrieve or any reauthentication, since both dereference these services.
     */
    public void initService(ICalvofenRService service, ICalvofenRService serviceSubAuthenticator) {
        this.service = service;
        this.serviceSubAuthenticator = serviceSubAuthenticator;
    }

    /**
     * OkHttp calls this authenticator on a 401 response and retries with the Request it returns; a
     * null return makes OkHttp give up and hand the 401 to the caller.
     */
    private Authenticator createAuthenticator() {
        return new Authenticator() {
            @Override
            public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                return reauthenticate(route, response);
            }
        };
    }

    /**
     * Blocks until the shared lock is held; ReentrantLock lets the same thread nest calls. Any
     * exception is swallowed.
     */
    private void lock() {
        try {
            lock.lock();
        } catch (Exception e) {
        }
    }

    /**
     * The pause grows linearly with the attempt: attempt 0 returns at once, and attempt 3 sleeps
     * 600 ms.
     */
    private void wait(int attempt) {
        try {
            Thread.sleep(attempt * 200);
        } catch (Exception e) {
        }
    }

    /**
     * Blocking hook called from reauthenticate on the OkHttp thread; a null return counts as a
     * failed attempt.
     */
    public abstract TokenResponse refreshTokenResponse();

    /**
     * Makes up to five refresh attempts and sleeps 0, 200, 400, 600 and 800 ms after each failure.
     * If every attempt fails, the thread sleeps about two seconds in total before null is
     * returned.
     */
    private TokenResponse multipleRefreshTokenResponseTry() {
        int max = 5;

        for (int i = 0; i < max; i++) {
            TokenResponse response = refreshTokenResponse();

            if (null != response) return response;

            wait(i);
        }

        return null;
    }

    /**
     * Blocks the thread that received the 401 while it refreshes and identifies. A null return,
     * after five failed refreshes, stops the retry.
     */
    private Request reauthenticate(Route route, okhttp3.Response response) {
        Log.d(TAG, "reauthenticate the user");
        // Cleared first, so later requests from execute send the plain access token again.
        resetTokenValue = "";

        boolean wasIdentifying = false;

        // The request counts as identifying when any header value contains the text identifying.
        // Such a request triggers no re-identification and gets no user headers on its retry.
        Headers headers = response.request().headers();

        if (null != headers) {
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                String content = headers.get(name);

                if (null != content) {
                    if(content.contains("identifying")) wasIdentifying = true;
                }
            }
        }

        // The builder starts from the failed request, so its URL, body and other headers carry
        // over to the retry.
        Request.Builder builder = response.request().newBuilder();

        TokenResponse refreshed_token_response = multipleRefreshTokenResponseTry();

        if (null != refreshed_token_response) {
            tokenResponse = refreshed_token_response;

            Log.d(TAG, "reauthenticate: wasIdentifying:=" + wasIdentifying + " mUserInfos:=" + mUserInfo + " mUserTokenResponse:=" + mUserTokenResponse);
            // Identifies only when a user is known and no user token is held yet, and checks the
            // cache before making a network call.
            if (!wasIdentifying && null != mUserInfo && null == mUserTokenResponse) {
                try {
                    UserTokenResponse already_known = getUserTokenResponse(mUserInfo.getExternalId());
                    Log.d(TAG, "reauthenticate: already known := " + already_known);

                    if (null == already_known) {
                        // A blocking call through the sub-authenticator service. A non-2xx reply
                        // gives a null body in Retrofit and leaves the user token unset.
                        Call<UserTokenResponse> utr_call = serviceSubAuthenticator.identify(mUserInfo);
                        Response<UserTokenResponse> utr_result = utr_call.execute();
                        already_known = utr_result.body();
                    }

                    if (null != already_known) {
                        Log.d(TAG, "reauthenticate: userTokenResponse storing");
                        synchronized (responses) {
                            responses.put(mUserInfo.getExternalId(), already_known);
                        }
                        mUserTokenResponse = already_known;
                    }

                    Log.d(TAG, "reauthenticate: new token := " + mUserTokenResponse);
                } catch (Exception e) {
                    // A failure here is only printed, and the retry still goes out with the
                    // refreshed access token.
                    e.printStackTrace();
                }
            } else if (wasIdentifying) {
                Log.d(TAG, "reauthenticate: no identify in it since it was identifying the user B)");
            }

            setUserAgent(builder, environment_holder.getVersionName());
            // The addHeader hook receives the builder after Authorization was removed, and the new
            // bearer header is added to whatever builder it returns. resetTokenValue is not
            // inserted here.
            addHeader(builder.removeHeader(HEADER_NAME_AUTHORIZATION)).addHeader("Authorization", "bearer " + refreshed_token_response.getAccessToken());

            // X-Token is replaced rather than appended, so the retry carries only the new JWT.
            if (!wasIdentifying && null != mUserTokenResponse) {
                builder.removeHeader(HEADER_NAME_XTOKEN);

                builder.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
                builder.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
            } else {
                Log.d(TAG, "authenticate: no jwt token or wasIdentifying:=" + wasIdentifying);
            }

            return builder.build();
        }

        return null;
    }

    /**
     * Asynchronous token fetch that forms the first step of retrieve; its result becomes
     * tokenResponse.
     */
    protected abstract eu.codlab.simplepromise.Promise<TokenResponse> retrieveTokenResponse();

    /**
     * Hook for subclass headers. It must return a builder, because callers chain the Authorization
     * header onto its result.
     */
    protected abstract Request.Builder addHeader(Request.Builder builder);

    /**
     * Example: version 1.0, model "Pixel 4", device "flame", SDK 30 gives "Calvofen/1.0
     * (Pixel_4/flame) Android 30". Spaces in model and device become underscores. Errors are only
     * printed, and the builder is returned either way.
     */
    public static Request.Builder setUserAgent(Request.Builder builder, String sdk_version) {
        try {
            String id = (Build.MODEL + "/" + Build.DEVICE).replaceAll(" ", "_");
            String android_version = Integer.toString(Build.VERSION.SDK_INT);

            builder.removeHeader(HEADER_USER_AGENT).addHeader(HEADER_USER_AGENT, "Calvofen/" +
                    sdk_version + " (" + id + ") Android " + android_version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * Returns the cached response for key, or null. It takes the static lock and then the map
     * monitor, and releases the lock on both exit paths.
     */
    private UserTokenResponse getUserTokenResponse(String key) {
        lock();
        synchronized (responses) {

            if (responses.containsKey(key)) {
                unlock();
                return responses.get(key);
            }
        }

        unlock();
        return null;
    }

    /**
     * Null until a user token pair is held.
     */
    public String getJwtToken() {
        if (null != mUserTokenResponse)
            return mUserTokenResponse.getJwtUserToken();
        return null;
    }

    public String getToken() {
        if (null != mUserTokenResponse)
            return mUserTokenResponse.getUserToken();
        return null;
    }

    /**
     * The authenticator is installed only when requested, but every client gets the same settings.
     * The pool keeps up to 5 idle connections for 45 seconds, pings every 3 seconds apply to
     * HTTP/2 and web socket connections, and read and write each time out after 15 seconds.
     */
    public void configureOkHttpClientBuilder(final OkHttpClient.Builder builder, boolean authenticator) {
        if (authenticator) builder.authenticator(createAuthenticator());

        builder
                .connectionPool(new ConnectionPool(5, 45, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .pingInterval(3, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain interceptor_chain) throws IOException {
                        Request original = interceptor_chain.request();
                        Request.Builder builder = original.newBuilder();

                        // Runs for every request of this client, so the User-Agent is set even
                        // when execute is not used.
                        setUserAgent(builder, environment_holder.getVersionName());

                        return interceptor_chain.proceed(builder.build());
                    }
                });
    }

    public void resetCalvofenHttp() {
        resetTokenValue = "resetting";
    }

    /**
     * Calvofen-Token is sent only when the user token is non-empty, and X-Token only when the JWT is
     * non-null. An IOException is rethrown. Any other exception is logged and rethrown wrapped in
     * an IOException.
     */
    public okhttp3.Response execute(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // Skipped when no access token is held, for example before retrieve or after
            // cleanUserSession.
            if (null != tokenResponse) {
                Log.d(TAG, "execute: intercept tokenResponse := " + tokenResponse);
                builder.addHeader(HEADER_NAME_AUTHORIZATION,
                        "bearer " + resetTokenValue + tokenResponse.getAccessToken());
            }

            if (null != mUserTokenResponse) {
                // Cleared first so only the current JWT is sent.
                builder.removeHeader(HEADER_NAME_XTOKEN);

                if (!TextUtils.isEmpty(mUserTokenResponse.getUserToken())) {
                    builder.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
                }

                if (null != mUserTokenResponse.getJwtUserToken()) {
                    builder.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
                }
            }

            setUserAgent(builder, environment_holder.getVersionName());

            return chain.proceed(builder.build());
        } catch (Exception e) {

            if (null != chain.request()) {
                Log.d(TAG, "execute: ISSUE WHILE EXECUTING " + chain.request().toString());
            } else {
                Log.d(TAG, "execute: ISSUE WHILE EXECUTING request (and chain.request() null)");
            }

            if (e instanceof IOException) throw e;

            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Used for identify calls. It replaces Authorization through the addHeader hook, sends no user
     * token headers, and builds the request without using externalId.
     */
    public okhttp3.Response executeIdentify(Interceptor.Chain chain, String externalId) throws IOException {
        Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        if (null != tokenResponse) {
            addHeader(builder.removeHeader(HEADER_NAME_AUTHORIZATION))
                    .addHeader(HEADER_NAME_AUTHORIZATION,
                            "bearer " + resetTokenValue + tokenResponse.getAccessToken());
        }

        setUserAgent(builder, environment_holder.getVersionName());

        return chain.proceed(builder.build());
    }

    /**
     * Makes an asynchronous identify call via service, caching a non-null body under the user's
     * external id before the promise resolves. The promise resolves with null when the body is
     * null and rejects only on a transport failure.
     */
    private eu.codlab.simplepromise.Promise<UserTokenResponse> retrieveUserTokenResponse(final UserInfo userInfo) {
        return new eu.codlab.simplepromise.Promise<UserTokenResponse>(new PromiseSolver<UserTokenResponse>() {
            @Override
            public void onCall(final Solver<UserTokenResponse> solver) {
                final Call<UserTokenResponse> call = service.identify(userInfo);
                call.enqueue(new Callback<UserTokenResponse>() {
                    @Override
                    public void onFailure(Call<UserTokenResponse> call, Throwable t) {
                        solver.reject(t);
                    }

                    @Override
                    public void onResponse(Call<UserTokenResponse> response_call, Response<UserTokenResponse> response) {
                        UserTokenResponse response_user = response.body();

                        if (null != response_user) {
                            synchronized (responses) {
                                responses.put(userInfo.getExternalId(), response_user);
                            }
                        }

                        solver.resolve(response_user);
                    }
                });
            }
        });
    }

    /**
     * Chains three steps: fetch the access token, identify the user, then store the user token.
     * The returned promise resolves with the user token, which may be null, or rejects with the
     * error.
     */
    public eu.codlab.simplepromise.Promise<UserTokenResponse> retrieve() {
        return new eu.codlab.simplepromise.Promise<>(new PromiseSolver<UserTokenResponse>() {
            @Override
            public void onCall(final Solver<UserTokenResponse> solver) {
                TokenResponseProvider.this
                        .retrieveTokenResponse()
                        .then(new eu.codlab.simplepromise.solve.PromiseExec<TokenResponse, UserTokenResponse>() {
                            @Override
                            public void onCall(TokenResponse reference, Solver<UserTokenResponse> solver) {
                                Log.d(TAG, "onCall: solver 1 " + reference);
                                // Stored before identification, so execute already adds the bearer
                                // header to requests made in the meantime.
                                tokenResponse = reference;

                                if (null != mUserInfo) {
                                    // The identify promise is handed to the solver, so the next
                                    // step receives its UserTokenResponse.
                                    solver.resolve(
                                            retrieveUserTokenResponse(mUserInfo)
                                    );
                                } else {
                                    try {
                                        // A missing user info rejects this step with an
                                        // IllegalStateException.
                                        throw new IllegalStateException("user info null, disconnected ?");
                                    } catch (Exception e) {
                                        solver.reject(e);
                                    }
                                }
                            }
                        }).then(new eu.codlab.simplepromise.solve.PromiseExec<UserTokenResponse, Object>() {
                    @Override
                    public void onCall(UserTokenResponse object, Solver<Object> next_solver) {
                        Log.d(TAG, "onCall: solver 2 " + object);

                        UserInfo info = mUserInfo;

                        // A null identify result falls back to an earlier cached response for the
                        // same external id, such as one stored by reauthenticate.
                        if (null == object && null != info && null != info.getExternalId()) {
                            object = getUserTokenResponse(info.getExternalId());

                            Log.d(TAG, "onCall: we have an info ?! " + object);
                        }

                        // Stored even when null, which makes execute drop the user headers and
                        // lets reauthenticate identify again.
                        mUserTokenResponse = object;

                        // Resolves the promise returned by retrieve through the outer solver.
                        solver.resolve(object);
                    }
                }).error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                    @Override
                    public void onError(Throwable error) {
                        // A rejection from the chain rejects the promise returned by retrieve.
                        solver.reject(error);
                    }
                });
            }
        });
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    /**
     * Should be set before retrieve. Changing it does not clear a user token already held.
     */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Drops both held tokens and removes the user's cache entries under the static lock, so
     * requests carry no auth headers until retrieve runs again.
     */
    public void cleanUserSession(String externalId) {
        Log.d(TAG, "cleanUserSession: clean the information for user " + externalId);
        Log.d(TAG, "cleanUserSession: clean the session information too");

        String id = null;

        tokenResponse = null;
        mUserTokenResponse = null;

        lock();

        try {
            synchronized (responses) {
                Set<String> set = responses.keySet();

                // find the cached entry whose user id matches, whatever key it was stored under
                for (String key : set) {
                    UserTokenResponse response = responses.get(key);
                    if (null != response) {
                        String response_id = response.getId();
                        if (externalId.equals(response_id)) {
                            Log.d(TAG, "cleanUserSession: user found " + externalId + " " + externalId);
                            id = key;
                        }
                    }
                }

                // Both the matched key and externalId itself are removed, which covers entries
                // stored under either key; id stays null when nothing matched.
                if (responses.containsKey(id)) {
                    responses.remove(id);
                }

                if (responses.containsKey(externalId)) {
                    responses.remove(externalId);
                }
            }
        } catch (Exception e) {
            // An exception, such as a null externalId reaching equals while entries exist, is
            // logged, and the lock is still released below.
            Log.e(TAG, "cleanUserSession: error while removing user session := " + externalId);
            e.printStackTrace();
        }

        unlock();
    }

    /**
     * Public and callable from any thread. It unlocks only while some thread holds the lock, and
     * it swallows the exception ReentrantLock throws when the caller is not the owner.
     */
    public void unlock() {
        try {
            if (lock.isLocked()) lock.unlock();
        } catch (Exception e) {
        }
    }
}
