/*
 * Carries the file list of a file-added notification. Jackson picks this class for JSON whose type
 * is FileSharedEvent, the value of EventNames.FILE_ADDED, and getType returns that same constant.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_ADDED)
public class FileAddedEvent extends Event
{
    private List<DefaultFile> files;

    public FileAddedEvent()
    {
    }

    public List<DefaultFile> getFiles()
    {
        return files;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_ADDED;
    }

    public void setFiles(List<DefaultFile> files)
    {
        this.files = files;
    }
}
