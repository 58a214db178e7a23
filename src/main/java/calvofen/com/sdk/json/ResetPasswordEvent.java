package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Body of a password reset request.
 */
@JsonTypeName("ResetPassword")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResetPasswordEvent extends Event {
    private String email;

    public ResetPasswordEvent() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getType() {
        return "ResetPassword";
    }
}
