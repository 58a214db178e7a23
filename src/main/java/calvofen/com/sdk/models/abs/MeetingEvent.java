/*
 * Contract for one entry in a meeting's event history: its id, meeting, owner profile, attributes,
 * time and Type, plus a date-grouping flag whose setter is the only one declared.
 */
package calvofen.com.sdk.models.abs;

import calvofen.com.sdk.models.MeetingAttributes;
import calvofen.com.sdk.models.impl.DefaultUserProfile;

public interface MeetingEvent {
    MeetingAttributes getAttributes();

    String getMeetingEventId();

    Type getMeetingEventType();

    String getMeetingId();

    DefaultUserProfile getOwner();

    long getTime();

    /**
     * Read side of the grouping flag that setHasGroupDate writes.
     */
    boolean hasGroupDate();

    void setHasGroupDate(boolean hasGroupDate);

    /**
     * Event kinds. Each constant's value() string equals its own name, so value() and name() give
     * the same text, e.g. MESSAGE_SENT.
     */
    enum Type {
        CONFERENCE_STARTED("CONFERENCE_STARTED"),
        USER_CONFERENCE_JOIN("USER_CONFERENCE_JOIN"),
        USER_CONFERENCE_LEFT("USER_CONFERENCE_LEFT"),
        CONFERENCE_ATTENDED("CONFERENCE_ATTENDED"),
        CONFERENCE_MISSED("CONFERENCE_MISSED"),
        CONFERENCE_CANCELED("CONFERENCE_CANCELED"),
        SCHEDULED_MEET_CREATED("SCHEDULED_MEET_CREATED"),
        SCHEDULED_MEET_UPDATED("SCHEDULED_MEET_UPDATED"),
        SCHEDULED_MEET_CANCELED("SCHEDULED_MEET_CANCELED"),
        MESSAGE_SENT("MESSAGE_SENT"),
        MESSAGE_RECEIVED("MESSAGE_RECEIVED"),
        FILE_SENT("FILE_SENT"),
        FILE_RECEIVED("FILE_RECEIVED"),
        USER_MEETING_JOIN("USER_MEETING_JOIN"),
        USER_MEETING_LEFT("USER_MEETING_LEFT"),
        MEETING_CREATED("MEETING_CREATED"),
        NEW_CONTACT("NEW_CONTACT");

        private String value;

        Type(String type) {
            this.value = type;
        }

        public String value() {
            return this.value;
        }
    }
}
