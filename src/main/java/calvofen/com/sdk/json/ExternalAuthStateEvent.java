package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * State of an external sign-in handed over by the server.
 */
@JsonTypeName("StateGeneratorEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalAuthStateEvent extends Event {
    private String state;

    public ExternalAuthStateEvent() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getType() {
        return "StateGeneratorEvent";
    }
}
