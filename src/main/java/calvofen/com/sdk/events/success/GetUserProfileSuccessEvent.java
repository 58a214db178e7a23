package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultUserProfile;

/**
 * The server's answer to a profile request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserProfileSuccessEvent extends SuccessEvent {
    private DefaultUserProfile profile;

    public GetUserProfileSuccessEvent() {
    }

    public DefaultUserProfile getProfile() {
        return profile;
    }

    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
    }
}
