/*
 * Success event laid out like the joined event: a conference id and an alias id, taken in that
 * order by the constructor and kept in their own fields, with no message set.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class ConferencePreJoinedEvent extends SuccessEvent
{
    private String aliasId;

    private String conferenceId;

    public ConferencePreJoinedEvent(String conferenceId, String aliasId)
    {
        this.aliasId = aliasId;
        this.conferenceId = conferenceId;
    }

    public String getAliasId()
    {
        return aliasId;
    }

    public String getConferenceId()
    {
        return conferenceId;
    }

    public void setAliasId(String aliasId)
    {
        this.aliasId = aliasId;
    }

    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }
}
