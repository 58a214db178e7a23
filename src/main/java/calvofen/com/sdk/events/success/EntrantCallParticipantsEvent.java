/*
 * Success event holding a list of DefaultInvitation. The accessors are named getUsers and setUsers
 * but read and write the invitations field, and the list is stored by reference.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultInvitation;

/**
 * Holds the list of invitations of an entrant call.
 */
public class EntrantCallParticipantsEvent extends SuccessEvent
{
    private List<DefaultInvitation> invitations;

    public EntrantCallParticipantsEvent(List<DefaultInvitation> users)
    {
        this.invitations = users;
    }

    public List<DefaultInvitation> getUsers()
    {
        return invitations;
    }

    public void setUsers(List<DefaultInvitation> invitations)
    {
        this.invitations = invitations;
    }
}
