/*
 * Carries only a position for the FilePresentationChange type. Because position is a primitive
 * int, a JSON object without it yields 0 rather than null.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_PRESENTATION_CHANGE)
public class FilePresentationChange extends Event
{
    private int position;

    public FilePresentationChange()
    {

    }

    public int getPosition()
    {
        return position;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_PRESENTATION_CHANGE;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }
}
