package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Body of a profile update of the local user.
 */
@JsonTypeName("UpdateProfile")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateProfileEvent extends Event {
    private String name;
    private String avatarUrl;

    public UpdateProfileEvent() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String getType() {
        return "UpdateProfile";
    }
}
