/*
 * Describes a file presentation being started: title, owner id, and lists of image and thumbnail
 * strings, plus a position. Jackson builds it through the no-argument constructor and the setters
 * for the FilePresentationStart type. The four-argument constructor fills every field except
 * position.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(EventNames.FILE_PRESENTATION_START)
public class FilePresentationStart extends Event {

    private String title;
    private String ownerId;
    private List<String> images;
    private List<String> thumbnails;
    /**
     * Starts at 0, and the four-argument constructor does not touch it. It stays 0 unless
     * setPosition is called or the JSON carries a position.
     */
    private int position = 0;

    public FilePresentationStart(){}

    public FilePresentationStart(String title, String ownerId, List<String> images, List<String> thumbnails) {
        this.title = title;
        this.ownerId = ownerId;
        // Both lists are stored as passed, not copied, so later changes the caller makes to them
        // show through getImages and getThumbnails.
        this.images = images;
        this.thumbnails = thumbnails;
    }

    public List<String> getImages() {
        return images;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return EventNames.FILE_PRESENTATION_START;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
