/*
 * Pairs a message, set through SuccessEvent's setMessage, with the FileDeletedEvent it reports;
 * the event can be swapped with setEvent, and unknown JSON fields are ignored.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileDeleted extends SuccessEvent
{
    private FileDeletedEvent event;

    public FileDeleted(String message, FileDeletedEvent event)
    {
        setMessage(message);
        this.event = event;
    }

    public FileDeletedEvent getEvent()
    {
        return event;
    }

    public void setEvent(FileDeletedEvent event)
    {
        this.event = event;
    }
}
