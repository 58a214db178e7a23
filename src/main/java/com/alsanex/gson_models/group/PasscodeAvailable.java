/*
 * Reply to a passcode request, holding a group passcode, a message text and a user id, all as
 * strings.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.SerializedName;

public class PasscodeAvailable {

    /**
     * Reads the same group_passcode key that Group maps to circlePasscode.
     */
    @SerializedName("group_passcode")
    String groupPasscode;

    @SerializedName("message")
    String message;

    @SerializedName("user_id")
    String userId;

    public String getGroupPasscode() {
        return groupPasscode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupPasscode(String groupPasscode) {
        this.groupPasscode = groupPasscode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
