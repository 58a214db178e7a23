/*
 * Reads a conference reply from JSON, mapping the keys conferenceId, isNew and conferenceAlias
 * onto confId, isNew and confAlias, and ignoring any other key.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceResponse {

    @JsonProperty("conferenceId")
    private String confId;
    @JsonProperty("isNew")
    private boolean isNew;
    @JsonProperty("conferenceAlias")
    private String confAlias;

    public ConferenceResponse() {
        //Required for jackson
    }

    public String getConfAlias() {
        return confAlias;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * Returns false when the reply had no isNew value, since the field is a primitive boolean.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setConfAlias(String confAlias) {
        this.confAlias = confAlias;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
