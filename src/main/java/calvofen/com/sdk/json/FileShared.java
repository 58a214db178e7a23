/*
 * Pairs a message, set through SuccessEvent's setMessage, with the FileSharedEvent it reports;
 * setEvent replaces that event, and unknown JSON fields are skipped on reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileShared extends SuccessEvent
{
    private FileSharedEvent event;

    public FileShared(String message, FileSharedEvent event)
    {
        setMessage(message);
        this.event = event;
    }

    public FileSharedEvent getEvent()
    {
        return event;
    }

    public void setEvent(FileSharedEvent event)
    {
        this.event = event;
    }
}
