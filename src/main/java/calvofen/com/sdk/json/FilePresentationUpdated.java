/*
 * Reports a new position in a presented file, together with the conference, user and file ids;
 * Jackson selects it for the FilePresentationUpdated type. Its setters return this so the
 * five-argument constructor can chain them.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_PRESENTATION_UPDATED)
public class FilePresentationUpdated extends Event
{
    private String conferenceId;
    private String userId;
    private String fileId;
    /**
     * This is a primitive int, so a JSON event without a position leaves it at 0.
     */
    private int position;

    public FilePresentationUpdated(){}

    public FilePresentationUpdated(String conferenceId, String userId, int imageCount, String fileId, int position) {
        this();
        // After this(), the chain sets conferenceId, userId, fileId and position, in that order.
        setConferenceId(conferenceId).
                setUserId(userId).
                setFileId(fileId).
                setPosition(position);
    }

    public String getConferenceId()
    {
        return conferenceId;
    }

    public String getFileId() {
        return fileId;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_PRESENTATION_UPDATED;
    }

    public FilePresentationUpdated setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
        return this;
    }

    public FilePresentationUpdated setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }

    public FilePresentationUpdated setFileId(String fileId)
    {
        this.fileId = fileId;
        return this;
    }

    public FilePresentationUpdated setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Returns userId without changing it. The class has no getUserId, so this method is how
     * callers read the user id.
     */
    public String setUserId()
    {
        return userId;
    }
}
