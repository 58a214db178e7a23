/*
 * Request bean for creating a meeting that holds the owner's user id, the contact ids, the contact
 * e-mails and a keepHistory flag. Because of NON_EMPTY, null strings and null or empty lists are
 * left out when it is written to JSON.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class CreateMeetingEvent {
    private String userId;
    private List<String> contactIds;
    private List<String> contactMails;
    private boolean keepHistory;

    /**
     * All four values are stored as given. The lists keep the caller's references and are not
     * copied.
     */
    public CreateMeetingEvent(String userId, List<String> contactIds, List<String> contactMails, boolean keepHistory) {
        this.userId = userId;
        this.contactIds = contactIds;
        this.contactMails = contactMails;
        this.keepHistory = keepHistory;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public List<String> getContactMails() {
        return contactMails;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Jackson picks up this is-prefixed boolean getter as the property keepHistory.
     */
    public boolean isKeepHistory() {
        return keepHistory;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public void setContactMails(List<String> contactMails) {
        this.contactMails = contactMails;
    }

    public void setKeepHistory(boolean keepHistory) {
        this.keepHistory = keepHistory;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
