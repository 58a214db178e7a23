/*
 * Pairs a user profile with a contact id. setProfile copies the profile's userId into contactId,
 * and setContactId can overwrite it afterwards.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.abs.Contact;
import calvofen.com.sdk.models.abs.UserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultContact implements Contact {

    private DefaultUserProfile profile;

    private String contactId;

    /**
     * Leaves profile and contactId null until a setter runs.
     */
    public DefaultContact(){
        this.profile = null;
    }

    public DefaultContact(DefaultUserProfile profile) {
        setProfile(profile);
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public UserProfile getProfile() {
        return profile;
    }

    /**
     * profile must be non-null, because its userId is read here to fill contactId.
     */
    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
        contactId = profile.getUserId();
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
