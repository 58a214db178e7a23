package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Body of a token request: the OAuth grant type.
 */
@JsonTypeName("GrandType")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrandTypeEvent extends Event {
    @JsonProperty("grant_type")
    private String grantType;

    public GrandTypeEvent() {
    }

    public GrandTypeEvent(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }

    @Override
    public String getType() {
        return "GrandType";
    }
}
