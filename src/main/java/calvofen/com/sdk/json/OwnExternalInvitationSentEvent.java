/*
 * Event carrying a user ID and a list of InvitedContact entries, read from the key
 * "externalRequestedEvents" into the field contacts. The type name is plural,
 * "OwnExternalInvitationsSentEvent", unlike the class name, and getType returns that exact
 * spelling.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.InvitedContact;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnExternalInvitationsSentEvent")
public class OwnExternalInvitationSentEvent extends Event {

    @JsonProperty(value = "externalRequestedEvents")
    private List<InvitedContact> contacts;

    private String userId;

    public List<InvitedContact> getContacts() {
        return contacts;
    }

    @Override
    public String getType() {
        return "OwnExternalInvitationsSentEvent";
    }

    public String getUserId() {
        return userId;
    }

    public void setContacts(List<InvitedContact> contacts) {
        this.contacts = contacts;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
