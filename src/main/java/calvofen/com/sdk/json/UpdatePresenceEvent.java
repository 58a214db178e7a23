/*
 * Event setting a user's presence status, built by calling code with the user id and a status
 * string.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("UpdatePresence")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePresenceEvent extends Event {

    private String userId;
    private String presenceStatus;

    /**
     * There is no no-argument constructor. The status is kept as given, with no check against
     * known values.
     */
    public UpdatePresenceEvent(String id, String status){
        super();

        userId = id;
        presenceStatus = status;
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }

    @Override
    public String getType() {
        return "UpdatePresence";
    }

    public String getUserId() {
        return userId;
    }

    public void setPresenceStatus(String presenceStatus) {
        this.presenceStatus = presenceStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
