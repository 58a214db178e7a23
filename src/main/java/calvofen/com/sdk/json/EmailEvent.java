package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Body of the e-mail address requests of the local user.
 */
@JsonTypeName("Email")
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailEvent extends Event {
    private String email;

    public EmailEvent() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getType() {
        return "Email";
    }
}
