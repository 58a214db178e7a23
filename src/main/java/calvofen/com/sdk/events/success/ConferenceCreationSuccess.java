/*
 * Success event holding the id of a newly created conference and, optionally, its alias.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class ConferenceCreationSuccess extends SuccessEvent
{
    private String confAlias;

    private String confId;

    /**
     * Leaves confAlias null, and toString then prints it as "null".
     */
    public ConferenceCreationSuccess(String conferenceId)
    {
        this.setConfId(conferenceId);
    }

    public ConferenceCreationSuccess(String conferenceId, String conferenceAlias)
    {
        this.setConfId(conferenceId);
        this.setConfAlias(conferenceAlias);
    }

    public String getConfAlias()
    {
        return confAlias;
    }

    public String getConfId()
    {
        return confId;
    }

    public void setConfAlias(String confAlias)
    {
        this.confAlias = confAlias;
    }

    public void setConfId(String confId)
    {
        this.confId = confId;
    }

    /**
     * Joins the class name, the id and the alias with spaces, for example
     * "ConferenceCreationSuccess c1 null" when no alias was given.
     */
    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " " + confId + " " + confAlias;
    }
}
