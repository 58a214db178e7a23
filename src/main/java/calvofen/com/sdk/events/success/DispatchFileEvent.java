/*
 * Plain holder outside the SuccessEvent hierarchy, filled through setters after the implicit
 * no-argument constructor. Both fields start null, and the file list is kept by reference, not
 * copied.
 */
package calvofen.com.sdk.events.success;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

/**
 * Holds a list of files together with their type.
 */
public class DispatchFileEvent
{
    private List<DefaultFile> files;

    private String type;

    public List<DefaultFile> getFiles()
    {
        return files;
    }

    public String getType()
    {
        return type;
    }

    public void setFiles(List<DefaultFile> files)
    {
        this.files = files;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
