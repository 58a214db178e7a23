/*
 * Plain holder, not a SuccessEvent subclass, for a conference id, a user id and a list of
 * DefaultUserProfile participants. It has only the implicit no-argument constructor, so each field
 * stays null until its setter is called, and the list is stored by reference.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultUserProfile;

public class DemoConferenceEvent
{
    private String conferenceId;

    private List<DefaultUserProfile> participants;

    private String userId;

    public String getConferenceId()
    {
        return conferenceId;
    }

    public List<DefaultUserProfile> getParticipants()
    {
        return participants;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }

    public void setParticipants(List<DefaultUserProfile> participants)
    {
        this.participants = participants;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
