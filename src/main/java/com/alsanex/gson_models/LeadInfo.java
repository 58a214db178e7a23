package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the counselling lead's UserInfo, both in the save request and in the lead responses.
 */
public class LeadInfo {

    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
