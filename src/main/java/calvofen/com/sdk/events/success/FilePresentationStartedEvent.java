/*
 * Success event carrying a FilePresentationStarted payload, with the file id passed to the
 * inherited setMessage. Unlike the start and change events, it keeps no conference id or user id.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FilePresentationStarted;

public class FilePresentationStartedEvent extends SuccessEvent
{
    private FilePresentationStarted event;

    public FilePresentationStartedEvent(String fileId, FilePresentationStarted event)
    {
        this.setMessage(fileId);
        this.event = event;
    }

    public FilePresentationStarted getEvent()
    {
        return event;
    }

    public void setEvent(FilePresentationStarted event)
    {
        this.event = event;
    }
}
