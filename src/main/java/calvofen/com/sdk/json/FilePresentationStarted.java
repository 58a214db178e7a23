/*
 * Records that a user began presenting a file in a conference: the conference, user and file ids,
 * an image count and a position. Each setter returns this, so the five-argument constructor can
 * chain them. isOwner compares the stored userId with CalvofenPreferences.id(). Jackson picks this
 * class for the FilePresentationStarted type.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.core.preferences.CalvofenPreferences;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_PRESENTATION_STARTED)
public class FilePresentationStarted extends Event
{
    private String conferenceId;
    private String userId;
    private String fileId;
    private int imageCount;
    private int position;


    public FilePresentationStarted(){}

    /**
     * Parameters arrive as conferenceId, userId, imageCount, fileId, position. imageCount and
     * position are both int, so swapping them at a call site still compiles; check the argument
     * order. this() runs first but sets nothing.
     */
    public FilePresentationStarted(String conferenceId, String userId, int imageCount, String fileId, int position) {
        this();
        setConferenceId(conferenceId).
                setUserId(userId).
                setImageCount(imageCount).
                setFileId(fileId).
                setPosition(position);
    }

    public String getConferenceId()
    {
        return conferenceId;
    }

    public String getFileId() { return fileId; }

    public int getImageCount()
    {
        return imageCount;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getType()
    {
        return EventNames.FILE_PRESENTATION_STARTED;
    }

    public FilePresentationStarted setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
        return this;
    }

    public FilePresentationStarted setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }

    public FilePresentationStarted setFileId(String fileId)
    {
        this.fileId = fileId;
        return this;
    }

    public FilePresentationStarted setImageCount(int imageCount)
    {
        this.imageCount = imageCount;
        return this;
    }

    public FilePresentationStarted setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Returns userId without changing it. The class has no getUserId, so callers read the user id
     * through this method.
     */
    public String setUserId()
    {
        return userId;
    }

    /**
     * False when userId is null; otherwise compares with the id from CalvofenPreferences.id().
     * Jackson treats this "is" method as a boolean getter when writing.
     */
    public boolean isOwner() {
        // The null check comes first, so a missing userId short-circuits before equals runs. If
        // userId is non-null and id() returns null, the result is false.
        return (null != userId && userId.equals(CalvofenPreferences.id()));
    }
}
