package calvofen.com.sdk.models.abs;

import java.util.Date;
import java.util.List;

import calvofen.com.sdk.models.PSTNItem;
import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.impl.DefaultConferenceInfos;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.models.impl.DefaultUserProfile;

/**
 * Read-only view of a conference: ids, details, recording state and its participants.
 */
public interface Conference {
    String getConferenceId();

    DefaultConferenceInfos getConferenceInfos();

    int getConferenceRoomSize();

    String getConferenceType();

    List<DefaultConferenceUser> getConferenceUsers();

    String getDescription();

    String getFallBackNumber();

    String getLocation();

    String getMeetingId();

    DefaultUserProfile getOwnerProfile();

    List<PSTNItem> getPstnItems();

    String getPstnPinCode();

    RecordingStatus getRecordingStatus();

    String getRecordingUser();

    String getSecurityToken();

    Date getStartRecordTimestamp();

    String getTitle();

    ConferenceUser getUserById(String userId);

    boolean hasBeenCreated();

    boolean isConferenceEmpty();

    boolean isDemo();

    boolean isGuestAccess();

    boolean isObjectValid();

    boolean isOffline();

    boolean isRecorded();

    boolean isUsersOnAir();
}
