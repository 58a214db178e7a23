/*
 * Target type for binding a files response from JSON: three DefaultFile lists, each mapped by
 * Jackson from a snake_case key.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import calvofen.com.sdk.models.impl.DefaultFile;

public class GetFilesSuccessEvent {

    @JsonProperty("contact_user_files")
    List<DefaultFile> contactUserFiles;

    @JsonProperty("meeting_files")
    List<DefaultFile> meetingFiles;

    /**
     * The key my_user_files binds to userFiles. A response without this key leaves the list null
     * rather than empty.
     */
    @JsonProperty("my_user_files")
    List<DefaultFile> userFiles;

    /**
     * The public no-argument constructor lets Jackson create the instance before it fills the
     * fields.
     */
    public GetFilesSuccessEvent() {
    }

    public List<DefaultFile> getContactUserFiles() {
        return contactUserFiles;
    }

    public List<DefaultFile> getMeetingFiles() {
        return meetingFiles;
    }

    public List<DefaultFile> getUserFiles() {
        return userFiles;
    }

    public void setContactUserFiles(List<DefaultFile> contactUserFiles) {
        this.contactUserFiles = contactUserFiles;
    }

    public void setMeetingFiles(List<DefaultFile> meetingFiles) {
        this.meetingFiles = meetingFiles;
    }

    public void setUserFiles(List<DefaultFile> userFiles) {
        this.userFiles = userFiles;
    }
}
