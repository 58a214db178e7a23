/*
 * Read-only contract for a scheduled meeting: title, description, type, owner and participants,
 * start and end times, next occurrence, recurrence text, PSTN pin and linked ids.
 */
package calvofen.com.sdk.models.abs;

import java.util.List;

public interface ScheduleMeeting {
    String getConferenceType();

    String getDescription();

    long getEnd();

    String getLiveConferenceId();

    String getMeetId();

    String getMeetingId();

    long getNextOccurence();

    UserProfile getOwner();

    List<UserProfile> getParticipants();

    String getPstnPinCode();

    String getRecurrence();

    long getStartAt();

    String getTitle();
}
