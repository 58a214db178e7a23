package calvofen.com.sdk.core.http;

/**
 * Request body for the token refresh call in ICalvofenRService.
 */
public class RefreshTokenBody {

    public RefreshTokenBody() {
    }

    public RefreshTokenBody(String refresh) {
        this();
        this.refresh_token = refresh;
    }

    /**
     * The field name is the JSON key a field-based converter writes, so renaming it changes the
     * request body.
     */
    public String refresh_token;

    public String getRefreshToken() {
        return refresh_token;
    }

}
