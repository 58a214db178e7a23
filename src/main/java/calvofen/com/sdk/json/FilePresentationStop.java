package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A participant stopped presenting a file.
 */
@JsonTypeName("FilePresentationStop")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilePresentationStop extends Event {
    private String fileId;

    public FilePresentationStop() {
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public String getType() {
        return "FilePresentationStop";
    }
}
