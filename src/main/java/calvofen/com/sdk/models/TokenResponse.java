/*
 * Jackson-bound pair of access and refresh token strings, filled either from JSON or through the
 * two-argument constructor.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {

    /**
     * Both fields take their snake_case JSON keys, while the accessors use camelCase names.
     */
    @JsonProperty("access_token")
    private String access_token;

    @JsonProperty("refresh_token")
    private String refresh_token;

    public TokenResponse() {
    }

    public TokenResponse(String access_token, String refresh_token) {
        this();
        this.access_token = access_token;
        this.refresh_token = refresh_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    @Override
    public String toString() {
        // Renders both tokens in full inside braces, e.g. {access_token := a1refresh_token := r1}
        // for tokens a1 and r1.
        return "{access_token := " + access_token +
                "refresh_token := " + refresh_token + "}";
    }
}
