/*
 * Event carrying an updated user profile, which Jackson reads into a DefaultUserProfile through
 * the profile getter and setter.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.impl.DefaultUserProfile;

@JsonTypeName("ProfileUpdatedEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileUpdatedEvent extends Event {

    /**
     * Package-private, so code in this package can read or replace it directly. Null when the JSON
     * has no profile.
     */
    DefaultUserProfile profile;

    public ProfileUpdatedEvent() {
    }

    public DefaultUserProfile getProfile() {
        return profile;
    }

    @Override
    public String getType() {
        return "ProfileUpdatedEvent";
    }

    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
    }
}
