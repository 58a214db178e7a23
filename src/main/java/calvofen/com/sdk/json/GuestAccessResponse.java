/*
 * Data holder filled by Jackson with a conference, its invitation list, an owner profile, a
 * meeting ID, a user ID, and start and end values. Unknown keys are dropped, and every field has a
 * matching getter and setter.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultInvitation;
import calvofen.com.sdk.models.impl.DefaultUserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GuestAccessResponse {

    /**
     * Names the JSON key "conference" explicitly. It equals the field name, so the annotation only
     * pins the key against a different naming strategy.
     */
    @JsonProperty(value = "conference")
    private DefaultConference conference;

    /**
     * Primitive long, so when endDate or startDate is missing from the input it reads as 0 rather
     * than null. A missing value then cannot be told apart from a real zero.
     */
    private long endDate;

    private List<DefaultInvitation> invitations;

    private String meetingId;

    private DefaultUserProfile owner;

    private long startDate;

    private String userId;

    public DefaultConference getConference() {
        return conference;
    }

    public long getEndDate() {
        return endDate;
    }

    public List<DefaultInvitation> getInvitations() {
        return invitations;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public DefaultUserProfile getOwner() {
        return owner;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setConference(DefaultConference conference) {
        this.conference = conference;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setInvitations(List<DefaultInvitation> invitations) {
        this.invitations = invitations;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setOwner(DefaultUserProfile owner) {
        this.owner = owner;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
