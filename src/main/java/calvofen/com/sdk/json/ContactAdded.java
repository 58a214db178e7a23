/*
 * Event subtype named ContactsAddedEvent that carries a list of DefaultContact entries together
 * with an externalNetwork string.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultContact;

@JsonTypeName("ContactsAddedEvent")
public class ContactAdded extends Event {
    private List<DefaultContact> contacts;
    private String externalNetwork;

    public List<DefaultContact> getContacts() {
        return contacts;
    }

    public String getExternalNetwork() {
        return externalNetwork;
    }

    @Override
    public String getType() {
        // Matches @JsonTypeName, so the type string and the JSON type id agree.
        return "ContactsAddedEvent";
    }

    public void setContacts(List<DefaultContact> contacts) {
        this.contacts = contacts;
    }

    public void setExternalNetwork(String externalNetwork) {
        this.externalNetwork = externalNetwork;
    }
}
