/*
 * One event in a meeting's timeline, with its id, type name, owner profile, attributes and
 * timestamp, read from JSON with Jackson. compareTo orders events newest first, which
 * DefaultMeeting.sort relies on to put the latest event at index 0. Identity is the event id
 * compared without regard to case, and hashCode is built to agree with that.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import calvofen.com.sdk.models.MeetingAttributes;
import calvofen.com.sdk.models.abs.MeetingEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultMeetingEvent implements Comparable<DefaultMeetingEvent>, MeetingEvent {
    private static final String TAG = "DefaultMeetingEvent";

    private String meetingId;

    private String meetingEventId;

    private String meetingEventType;

    private boolean notification;

    /**
     * The JSON key "evtUser" carries the owner; "timestamp" below carries time.
     */
    @JsonProperty("evtUser")
    private DefaultUserProfile owner;

    private MeetingAttributes attributes;

    @JsonProperty("timestamp")
    private long time;

    /**
     * Not part of JSON; callers set it through setHasGroupDate.
     */
    @JsonIgnore
    private boolean hasGroupDate = false;

    public DefaultMeetingEvent() {
    }

    /**
     * Reversed comparison: with this at 200 and rhs at 100, Date(100).compareTo(Date(200)) is -1,
     * so the later event sorts first.
     */
    @Override
    public int compareTo(DefaultMeetingEvent rhs) {
        return new Date(rhs.getTime()).compareTo(new Date(getTime()));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (null == obj || getClass() != obj.getClass()) return false;

        DefaultMeetingEvent that = (DefaultMeetingEvent) obj;

        // Ids match ignoring case, and two null ids count as equal.
        return (null != meetingEventId) ? meetingEventId.equalsIgnoreCase(that.meetingEventId) : that.meetingEventId == null;
    }

    @Override
    public MeetingAttributes getAttributes() {
        return attributes;
    }

    @Override
    public String getMeetingEventId() {
        return meetingEventId;
    }

    @Override
    public Type getMeetingEventType() {
        // Throws IllegalArgumentException when the stored name is not a Type constant, and
        // NullPointerException when no name is stored.
        return Type.valueOf(meetingEventType);
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public DefaultUserProfile getOwner() {
        return owner;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public boolean hasGroupDate() {
        return hasGroupDate;
    }

    @Override
    public int hashCode() {
        if (null == meetingEventId) return 0;
        int hash = 0;
        // Each character is folded to upper and then lower case, so ids that equalsIgnoreCase
        // treats as equal, such as "Ab1" and "aB1", hash alike. An empty id gives 0, the same as
        // null.
        for (int i = 0; i < meetingEventId.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(meetingEventId.charAt(i)));
        }
        return hash;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setAttributes(MeetingAttributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public void setHasGroupDate(boolean hasGroupDate) {
        this.hasGroupDate = hasGroupDate;
    }

    public void setMeetingEventId(String meetingEventId) {
        this.meetingEventId = meetingEventId;
    }

    public void setMeetingEventType(String meetingEventType) {
        this.meetingEventType = meetingEventType;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public void setOwner(DefaultUserProfile owner) {
        this.owner = owner;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return meetingEventId;
    }
}
