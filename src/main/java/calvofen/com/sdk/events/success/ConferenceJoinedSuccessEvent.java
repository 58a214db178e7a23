/*
 * Success event for a joined conference, keeping the conference id and the alias id in fields of
 * its own. The constructor never calls setMessage, so the id is not copied into the inherited
 * message.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class ConferenceJoinedSuccessEvent extends SuccessEvent
{
    private String aliasId;

    private String conferenceId;

    public ConferenceJoinedSuccessEvent(String conferenceId, String aliasId)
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
