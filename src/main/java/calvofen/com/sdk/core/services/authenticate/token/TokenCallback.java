/*
 * Callback pair for an asynchronous token request: ok receives the JWT string, error receives the
 * failure.
 */
package calvofen.com.sdk.core.services.authenticate.token;

public interface TokenCallback {
    void ok(String jwt);

    void error(Throwable error);
}
