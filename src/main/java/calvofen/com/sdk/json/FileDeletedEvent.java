/*
 * Carries the files removed in a file-deleted notification and is selected for the
 * FileDeletedEvent type. The files field stays null when the JSON has no files field.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_DELETED)
public class FileDeletedEvent extends Event
{
    private List<DefaultFile> files;

    public FileDeletedEvent()
    {
    }

    public List<DefaultFile> getFiles()
    {
        return files;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_DELETED;
    }

    public void setFiles(List<DefaultFile> files)
    {
        this.files = files;
    }
}
