/*
 * Models a meeting: its participants' profiles, tags, conference info and a list of events, mapped
 * from JSON with Jackson. After sort() orders the events newest first, lastEvent and
 * getLastMeetingEvent read index 0 as the newest event, and lastEventTime caches its time.
 * compareTo uses that newest event, so a sorted list of meetings runs from the most recent
 * activity to the oldest. name() and title() build display strings from the tags and the
 * participants' nick names.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import calvofen.com.sdk.models.abs.Meeting;
import calvofen.com.sdk.models.abs.MeetingEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultMeeting implements Comparable<DefaultMeeting>, Meeting<DefaultUserProfile> {

    private String meetingId;

    private String meetingType;

    /**
     * Read from the JSON key "notificationType".
     */
    @JsonProperty("notificationType")
    private String settings;

    /**
     * A list of all the profile attached to this meeting
     */
    private List<DefaultUserProfile> profiles;

    /**
     * List of tags added to this meeting
     */
    private List<String> tags;

    @JsonProperty("conferenceInfo")
    private DefaultConferenceInfos conferenceInfos;

    private List<DefaultMeetingEvent> events;

    @JsonProperty("readTimestamp")
    private long lastRead;

    private long lastEventTime;

    private int nbSharedFile;

    @SuppressWarnings("UnusedDeclaration")
    public DefaultMeeting() {
    }

    /**
     * Compare the last event date of two meetings
     *
     * @param rhs to compare
     */
    @Override
    public int compareTo(DefaultMeeting rhs) {
        // Compares rhs to this rather than this to rhs, which gives newest-first order. With this
        // at 200 and rhs at 100, Date(100).compareTo(Date(200)) is negative, so this sorts first.
        // Both meetings need a non-null lastEvent.
        return new Date(rhs.lastEvent().getTime()).compareTo(new Date(lastEvent().getTime()));
    }

    @Override
    public DefaultConferenceInfos getConferenceInfos() {
        return conferenceInfos;
    }

    /**
     * Returns the held list itself, viewed through an unchecked cast that holds because
     * DefaultMeetingEvent implements MeetingEvent.
     */
    @Override
    public List<MeetingEvent> getEvents() {
        return (List<MeetingEvent>) (List<?>) this.events;
    }

    public long getLastEventTime() {
        return lastEventTime;
    }

    /**
     * @return the last meeting event that occur at this meeting or null if non
     * @see #getLastEventTime()
     * @see #getEvents()
     */
    @Override
    public MeetingEvent getLastMeetingEvent() {
        // Takes the first element. After sort() that is the newest event, as with lastEvent, which
        // returns index 0.
        if (events.size() > 0) {
            return events.get(0);
        }

        return null;
    }

    @Override
    public long getLastRead() {
        return this.lastRead;
    }

    @Override
    public String getMeetingId() {
        return this.meetingId;
    }

    @Override
    public String getMeetingType() {
        return this.meetingType;
    }

    @Override
    public int getNbSharedFile() {
        return this.nbSharedFile;
    }

    @Override
    public List<DefaultUserProfile> getProfiles() {
        return this.profiles;
    }

    @Override
    public String getSettings() {
        return this.settings;
    }

    @Override
    public List<String> getTags() {
        // Null when tags were never set; otherwise a copy, so callers cannot change the meeting's
        // tags.
        if (null == this.tags) return null;

        List<String> result = new ArrayList<>();
        result.addAll(this.tags);

        return result;
    }

    @Override
    public boolean isObjectValid() {
        return true;
    }

    @Override
    public MeetingEvent lastEvent() {
        // An empty list yields null instead of an exception; events itself must be non-null.
        try {
            return this.events.get(0);
        } catch (IndexOutOfBoundsException | NoSuchElementException e) {
            return null;
        }
    }

    @Override
    public String name() {
        // Joins the tags with spaces behind one "#" and drops null entries, so ["work", null,
        // "q3"] gives "#work q3". Null or empty tags give null.
        return (null != this.tags && this.tags.size() > 0) ?
                "#" + Joiner.on(" ").skipNulls().join(this.tags) : null;
    }

    public void setConferenceInfos(DefaultConferenceInfos conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }

    public void setEvents(List<DefaultMeetingEvent> events) {
        this.events = events;
    }

    public void setLastEventTime(long lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setNbSharedFile(int nbSharedFile) {
        this.nbSharedFile = nbSharedFile;
    }

    public void setProfiles(List<DefaultUserProfile> profiles) {
        this.profiles = profiles;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    /**
     * A null argument leaves the current tags unchanged. Otherwise their contents are replaced
     * with a copy of the argument.
     */
    public void setTags(List<String> tags) {
        if (null != tags) {
            if (null == this.tags) this.tags = new ArrayList<>();
            else this.tags.clear();

            this.tags.addAll(tags);
        }
    }

    /**
     * Sorts with DefaultMeetingEvent.compareTo, which orders newest first, then caches the time of
     * index 0. Expects a non-empty events list, since lastEvent returns null for an empty one.
     */
    public void sort() {
        Collections.sort(events);
        this.lastEventTime = lastEvent().getTime();
    }

    /**
     * Joins nick names with ", " in profile order, so nick names A and B give "A, B". An empty
     * profiles list gives "".
     */
    @Override
    public String title() {
        String title = "";
        boolean first = true;
        for (DefaultUserProfile profile : this.profiles) {
            if (first) {
                title += profile.getNickName();
                first = false;
            } else {
                title += ", " + profile.getNickName();
            }
        }

        return title;
    }
}
