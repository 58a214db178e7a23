package calvofen.com.sdk.core.services.authenticate.token;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import eu.codlab.simplepromise.a.c_2;
import eu.codlab.simplepromise.a.d;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.ae;
import okhttp3.b_2;
import okhttp3.j;
import okhttp3.s;
import okhttp3.u;
import okhttp3.x;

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

    private AbstractCalvofenEnvironmentHolder environment_holder;

    private UserTokenResponse mUserTokenResponse;
    private UserInfo mUserInfo;

    public final String TAG = TokenResponseProvider.class.getSimpleName();

    /**
     * Static, so one lock is shared by every provider instance. It is reentrant, so each lock()
     * needs its own unlock().
     */
    private static final ReentrantLock lock = new ReentrantLock();

    protected TokenResponse tokenResponse;
    protected ICalvofenRService service;
    private ICalvofenRService serviceSubAuthenticator;

    /**
     * Inserted between "bearer " and the access token in execute and executeIdentify.
     * resetCalvofenHttp sets it and reauthenticate clears it, so the Authorization value differs
     * until the next reauthentication.
     */
    private String resetTokenValue = "";

    /**
     * Cached identify results keyed by external id. retrieveUserTokenResponse and reauthenticate
     * fill it, and cleanUserSession removes entries.
     */
    private final HashMap<String, UserTokenResponse> responses = new HashMap<>();

    public TokenResponseProvider(AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder) {
        environment_holder = calvofenEnvironmentHolder;
    }

    public void initService(ICalvofenRService service, ICalvofenRService serviceSubAuthenticator) {
        this.service = service;
        this.serviceSubAuthenticator = serviceSubAuthenticator;
    }

    private b_2 createAuthenticator() {
        return new b_2() {
            @Override
            public aa authenticate(ae route, ac response) throws IOException {
                return reauthenticate(route, response);
            }
        };
    }

    /**
     * Exceptions from locking are ignored, so callers carry on either way.
     */
    private void lock() {
        try {
            lock.lock();
        } catch (Exception e) {
        }
    }

    /**
     * Sleeps attempt * 200 ms: attempt 0 does not wait, and attempt 4 waits 800 ms.
     */
    private void wait(int attempt) {
        try {
            Thread.sleep(attempt * 200);
        } catch (Exception e) {
        }
    }

    /**
     * Returning null counts as a failed attempt and is retried by multipleRefreshTokenResponseTry.
     */
    public abstract TokenResponse refreshTokenResponse();

    /**
     * Up to 5 synchronous attempts. The sleeps after failures add up to 0+200+400+600+800 = 2000
     * ms before giving up with null.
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
     * Runs on the thread of the failed call and blocks it through the refresh retries and a
     * possible synchronous identify. Returning null means no retry request is built.
     */
    private aa reauthenticate(ae route, ac response) {
        Log.d(TAG, "reauthenticate the user");
        resetTokenValue = "";

        boolean wasIdentifying = false;

        // Any header value containing "identifying" marks the failed call as an identify call.
        // That call must get neither a new identify nor the user token headers.
        s headers = response.a().c();

        if (null != headers) {
            for (int i = 0; i < headers.a(); i++) {
                String name = headers.a(i);
                String content = headers.a(name);

                if (null != content) {
                    if(content.contains("identifying")) wasIdentifying = true;
                }
            }
        }

        aa.a_2 builder = response.a().e();

        // If every refresh attempt fails, the method returns null below.
        TokenResponse refreshed_token_response = multipleRefreshTokenResponseTry();

        if (null != refreshed_token_response) {
            tokenResponse = refreshed_token_response;

            Log.d(TAG, "reauthenticate: wasIdentifying:=" + wasIdentifying + " mUserInfos:=" + mUserInfo + " mUserTokenResponse:=" + mUserTokenResponse);
            // Identify only when no user token response is held yet. The cache by external id is
            // tried before the network call.
            if (!wasIdentifying && null != mUserInfo && null == mUserTokenResponse) {
                try {
                    UserTokenResponse already_known = getUserTokenResponse(mUserInfo.getExternalId());
                    Log.d(TAG, "reauthenticate: already known := " + already_known);

                    if (null == already_known) {
                        Call<UserTokenResponse> utr_call = serviceSubAuthenticator.identify(mUserInfo);
                        Response<UserTokenResponse> utr_result = utr_call.execute();
                        already_known = utr_result.body();
                    }

                    if (null != already_known) {
                        Log.d(TAG, "reauthenticate: userTokenResponse storing");
                        responses.put(mUserInfo.getExternalId(), already_known);
                        mUserTokenResponse = already_known;
                    }

                    Log.d(TAG, "reauthenticate: new token := " + mUserTokenResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (wasIdentifying) {
                Log.d(TAG, "reauthenticate: no identify in it since it was identifying the user B)");
            }

            setUserAgent(builder, environment_holder.getVersionName());
            // No reset prefix is added here; it was cleared at the top of this method.
            addHeader(builder.b(HEADER_NAME_AUTHORIZATION)).b("Authorization", "bearer " + refreshed_token_response.getAccessToken());

            // User tokens are attached only for calls that were not identifying.
            if (!wasIdentifying && null != mUserTokenResponse) {
                builder.b(HEADER_NAME_XTOKEN);

                builder.b(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
                builder.b(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
            } else {
                Log.d(TAG, "authenticate: no jwt token or wasIdentifying:=" + wasIdentifying);
            }

            return builder.a();
        }

        return null;
    }

    protected abstract eu.codlab.simplepromise.b_2<TokenResponse> retrieveTokenResponse();

    protected abstract aa.a_2 addHeader(aa.a_2 builder_2);

    /**
     * Example: version 1.0, model "Pixel 4", device "flame", SDK 30 gives "Calvofen/1.0
     * (Pixel_4/flame) Android 30". Spaces in model and device become underscores. Errors are only
     * printed, and the builder is returned either way.
     */
    public static aa.a_2 setUserAgent(aa.a_2 builder_2, String sdk_version) {
        try {
            String id = (Build.MODEL + "/" + Build.DEVICE).replaceAll(" ", "_");
            String android_version = Integer.toString(Build.VERSION.SDK_INT);

            builder_2.b(HEADER_USER_AGENT).b(HEADER_USER_AGENT, "Calvofen/" +
                    sdk_version + " (" + id + ") Android " + android_version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder_2;
    }

    /**
     * Takes the static lock and the map monitor, and releases the lock on both the hit and the
     * miss path.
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
     * Null until retrieve or reauthenticate has stored a user token response.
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
     * The interceptor added below sets User-Agent on every request, whether or not the
     * authenticator is installed.
     */
    public void configureOkHttpClientBuilder(final x.a_2 builder, boolean authenticator) {
        if (authenticator) builder.a(createAuthenticator());

        builder
                .a(new j(5, 45, TimeUnit.SECONDS))
                .a(true)
                .d(3, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .b(new u() {
                    @Override
                    public ac intercept(u.a_2 interceptor_chain) throws IOException {
                        aa original = interceptor_chain.a();
                        aa.a_2 builder = original.e();

                        setUserAgent(builder, environment_holder.getVersionName());

                        return interceptor_chain.a(builder.a());
                    }
                });
    }

    public void resetCalvofenHttp() {
        resetTokenValue = "resetting";
    }

    /**
     * Calvofen-Token is sent only when the user token is non-empty, and X-Token only when the JWT is
     * non-null. An IOException is rethrown. Any other exception is logged and the method returns
     * null.
     */
    public ac execute(u.a_2 chain) throws IOException {
        try {
            aa request = chain.a();
            aa.a_2 builder_2 = request.e();

            if (null != tokenResponse) {
                Log.d(TAG, "execute: intercept tokenResponse := " + tokenResponse);
                builder_2.b(HEADER_NAME_AUTHORIZATION,
                        "bearer " + resetTokenValue + tokenResponse.getAccessToken());
            }

            if (null != mUserTokenResponse) {
                builder_2.b(HEADER_NAME_XTOKEN);

                if (!TextUtils.isEmpty(mUserTokenResponse.getUserToken())) {
                    builder_2.b(HEADER_CALVOFEN_TOKEN, mUserTokenResponse.getUserToken());
                }

                if (null != mUserTokenResponse.getJwtUserToken()) {
                    builder_2.b(HEADER_NAME_XTOKEN, mUserTokenResponse.getJwtUserToken());
                }
            }

            setUserAgent(builder_2, environment_holder.getVersionName());

            return chain.a(builder_2.a());
        } catch (Exception e) {

            if (null != chain.a()) {
                Log.d(TAG, "execute: ISSUE WHILE EXECUTING " + chain.a().toString());
            } else {
                Log.d(TAG, "execute: ISSUE WHILE EXECUTING request (and chain.request() null)");
            }

            if (e instanceof IOException) throw e;

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends only the bearer token and User-Agent. Identify calls never carry the user token
     * headers.
     */
    public ac executeIdentify(u.a_2 chain, String externalId) throws IOException {
        aa request = chain.a();
        final aa.a_2 builder = request.e();

        if (null != tokenResponse) {
            addHeader(builder.b(HEADER_NAME_AUTHORIZATION))
                    .b(HEADER_NAME_AUTHORIZATION,
                            "bearer " + resetTokenValue + tokenResponse.getAccessToken());
        }

        setUserAgent(builder, environment_holder.getVersionName());

        return chain.a(builder.a());
    }

    /**
     * A successful body is cached under the external id. A null body still resolves the promise,
     * with null.
     */
    private eu.codlab.simplepromise.b_2<UserTokenResponse> retrieveUserTokenResponse(final UserInfo userInfo) {
        return new eu.codlab.simplepromise.b_2<UserTokenResponse>(new c_2<UserTokenResponse>() {
            @Override
            public void onCall(final d<UserTokenResponse> solver) {
                final Call<UserTokenResponse> call = service.identify(userInfo);
                call.enqueue(new Callback<UserTokenResponse>() {
                    @Override
                    public void onFailure(Call<UserTokenResponse> call, Throwable t) {
                        solver.a(t);
                    }

                    @Override
                    public void onResponse(Call<UserTokenResponse> response_call, Response<UserTokenResponse> response) {
                        UserTokenResponse response_user = response.body();

                        if (null != response_user) {
                            responses.put(userInfo.getExternalId(), response_user);
                        }

                        solver.a(response_user);
                    }
                });
            }
        });
    }

    /**
     * Chains three steps. First, store the fetched token response. Then identify, failing with
     * IllegalStateException when no user info is set. Last, keep the result. Any error in the
     * chain rejects the returned promise.
     */
    public eu.codlab.simplepromise.b_2<UserTokenResponse> retrieve() {
        return new eu.codlab.simplepromise.b_2<>(new c_2<UserTokenResponse>() {
            @Override
            public void onCall(final d<UserTokenResponse> solver) {
                TokenResponseProvider.this
                        .retrieveTokenResponse()
                        .a(new eu.codlab.simplepromise.a.b_2<TokenResponse, UserTokenResponse>() {
                            @Override
                            public void onCall(TokenResponse reference, d<UserTokenResponse> solver) {
                                Log.d(TAG, "onCall: solver 1 " + reference);
                                tokenResponse = reference;

                                if (null != mUserInfo) {
                                    solver.a(
                                            retrieveUserTokenResponse(mUserInfo)
                                    );
                                } else {
                                    try {
                                        throw new IllegalStateException("user info null, disconnected ?");
                                    } catch (Exception e) {
                                        solver.a(e);
                                    }
                                }
                            }
                        }).a(new eu.codlab.simplepromise.a.b_2<UserTokenResponse, Object>() {
                    @Override
                    public void onCall(UserTokenResponse object, d<Object> next_solver) {
                        Log.d(TAG, "onCall: solver 2 " + object);

                        UserInfo info = mUserInfo;

                        // A null identify result falls back to the cache entry for the current
                        // external id.
                        if (null == object && null != info && null != info.getExternalId()) {
                            object = getUserTokenResponse(info.getExternalId());

                            Log.d(TAG, "onCall: we have an info ?! " + object);
                        }

                        mUserTokenResponse = object;

                        solver.a(object);
                    }
                }).a(new eu.codlab.simplepromise.a.a_2() {
                    @Override
                    public void onError(Throwable error) {
                        solver.a(error);
                    }
                });
            }
        });
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Clears the current token and user token for all callers, not only for externalId. The cache
     * entries are removed both by matching user id and by the externalId key.
     */
    public void cleanUserSession(String externalId) {
        Log.d(TAG, "cleanUserSession: clean the information for user " + externalId);
        Log.d(TAG, "cleanUserSession: clean the session information too");

        String id = null;

        tokenResponse = null;
        mUserTokenResponse = null;

        lock();

        try {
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

            synchronized (responses) {
                if (responses.containsKey(id)) {
                    responses.remove(id);
                }

                if (responses.containsKey(externalId)) {
                    responses.remove(externalId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cleanUserSession: error while removing user session := " + externalId);
            e.printStackTrace();
        }

        unlock();
    }

    /**
     * Unlocks only while someone holds the lock. Exceptions from unlocking are ignored.
     */
    public void unlock() {
        try {
            if (lock.isLocked()) lock.unlock();
        } catch (Exception e) {
        }
    }
}
