/*
 * Event describing an offer: conference and user IDs, a device string, a name, an avatar URL, an
 * external ID, a master flag, an OfferDescription and a list of OfferCandidate entries. JSON keys
 * mix styles: conference_id, device_type and user_id are snake_case, while the rest keep their
 * camelCase field names. Unknown keys are skipped, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OfferCreated")
public class OfferCreated extends Event {

    private String avatarUrl;

    private List<OfferCandidate> candidates;

    @JsonProperty(value = "conference_id")
    private String conferenceId;

    private OfferDescription description;

    /**
     * The field is called device but reads the key "device_type". It is kept as a plain String,
     * not the DeviceType type that JoinParameters uses for the same key.
     */
    @JsonProperty(value = "device_type")
    private String device;

    private String externalId;

    /**
     * Primitive boolean, so a missing "master" key reads as false. The isMaster getter and
     * setMaster setter both map to that key.
     */
    private boolean master;

    private String name;

    @JsonProperty(value = "user_id")
    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<OfferCandidate> getCandidates() {
        return candidates;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public OfferDescription getDescription() {
        return description;
    }

    public String getDevice() {
        return device;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return "OfferCreated";
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMaster() {
        return master;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCandidates(List<OfferCandidate> candidates) {
        this.candidates = candidates;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setDescription(OfferDescription description) {
        this.description = description;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
