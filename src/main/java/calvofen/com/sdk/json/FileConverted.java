/*
 * Carries the files from a conversion plus a status string in errorMessage; Jackson selects this
 * class for the FileConvertedEvent type and skips unknown fields.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_CONVERTED)
public class FileConverted extends Event
{
    public static String CONVERSION_SUCCEEDED = "CONVERSION_SUCCEDED";

    private List<DefaultFile> files;
    private String errorMessage;

    public FileConverted()
    {

    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public List<DefaultFile> getFiles()
    {
        return files;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_CONVERTED;
    }

    public boolean isSuccess()
    {
        // errorMessage doubles as the status: only a value equal to CONVERSION_SUCCEEDED gives
        // true. Because equals is called on the constant, a null or absent errorMessage gives
        // false instead of throwing.
        return CONVERSION_SUCCEEDED.equals(errorMessage);
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setFiles(List<DefaultFile> files)
    {
        this.files = files;
    }
}
