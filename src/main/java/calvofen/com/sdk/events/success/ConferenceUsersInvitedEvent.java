/*
 * Success event holding an Iterable of DefaultConferenceUser, kept by reference as given. Later
 * changes to a live source collection therefore show through getConferenceUsers.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceUsersInvitedEvent extends SuccessEvent
{
    private Iterable<DefaultConferenceUser> conferenceUsers;

    public ConferenceUsersInvitedEvent(Iterable<DefaultConferenceUser> conferenceUser)
    {
        this.conferenceUsers = conferenceUser;
    }

    public Iterable<DefaultConferenceUser> getConferenceUsers()
    {
        return conferenceUsers;
    }
}
