/*
 * Models a contact imported from an address book: an id, a nickname and a list of email addresses.
 */
package calvofen.com.sdk.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to map request when we import contacts from Address book
 */
public class AddressBookContact {
    private List<String> emails;
    private String nickName;
    private String id;

    public AddressBookContact() {
        // Every construction path starts here, so emails is an empty list unless a list, or null,
        // is passed in later.
        this.emails = new ArrayList<>();
    }

    public AddressBookContact(String id, String nickName) {
        this();
        this.id = id;
        this.nickName = nickName;
    }

    /**
     * The passed list replaces the empty one and is kept by reference, not copied; passing null
     * leaves emails null.
     */
    public AddressBookContact(List<String> emails, String nickName, String id) {
        this();
        this.emails = emails;
        this.nickName = nickName;
        this.id = id;
    }

    public List<String> getEmails() {
        return emails;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
