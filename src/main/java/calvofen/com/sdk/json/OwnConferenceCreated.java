/*
 * Event carrying a DefaultConferenceInfos object under the key "conferenceInfo", plus a user ID.
 * The setter is named setConferenceInfo, singular, to match the JSON key, while the field and
 * getter use the plural form. Unknown keys are skipped, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultConferenceInfos;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnConferenceCreatedEvent")
public class OwnConferenceCreated extends Event {

    @JsonProperty("conferenceInfo")
    private DefaultConferenceInfos conferenceInfos;

    @JsonProperty("userId")
    private String userId;

    public DefaultConferenceInfos getConferenceInfos() {
        return conferenceInfos;
    }

    @Override
    public String getType() {
        return "OwnConferenceCreatedEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceInfo(DefaultConferenceInfos conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
