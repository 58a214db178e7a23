/*
 * Success event carrying a FileConverted payload. The constructor's conferenceId argument goes to
 * the inherited setMessage, and setEvent can replace the payload.
 */
package calvofen.com.sdk.events.success;

import calvofen.com.sdk.events.SuccessEvent;
import calvofen.com.sdk.json.FileConverted;

public class FileConvertedEvent extends SuccessEvent
{
    private FileConverted event;

    public FileConvertedEvent(String conferenceId, FileConverted event)
    {
        this.setMessage(conferenceId);
        this.event = event;
    }

    public FileConverted getEvent()
    {
        return event;
    }

    public void setEvent(FileConverted event)
    {
        this.event = event;
    }
}
