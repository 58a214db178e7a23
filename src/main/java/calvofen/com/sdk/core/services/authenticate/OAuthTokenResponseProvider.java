package calvofen.com.sdk.core.services.authenticate;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import okhttp3.Request;

import calvofen.com.sdk.core.services.authenticate.token.RefreshTokenCallback;
import calvofen.com.sdk.core.services.authenticate.token.TokenResponseProvider;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;

/**
 * Signs the SDK in with an access token the app obtained itself; a refused token is replaced by
 * the one the app's RefreshTokenCallback hands back.
 */
public class OAuthTokenResponseProvider extends TokenResponseProvider {
    private String accessToken;
    private final RefreshTokenCallback refreshTokenCallback;

    public OAuthTokenResponseProvider(String accessToken, RefreshTokenCallback refreshTokenCallback, AbstractCalvofenEnvironmentHolder holder) {
        super(holder);
        this.accessToken = accessToken;
        this.refreshTokenCallback = refreshTokenCallback;
    }

    @Override
    public TokenResponse refreshTokenResponse() {
        String refreshed = refreshTokenCallback.refresh();
        if (null == refreshed) return null;
        accessToken = refreshed;
        return new TokenResponse(refreshed, null);
    }

    /**
     * The token given at start, or a fresh one from the app when none was given.
     */
    @Override
    protected Promise<TokenResponse> retrieveTokenResponse() {
        return new Promise<>(new PromiseSolver<TokenResponse>() {
            @Override
            public void onCall(Solver<TokenResponse> solver) {
                if (null != accessToken) {
                    solver.resolve(new TokenResponse(accessToken, null));
                } else {
                    solver.resolve(refreshTokenResponse());
                }
            }
        });
    }

    @Override
    protected Request.Builder addHeader(Request.Builder builder) {
        return builder;
    }
}
