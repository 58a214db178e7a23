/*
 * Response to stopping screen sharing, read by Jackson into an offer description, a list of offer
 * candidates and the user id.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;

/**
 * Built through the implicit no-argument constructor, so all three fields stay null when their
 * keys are missing.
 */
@JsonTypeName("StopScreenSharingResponse")
@JsonIgnoreProperties(ignoreUnknown = true)
public class StopScreenSharingResponse extends Event {

    @JsonProperty("description")
    private OfferDescription description;

    /**
     * Null rather than empty when candidates is absent, so callers must check before iterating.
     */
    @JsonProperty("candidates")
    private List<OfferCandidate> candidates;

    @JsonProperty("user_id")
    private String userId;

    public List<OfferCandidate> getCandidates() {
        return candidates;
    }

    public OfferDescription getDescription() {
        return description;
    }

    /**
     * Returns the same string as JsonTypeName above, and the two must match.
     */
    @Override
    public String getType() {
        return "StopScreenSharingResponse";
    }

    public String getUserId() {
        return userId;
    }

    public void setCandidates(List<OfferCandidate> candidates) {
        this.candidates = candidates;
    }

    public void setDescription(OfferDescription description) {
        this.description = description;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
