/*
 * Success event laid out like the change event but carrying a FilePresentationStart payload, plus
 * the conference id and user id in fields of their own.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationStart;

public class FilePresentationStartEvent extends SuccessEvent
{
    private FilePresentationStart event;

    private String conferenceId;

    private String userId;

    /**
     * Takes the file id, user id, conference id and then the payload, and the file id becomes the
     * inherited message. Swapping the three string arguments still compiles but stores the wrong
     * ids.
     */
    public FilePresentationStartEvent(String fileId, String userId, String confid, FilePresentationStart event)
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

    public FilePresentationStart getEvent()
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

    public void setEvent(FilePresentationStart event)
    {
        this.event = event;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
