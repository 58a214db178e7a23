/*
 * Records that a file presentation stopped, holding the conference, user and file ids; Jackson
 * selects it for the FilePresentationStopped type.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_PRESENTATION_STOPPED)
public class FilePresentationStopped extends Event
{
    private String conferenceId;
    private String userId;
    private String fileId;

    public FilePresentationStopped(){}

    public FilePresentationStopped(String conferenceId, String userId, String fileId) {
        this();
        // setFileId returns void while the other two setters return this, so setFileId has to stay
        // last in this chain.
        setConferenceId(conferenceId).
                setUserId(userId).
                setFileId(fileId);
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getFileId() {
        return fileId;
    }

    @Override
    public String getType() {
        return EventNames.FILE_PRESENTATION_STOPPED;
    }

    public FilePresentationStopped setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
        return this;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public FilePresentationStopped setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }

    /**
     * Returns userId without changing it. No getUserId exists, so this is how callers read the
     * user id.
     */
    public String setUserId()
    {
        return userId;
    }
}
