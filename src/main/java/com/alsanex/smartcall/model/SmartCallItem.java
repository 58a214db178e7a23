/*
 * Holds one scored connection entry read from JSON through Gson, each field bound to the key in
 * its SerializedName annotation. All fields are final and boxed, so any key missing from the
 * payload stays null. The no-argument constructor fills every field with null for Gson to
 * overwrite. Equality, hashing and the text form all cover the same eight fields.
 */
package com.alsanex.smartcall.model;

import com.google.gson.annotations.SerializedName;
import com.alsanex.dailypicks.model.UserInfo;

import java.io.Serializable;
import java.util.Objects;

public final class SmartCallItem implements Serializable {

    @SerializedName("smartConnectScore")
    private final Integer smartConnectScore;

    @SerializedName("user_id")
    private final Integer userId;

    @SerializedName("connect_user_id")
    private final Integer connectUserId;

    @SerializedName("id")
    private final Integer id;

    public Integer getUserId() {
        return userId;
    }

    public Integer getConnectUserId() {
        return connectUserId;
    }

    @SerializedName("total_talktime")
    private final Double totalTalktime;

    @SerializedName("total_call")
    private final Integer totalCall;

    @SerializedName("user_info")
    private final UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @SerializedName("status")
    private final Integer status;

    /**
     * The fourth argument, named totalTicket, is stored in totalTalktime. The argument order
     * differs from the field declaration order, so callers must follow this signature position by
     * position.
     */
    public SmartCallItem(Integer smartConnectScore, Integer userId, Integer totalCall, Double totalTicket, UserInfo userInfo, Integer id, Integer connectUserId, Integer status) {
        this.smartConnectScore = smartConnectScore;
        this.userId = userId;
        this.totalTalktime = totalTicket;
        this.totalCall = totalCall;
        this.userInfo = userInfo;
        this.id = id;
        this.connectUserId = connectUserId;
        this.status = status;
    }

    /**
     * Gson can call this when it parses a payload, then write the final fields by reflection. Any
     * key absent from the JSON keeps its null.
     */
    public SmartCallItem() {
       this(null,null,null,null,null,null,null,null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof SmartCallItem) {
            final SmartCallItem other = (SmartCallItem) obj;
            // Objects.equals treats two nulls as equal, so two items parsed from empty objects
            // compare equal. userInfo is compared through UserInfo's own equals.
            if (Objects.equals(this.smartConnectScore, other.smartConnectScore) && Objects.equals(this.userId, other.userId) && Objects.equals(this.totalCall, other.totalCall) && Objects.equals(this.totalTalktime, other.totalTalktime) && Objects.equals(this.userInfo, other.userInfo) && Objects.equals(this.id, other.id) && Objects.equals(this.connectUserId, other.connectUserId) && Objects.equals(this.status, other.status)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields in the same order as equals, multiplying by 31 each step, so
        // equal items hash equally. With every field null each hashCode is 0, giving 0.
        int result = Objects.hashCode(smartConnectScore);
        result = result * 31 + Objects.hashCode(userId);
        result = result * 31 + Objects.hashCode(totalCall);
        result = result * 31 + Objects.hashCode(totalTalktime);
        result = result * 31 + Objects.hashCode(userInfo);
        result = result * 31 + Objects.hashCode(id);
        result = result * 31 + Objects.hashCode(connectUserId);
        result = result * 31 + Objects.hashCode(status);
        return result;
    }

    @Override
    public String toString() {
        // The label printed here is SmartConnectUsers, not the class name, which matters when
        // searching log output.
        return "SmartConnectUsers("
                + "smartConnectScore=" + smartConnectScore + ", "
                + "userId=" + userId + ", "
                + "totalCall=" + totalCall + ", "
                + "totalTalktime=" + totalTalktime + ", "
                + "userInfo=" + userInfo + ", "
                + "id=" + id + ", "
                + "connectUserId=" + connectUserId + ", "
                + "status=" + status
                + ")";
    }

}
