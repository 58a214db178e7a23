/*
 * Holds group details (id, name, description, logo, category id and name, URL, passcode), plus a
 * user id, a timestamp and a list of groups, under the snake_case JSON keys given by its Gson
 * annotations. Every accessor just stores or returns its field without checks, so callers fill
 * only the fields a given call needs.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCreateCircle {
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    @Expose
    @SerializedName("group_description")
    private String groupDescription;
    @Expose
    @SerializedName("group_logo")
    private String groupLogo;
    /**
     * The category is carried twice, as an id here and as a name under its own key below.
     */
    @Expose
    @SerializedName("group_category_id")
    private String groupCategoryId;
    /**
     * This field has a setter but no getter in this class.
     */
    @Expose
    @SerializedName("group_category_name")
    private String groupCategoryName;
    /**
     * A primitive long, so it stays 0 when never set or when the JSON omits the key.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Maps the JSON key groups and stays null unless set or present in parsed JSON.
     */
    @Expose
    @SerializedName("groups")
    private List<Group> groupList;
    @Expose
    @SerializedName("group_url")
    private String groupUrl;
    @Expose
    @SerializedName("group_passcode")
    private String groupPasscode;

    public String getGroupCategoryId() {
        return groupCategoryId;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPasscode() {
        return groupPasscode;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupCategoryId(String groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public void setGroupCategoryName(String groupCategoryName) {
        this.groupCategoryName = groupCategoryName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPasscode(String groupPasscode) {
        this.groupPasscode = groupPasscode;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
