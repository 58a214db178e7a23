package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * New call quality of some participants.
 */
@JsonTypeName("QualityUpdated")
@JsonIgnoreProperties(ignoreUnknown = true)
public class QualityUpdated extends Event {
    @JsonProperty("conference_id")
    private String conferenceId;
    private List<DefaultConferenceUser> user;

    public QualityUpdated() {
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public List<DefaultConferenceUser> getUser() {
        return user;
    }

    public void setUser(List<DefaultConferenceUser> user) {
        this.user = user;
    }

    @Override
    public String getType() {
        return "QualityUpdated";
    }
}
