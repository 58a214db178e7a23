/*
 * Event subtype named ParticipantAdded that describes one participant in a conference. It holds
 * the user id, conference id and conference alias, taken from snake_case JSON properties. It also
 * holds name, status, avatar URL, external id and a MetaData object, each bound under its own
 * name. Plain getters and setters expose every field.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.MetaData;

@JsonTypeName("ParticipantAdded")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceUserAdded extends Event {
    private String avatarUrl;
    /**
     * Only conference_alias, conference_id and user_id are renamed from JSON. The other fields
     * keep their Java names as JSON keys.
     */
    @JsonProperty("conference_alias")
    private String conferenceAlias;
    @JsonProperty("conference_id")
    private String conferenceId;
    private String externalId;
    /**
     * Read from the nested metadata JSON value into a MetaData instance.
     */
    private MetaData metadata;

    private String name;
    private String status;
    @JsonProperty("user_id")
    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getExternalId() {
        return externalId;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        // Returns ParticipantAdded, the @JsonTypeName value, rather than the class name.
        return "ParticipantAdded";
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
