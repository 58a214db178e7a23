/*
 * Pairs an invited contact's profile with a timestamp; the JSON key externalContact fills the
 * profile.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitedContact {

    /**
     * This field is package-private, so classes in this package can read it directly as well as
     * through getProfile.
     */
    @JsonProperty("externalContact")
    InviteProfile profile;

    private long timestamp;

    public InvitedContact() {
        //For Jackson required
    }

    public InviteProfile getProfile() {
        return profile;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setProfile(InviteProfile profile) {
        this.profile = profile;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
