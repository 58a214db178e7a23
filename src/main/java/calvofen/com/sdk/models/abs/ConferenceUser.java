/*
 * Read-only view of one participant in a conference: a status enum and a status string, device,
 * profile, user info and quality, plus mute, recording-owner, validity and whispering flags.
 */
package calvofen.com.sdk.models.abs;

import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceUserStatus;

public interface ConferenceUser {
    ConferenceUserStatus getConferenceStatus();

    String getDeviceType();

    UserProfile getProfile();

    String getQuality();

    String getStatus();

    String getUserId();

    UserInfo getUserInfo();

    boolean isMuted();

    boolean isRecordingOwner();

    boolean isUserValid();

    boolean isWhispering();
}
