/*
 * Jackson-bound result holding a user token, a JWT user token and a user id, each read from its
 * snake_case JSON key.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTokenResponse {

    @JsonProperty("user_token")
    private String userToken;

    @JsonProperty("jwt_user_token")
    private String jwtUserToken;

    @JsonProperty("user_id")
    private String id;

    public String getId() {
        return id;
    }

    public String getJwtUserToken() {
        return jwtUserToken;
    }

    public String getUserToken() {
        // Removes every double-quote character, so a stored value "abc" with its quotes comes back
        // as abc, and returns an empty string instead of null.
        return userToken != null ? userToken.replaceAll("\"", "") : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJwtUserToken(String jwtUserToken) {
        this.jwtUserToken = jwtUserToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // Multi-line dump of all three raw field values; the stored user token is shown with any
        // quotes intact.
        return "{\n" +
                "userToken := " + userToken +
                "\nuser_token := " + jwtUserToken +
                "\nuser_id := " + id +
                "\n}";
    }
}
