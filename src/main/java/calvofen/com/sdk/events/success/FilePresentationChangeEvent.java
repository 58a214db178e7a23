/*
 * Success event for a change to a file presentation, holding a FilePresentationChange payload plus
 * the conference id and user id in fields of their own.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationChange;

public class FilePresentationChangeEvent extends SuccessEvent
{
    private FilePresentationChange event;

    private String conferenceId;

    private String userId;

    /**
     * Arguments come in the order file id, user id, conference id, payload. Only the file id goes
     * to setMessage, and the other two ids are stored in fields.
     */
    public FilePresentationChangeEvent(String fileId, String userId, String confid, FilePresentationChange event)
    {
        this.setMessage(fileId);
        this.event = event;

        this.conferenceId = confid;
        this.userId = userId;
    }

    public String getConferenceId()
    {
        return conferenceId;
    }

    public FilePresentationChange getEvent()
    {
        return event;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }

    public void setEvent(FilePresentationChange event)
    {
        this.event = event;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
