/*
 * Payload naming a user, a conference, and the guests to invite, given as user IDs and as mail
 * addresses. It does not extend Event, and its only constructor takes all four values.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InviteConferenceEvent {

    private String userId;

    private List<String> guestIds;

    private String conferenceId;

    private List<String> guestMails;

    /**
     * Arguments come in the order userId, conferenceId, guestIds, guestMails, which differs from
     * the field order. Both lists are stored as passed, so later changes the caller makes to them
     * show through here.
     */
    public InviteConferenceEvent(String userId, String conferenceId,List<String> guestIds, List<String> guestMails) {
        this.userId = userId;
        this.guestIds = guestIds;
        this.conferenceId = conferenceId;
        this.guestMails = guestMails;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public List<String> getGuestIds() {
        return guestIds;
    }

    public List<String> getGuestMails() {
        return guestMails;
    }

    public String getUserId() {
        return userId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setGuestIds(List<String> guestIds) {
        this.guestIds = guestIds;
    }

    public void setGuestMails(List<String> guestMails) {
        this.guestMails = guestMails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
