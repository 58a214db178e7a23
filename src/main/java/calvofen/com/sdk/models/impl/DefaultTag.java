/*
 * Jackson model of a tag, exposed through the Tag interface. It holds the ids of the tagged
 * contacts and meetings, their counts, the owning user and two timestamps. Setters store what they
 * receive, while the list getters hand out copies. Unknown JSON keys are ignored.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.models.abs.Tag;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultTag implements Tag {

    private List<String> contactIds;
    /**
     * The counts are separate fields filled from JSON. Nothing here keeps contactSize equal to the
     * length of contactIds, or meetingSize equal to the length of meetingIds.
     */
    private int contactSize;
    private long creationTimestamp;
    private List<String> meetingIds;
    private int meetingSize;
    private String tag;
    private long updateTimestamp;
    private String userId;

    public DefaultTag() {
    }

    @Override
    public List<String> getContactIds() {
        // Each call returns a new list, empty rather than null when no ids were set, so callers
        // can change it without touching the stored list.
        List<String> list = new ArrayList<>();
        if (contactIds != null) list.addAll(contactIds);
        return list;
    }

    @Override
    public int getContactSize() {
        return contactSize;
    }

    @Override
    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    @Override
    public List<String> getMeetingIds() {
        List<String> list = new ArrayList<>();
        // Follows the same copy rule as getContactIds: a fresh list, empty when nothing was set.
        if (meetingIds != null) list.addAll(meetingIds);
        return list;
    }

    @Override
    public int getMeetingSize() {
        return meetingSize;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public void setContactSize(int contactSize) {
        this.contactSize = contactSize;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public void setMeetingIds(List<String> meetingIds) {
        this.meetingIds = meetingIds;
    }

    public void setMeetingSize(int meetingSize) {
        this.meetingSize = meetingSize;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
