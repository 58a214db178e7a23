/*
 * Maps an invited person's profile from JSON: guid, id, nickname, the facebookId value, and lists
 * of emails and of phone numbers in three forms: raw, as strings and in E.164 format. Each list
 * stays null when its key is missing. The getters hand back the stored list itself, so a caller
 * that changes it changes this profile.
 */
package calvofen.com.sdk.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InviteProfile {

    private String guid;
    private String id;
    private String nickName;

    private List<String> emails;
    private List<String> phones;
    private List<String> phonesAsString;
    /**
     * Holds the numbers as the JSON supplies them; this class does not check them or convert them
     * into E.164 form.
     */
    private List<String> phonesE164Format;

    private String facebookId;

    public InviteProfile() {
        //For Jackson required
    }

    public List<String> getEmails() {
        return emails;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<String> getPhones() {
        return phones;
    }

    public List<String> getPhonesAsString() {
        return phonesAsString;
    }

    public List<String> getPhonesE164Format() {
        return phonesE164Format;
    }

    /**
     * Keeps the given list by reference and makes no copy, unlike AudioJson.
     */
    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setPhonesAsString(List<String> phonesAsString) {
        this.phonesAsString = phonesAsString;
    }

    public void setPhonesE164Format(List<String> phonesE164Format) {
        this.phonesE164Format = phonesE164Format;
    }
}
