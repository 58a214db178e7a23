/*
 * Event carrying a list of files under the JSON key "files". Unknown keys are skipped, the list
 * stays null when the key is absent, and getType returns the same name given to @JsonTypeName.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("FileSharedEvent")
public class FileSharedEvent extends Event {

    private List<DefaultFile> files;

    public List<DefaultFile> getFiles() {
        return files;
    }

    @Override
    public String getType() {
        return "FileSharedEvent";
    }

    public void setFiles(List<DefaultFile> files) {
        this.files = files;
    }
}
