package calvofen.com.sdk.core.services.authenticate.token;

/**
 * Supplied by an app that signs the SDK in with its own OAuth access token: asked for a fresh
 * access token whenever the server refuses the current one.
 */
public interface RefreshTokenCallback {
    String refresh();
}
