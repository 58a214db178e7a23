package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Body of a request to send the activation mail again.
 */
@JsonTypeName("ResendActivation")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResendActivationEvent extends Event {
    private String email;

    public ResendActivationEvent() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getType() {
        return "ResendActivation";
    }
}
