/*
 * Pairs a message, stored through SuccessEvent's setMessage, with the FileAddedEvent it reports;
 * setEvent can replace that event later, and unknown JSON fields are skipped on reading.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.events.SuccessEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileAdded extends SuccessEvent
{
    private FileAddedEvent event;

    public FileAdded(String message, FileAddedEvent event)
    {
        setMessage(message);
        this.event = event;
    }

    public FileAddedEvent getEvent()
    {
        return event;
    }

    public void setEvent(FileAddedEvent event)
    {
        this.event = event;
    }
}
