/*
 * Jackson-mappable bean that carries two lists: contact ids and contact e-mail addresses. Unknown
 * JSON properties are ignored when it is read.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddContactMeetingEvent {
    private List<String> contactIds;
    private List<String> contactMails;

    /**
     * The caller's list references are kept without copying, so later changes to those lists show
     * through the getters. Either list may be null.
     */
    public AddContactMeetingEvent(List<String> contactIds, List<String> contactMails) {
        this.contactIds = contactIds;
        this.contactMails = contactMails;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public List<String> getContactMails() {
        return contactMails;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public void setContactMails(List<String> contactMails) {
        this.contactMails = contactMails;
    }
}
