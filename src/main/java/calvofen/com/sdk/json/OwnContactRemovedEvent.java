/*
 * Event carrying two IDs under the keys "contactId" and "userId". Unknown keys are skipped, either
 * field stays null when its key is absent, and getType returns the same name given to
 * @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnContactRemovedEvent")
public class OwnContactRemovedEvent extends Event {

    private String contactId;

    private String userId;

    public String getContactId() {
        return contactId;
    }

    @Override
    public String getType() {
        return "OwnContactRemovedEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
