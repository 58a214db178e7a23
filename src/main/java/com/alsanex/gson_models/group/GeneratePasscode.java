/*
 * Holds a group passcode together with the group id and user id it goes with, all kept as strings
 * from snake_case JSON keys.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.SerializedName;

public class GeneratePasscode {

    @SerializedName("group_id")
    String groupId;

    /**
     * A plain string, so any check on the passcode format happens outside this class.
     */
    @SerializedName("passcode")
    String passcode;

    @SerializedName("user_id")
    String userId;

    public String getGroupId() {
        return groupId;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
