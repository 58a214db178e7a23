/*
 * Success event holding three strings, the conference id, the user id and a status, taken in that
 * order by the constructor. Each can be replaced by its setter, the status is stored without
 * checks, and no message is set.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;

public class ConferenceUserCallDeclinedEvent extends SuccessEvent
{
    private String confId;

    private String userId;

    private String status;

    public ConferenceUserCallDeclinedEvent(String confId, String userId, String status)
    {
        this.confId = confId;
        this.userId = userId;
        this.status = status;
    }

    public String getConfId()
    {
        return confId;
    }

    public String getStatus()
    {
        return status;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setConfId(String confId)
    {
        this.confId = confId;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
