package calvofen.com.sdk.core.services.authenticate;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calvofen.com.sdk.core.http.RefreshTokenBody;
import calvofen.com.sdk.core.services.authenticate.token.TokenResponseProvider;
import calvofen.com.sdk.json.GrandTypeEvent;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;
import calvofen.com.sdk.utils.Auth64;

/**
 * Signs the SDK in with the app's consumer key and secret: a client-credentials token request
 * with basic authorization, refreshed with its refresh token (or asked again) when refused.
 */
public class KeySecretTokenResponseProvider extends TokenResponseProvider {
    private static final String GRANT_TYPE = "client_credentials";

    private final String consumerKey;
    private final String consumerSecret;

    public KeySecretTokenResponseProvider(String consumerKey, String consumerSecret, AbstractCalvofenEnvironmentHolder holder) {
        super(holder);
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    private String basicAuthorization() {
        return Auth64.serialize(consumerKey, consumerSecret);
    }

    /**
     * Blocking: the refresh token is tried first, then a new client-credentials token. Null when
     * both fail.
     */
    @Override
    public TokenResponse refreshTokenResponse() {
        try {
            if (null != tokenResponse && null != tokenResponse.getRefreshToken()) {
                Response<TokenResponse> refreshed = service.refreshToken(basicAuthorization(),
                        new RefreshTokenBody(tokenResponse.getRefreshToken())).execute();
                if (refreshed.isSuccessful() && null != refreshed.body()) {
                    return refreshed.body();
                }
            }
            Response<TokenResponse> response = service.getToken(basicAuthorization(), new GrandTypeEvent(GRANT_TYPE)).execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Promise<TokenResponse> retrieveTokenResponse() {
        return new Promise<>(new PromiseSolver<TokenResponse>() {
            @Override
            public void onCall(final Solver<TokenResponse> solver) {
                service.getToken(basicAuthorization(), new GrandTypeEvent(GRANT_TYPE)).enqueue(new Callback<TokenResponse>() {
                    @Override
                    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                        if (response.isSuccessful()) {
                            solver.resolve(response.body());
                        } else {
                            solver.reject(new IllegalStateException("token refused by the server: " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<TokenResponse> call, Throwable t) {
                        solver.reject(t);
                    }
                });
            }
        });
    }

    @Override
    protected Request.Builder addHeader(Request.Builder builder) {
        return builder;
    }
}
