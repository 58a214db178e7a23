package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A participant as the server lists it in conference status and subscription answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SdkParticipant {
    @JsonProperty("user_id")
    private String userId;
    private String status;
    private MetaData metadata;

    public SdkParticipant() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }
}
