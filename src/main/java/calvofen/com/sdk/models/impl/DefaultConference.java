/*
 * Jackson-bound conference that also tracks runtime state: recording, guest, offline, demo and
 * created flags. Its list of DefaultConferenceUser entries is the shared state behind the lookups,
 * the count and the on-air checks. updateParticipantToConferenceUsers merges a DefaultParticipant
 * into that list, adding a user when none matches and refreshing the status either way. Every
 * reader treats a null user list as empty, and the merge creates the list when it must add to it.
 * Nested conference details arrive as DefaultConferenceInfos under the "conference" key.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.PSTNItem;
import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.abs.Conference;
import calvofen.com.sdk.models.abs.ConferenceUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultConference implements Conference {
    private String conferenceAlias;

    private String conferenceId;

    /**
     * Nested object under JSON key "conference". It has its own copies of alias, ids, type and
     * fallback number, which Jackson fills independently of the top-level fields here.
     */
    @JsonProperty("conference")
    private DefaultConferenceInfos conferenceInfos;

    private String conferenceType;

    private String description;

    /**
     * Bound from JSON key "e164FallbackPhoneNumber".
     */
    @JsonProperty("e164FallbackPhoneNumber")
    private String fallBackNumber;

    private String location;

    @JsonIgnore()
    private boolean isGuestAccess;

    @JsonIgnore
    private boolean isOffline;

    private String meetingId;

    private String pstnPinCode;

    @JsonIgnore
    private boolean isRecorded;

    @JsonIgnore
    private String recordingUser;

    @JsonIgnore
    private Date startRecordTimestamp;

    /**
     * Starts as NOT_RECORDING, so getRecordingStatus returns null only if setRecordingStatus is
     * given null.
     */
    @JsonIgnore
    private RecordingStatus recordingStatus = RecordingStatus.NOT_RECORDING;

    private String securityToken;
    private String title;

    /**
     * Bound from JSON key "nodes"; left null when the key is absent and returned as is by
     * getPstnItems.
     */
    @JsonProperty("nodes")
    private List<PSTNItem> pstnItems;


    private DefaultUserProfile ownerProfile;
    /**
     * Starts as an empty list, but setConferenceUsers or an explicit null in the payload can make
     * it null, which is why the readers below check for null.
     */
    private List<DefaultConferenceUser> conferenceUsers = new ArrayList<>();

    @JsonIgnore
    private String TAG = DefaultConference.class.getSimpleName();

    @JsonIgnore
    private boolean isDemo = false;

    @JsonIgnore
    private boolean hasBeenCreated = false;

    /**
     * Case-insensitive match on user id, returning the first hit or null. It goes through
     * getConferenceUsers, so a null list yields null. A null userId throws NullPointerException
     * once any user is checked.
     */
    public DefaultConferenceUser findUserById(final String userId) {
        return Iterables.find(getConferenceUsers(), new Predicate<DefaultConferenceUser>() {
            @Override
            public boolean apply(DefaultConferenceUser input) {
                return userId.equalsIgnoreCase(input.getUserId());
            }
        }, null);
    }

    public String getConferenceAlias() {
        return conferenceAlias;
    }

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public DefaultConferenceInfos getConferenceInfos() {
        return conferenceInfos;
    }

    @Override
    public int getConferenceRoomSize() {
        // Counts every user in the list whatever their status, unlike isUsersOnAir, which looks
        // only for ON_AIR.
        return conferenceUsers != null ? conferenceUsers.size() : 0;
    }

    @Override
    public String getConferenceType() {
        return conferenceType;
    }

    @Override
    public List<DefaultConferenceUser> getConferenceUsers() {
        // When the field is null, a new empty list is returned, so items added to it are not kept
        // by this conference.
        return conferenceUsers != null ? conferenceUsers : new ArrayList<>();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFallBackNumber() {
        return fallBackNumber;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public DefaultUserProfile getOwnerProfile() {
        return ownerProfile;
    }

    @Override
    public List<PSTNItem> getPstnItems() {
        return pstnItems;
    }

    @Override
    public String getPstnPinCode() {
        return pstnPinCode;
    }

    @Override
    public RecordingStatus getRecordingStatus() {
        return recordingStatus;
    }

    @Override
    public String getRecordingUser() {
        return recordingUser;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }

    @Override
    public Date getStartRecordTimestamp() {
        return startRecordTimestamp;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ConferenceUser getUserById(final String userId) {
        // Case-sensitive counterpart of findUserById: "Bob" does not match a stored "bob" here,
        // though findUserById would. A null list gives null.
        return conferenceUsers != null
                ? Iterables.find(conferenceUsers, new Predicate<DefaultConferenceUser>() {
            @Override
            public boolean apply(DefaultConferenceUser input) {
                return userId.equals(input.getUserId());
            }
        }, null)
                : null;
    }

    @Override
    public boolean hasBeenCreated() {
        return hasBeenCreated;
    }

    @Override
    public boolean isConferenceEmpty() {
        if (conferenceUsers == null) {
            return true;
        }

        // Only ON_AIR users make the conference non-empty, so a room with three users in other
        // statuses still returns true. The result is always the inverse of isUsersOnAir, including
        // the null-list case.
        for (ConferenceUser user : conferenceUsers) {
            if (user.getConferenceStatus() == ConferenceUserStatus.ON_AIR) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isDemo() {
        return isDemo;
    }

    @Override
    public boolean isGuestAccess() {
        return isGuestAccess;
    }

    @Override
    public boolean isObjectValid() {
        return true;
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }

    @Override
    public boolean isRecorded() {
        return isRecorded;
    }

    @Override
    public boolean isUsersOnAir() {
        if (conferenceUsers == null) {
            return false;
        }
        for (ConferenceUser conferenceUser : conferenceUsers) {
            if (conferenceUser.getConferenceStatus() == ConferenceUserStatus.ON_AIR) {
                return true;
            }
        }

        return false;
    }

    public void setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceInfos(DefaultConferenceInfos conferenceInfos) {
        this.conferenceInfos = conferenceInfos;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setConferenceUsers(List<DefaultConferenceUser> conferenceUsers) {
        this.conferenceUsers = conferenceUsers;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFallBackNumber(String fallBackNumber) {
        this.fallBackNumber = fallBackNumber;
    }

    public void setGuestAccess(boolean guestAccess) {
        isGuestAccess = guestAccess;
    }

    public void setHasBeenCreated(boolean hasBeenCreated) {
        this.hasBeenCreated = hasBeenCreated;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setOwnerProfile(DefaultUserProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }

    public void setPstnItems(List<PSTNItem> pstnItems) {
        this.pstnItems = pstnItems;
    }

    public void setPstnPinCode(String pstnPinCode) {
        this.pstnPinCode = pstnPinCode;
    }

    public void setRecorded(boolean recorded) {
        isRecorded = recorded;
    }

    public void setRecordingStatus(RecordingStatus recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public void setRecordingUser(String recordingUser) {
        this.recordingUser = recordingUser;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setStartRecordTimestamp(Date startRecordTimestamp) {
        this.startRecordTimestamp = startRecordTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Merges one participant into the user list by participant id and reports whether a new user
     * was appended. Example: with a stored user "ABC", a participant "abc" matches
     * case-insensitively, so the existing user is updated and false is returned; a participant
     * "xyz" yields a new DefaultConferenceUser added to the list, and true is returned.
     */
    public boolean updateParticipantToConferenceUsers(DefaultParticipant defaultParticipant) {

        boolean needAdd = false;

        // Reuses findUserById, so matching is case-insensitive, and a null participant id throws
        // NullPointerException when the list is non-empty.
        DefaultConferenceUser foundUser = findUserById(defaultParticipant.getParticipantId());

        if (foundUser != null) {
            // An existing user is given only the name and avatar through updateIfNeeded; the
            // device type and external id are not passed on.
            foundUser.updateIfNeeded(defaultParticipant.getName(), defaultParticipant.getAvatarUrl());
        } else {
            foundUser = new DefaultConferenceUser(
                    defaultParticipant.getParticipantId(),
                    defaultParticipant.getDeviceType(),
                    new UserInfo(
                            defaultParticipant.getName(),
                            defaultParticipant.getExternalId(),
                            defaultParticipant.getAvatarUrl()
                    )
            );
            needAdd = true;
            // Needed because findUserById searched a detached empty list when the field was null,
            // so the new user must go into a list that is actually stored.
            if (conferenceUsers == null) {
                conferenceUsers = new ArrayList<>();
            }
            conferenceUsers.add(foundUser);
        }

        // Runs for both found and new users, so every call overwrites the status with the
        // participant's current one, parsed by ConferenceUserStatus.fromString.
        foundUser.setConferenceStatus(ConferenceUserStatus.fromString(defaultParticipant.getStatus()));

        return needAdd;
    }
}
