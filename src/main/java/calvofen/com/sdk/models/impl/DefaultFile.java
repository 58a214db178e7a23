/*
 * Carries metadata for a shared file in a meeting, such as urls, name, size, type, owner and
 * timestamp, plus the image and thumbnail urls produced by converting it. Jackson maps several
 * fields from JSON keys with other names and skips unknown keys. The two converted-url lists are
 * never passed out or taken in by reference. Getters return fresh copies, and setters replace the
 * contents of the list already held.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.models.abs.File;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultFile implements File {

    private String fileId;

    private String meetingId;

    /**
     * Read from and written to JSON as "fileUrl". The other annotated fields likewise use the key
     * named in their annotation.
     */
    @JsonProperty("fileUrl")
    private String url;

    @JsonProperty("fileThumbnailUrl")
    private String thumbnailUrl;

    @JsonProperty("filename")
    private String name;

    @JsonProperty("fileSize")
    private long size;

    @JsonProperty("fileType")
    private String type;

    private List<String> convertedImageUrls = new ArrayList<>();

    private List<String> convertedImageThumbnailUrls = new ArrayList<>();

    private int nbImageConverted;

    private boolean converted;

    private String owner;

    private long timestamp;

    /**
     * Returns a new list on each call, so callers can change it without touching this file.
     */
    @Override
    public List<String> getConvertedImageThumbnailUrls() {
        List<String> result = new ArrayList<>();
        result.addAll(convertedImageThumbnailUrls);
        return result;
    }

    @Override
    public List<String> getConvertedImageUrls() {
        List<String> result = new ArrayList<>();
        result.addAll(convertedImageUrls);
        return result;
    }

    @Override
    public String getFileId() {
        return fileId;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    /**
     * Yields "" instead of null, so toString and callers never get a null name.
     */
    @Override
    public String getName() {
        return (null != name) ? name : "";
    }

    @Override
    public int getNbImageConverted() {
        return nbImageConverted;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isConverted() {
        return converted;
    }

    /**
     * Always reports valid; no field is checked.
     */
    @Override
    public boolean isObjectValid() {
        return true;
    }

    public void setConverted(boolean converted) {
        this.converted = converted;
    }

    /**
     * Clears the held list and copies the argument's elements into it, so later changes to the
     * caller's list are not seen here. A null argument makes addAll throw NullPointerException.
     */
    public void setConvertedImageThumbnailUrls(List<String> convertedImageThumbnailUrls) {
        if(null == this.convertedImageThumbnailUrls)
            this.convertedImageThumbnailUrls = new ArrayList<>();
        else this.convertedImageThumbnailUrls.clear();

        this.convertedImageThumbnailUrls.addAll(convertedImageThumbnailUrls);
    }

    /**
     * Same copy-in behaviour as setConvertedImageThumbnailUrls.
     */
    public void setConvertedImageUrls(List<String> convertedImageUrls) {
        if(null == this.convertedImageUrls)
            this.convertedImageUrls = new ArrayList<>();
        else this.convertedImageUrls.clear();

        this.convertedImageUrls.addAll(convertedImageUrls);
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNbImageConverted(int nbImageConverted) {
        this.nbImageConverted = nbImageConverted;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Goes through getName, so a missing name prints as empty.
     */
    @Override
    public String toString() {
        return "DefaultFile := " + getName() + " " + getFileId();
    }

}
