/*
 * Event carrying a user ID and a DefaultUserProfile under the keys "userId" and "profile". The
 * type name and getType both read "OwnProfileUpdatedEvent", with an Event suffix that the class
 * name lacks. Unknown keys are skipped.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultUserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnProfileUpdatedEvent")
public class OwnProfileUpdated extends Event {

    private DefaultUserProfile profile;

    private String userId;

    public DefaultUserProfile getProfile() {
        return profile;
    }

    @Override
    public String getType() {
        return "OwnProfileUpdatedEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
