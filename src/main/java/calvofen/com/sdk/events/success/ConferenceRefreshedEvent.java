/*
 * Event pairing a user id with a DefaultConferenceUser. Both fields are final and have no setters,
 * so the references cannot change after construction.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.BaseEvent;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class ConferenceRefreshedEvent extends BaseEvent
{
    private final DefaultConferenceUser user;

    private final String userId;

    public ConferenceRefreshedEvent(String userId, DefaultConferenceUser user)
    {
        this.user = user;
        this.userId = userId;
    }

    public DefaultConferenceUser getUser()
    {
        return user;
    }

    public String getUserId()
    {
        return userId;
    }
}
