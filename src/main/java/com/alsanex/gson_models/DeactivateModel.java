/*
 * Gson model for an account-deactivation payload: a reason, an integer account status, and two
 * lists of chat ids under "chat_ids" and "blocked_chat_ids".
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeactivateModel {
    @SerializedName("reason")
    private String reason;

    /**
     * Primitive int, so a missing "account_status" reads as 0 and can't be told apart from an
     * explicit 0.
     */
    @SerializedName("account_status")
    private int accountStatus;

    @SerializedName("chat_ids")
    private List < String > chatIds ;

    @SerializedName("blocked_chat_ids")
    private List< String> blockedChatIds;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public List <String > getChatIds() {
        return chatIds;
    }


    public List<String > getBlockedChatIds() {
        return blockedChatIds;
    }

    public void setBlockedChatIds(List<String > blockedChatIds) {
        this.blockedChatIds = blockedChatIds;
    }

    /**
     * Prints reason, account status and blocked chat ids, each in single quotes; lists use their
     * own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "DeactivateModel{" +
                "reason = '" + reason + '\'' +
                ",account_status = '" + accountStatus + '\'' +
                ",blocked_chat_ids = '" + blockedChatIds + '\'' +
                "}";
    }
}
