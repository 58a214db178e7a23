/*
 * Event reporting a user's logout with the user id and a presence value, read by Jackson through
 * the implicit no-argument constructor.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.models.Presence;

@JsonTypeName("UserLogoutEvent")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLogoutEvent extends Event {

    /**
     * Package-private fields, so code in this package can set them directly without the setters.
     */
    Presence presence;
    String userId;

    public Presence getPresence() {
        return presence;
    }

    @Override
    public String getType() {
        return "UserLogoutEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setPresence(Presence presence) {
        this.presence = presence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
