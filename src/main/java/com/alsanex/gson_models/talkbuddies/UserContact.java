/*
 * Holds one contact record that Gson maps to and from JSON, binding each snake_case key through
 * @SerializedName on its field. Gson reads and writes the fields directly, so the getters and
 * setters serve only app code. The class implements Serializable so a record can be passed as a
 * whole object, which also requires the UserInfo it holds to be serializable whenever it is not
 * null.
 */
package com.alsanex.gson_models.talkbuddies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.dailypicks.model.UserInfo;

import java.io.Serializable;

public final class UserContact implements Serializable {

    @Expose
    @SerializedName("connect_user_id")
    private Integer connectUserId;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("last_talked")
    private Long lastTalked;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The implicit no-argument constructor lets Gson run these initializers, so a response without
     * total_call yields 0 rather than null, while an explicit JSON null still overwrites it with
     * null.
     */
    @Expose
    @SerializedName("total_call")
    private Integer totalCall = 0;
    /**
     * Being primitive, total_talktime reads 0 when the key is absent, and the getter can never
     * return null.
     */
    @Expose
    @SerializedName("total_talktime")
    private int totalTalktime;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;
    /**
     * Defaults to false through the same constructor path; the getter is isViewAdded and the
     * setter is setViewAdded, but the JSON key comes only from the annotation.
     */
    @Expose
    @SerializedName("is_view_added")
    private Boolean isViewAdded = false;

    public final Integer getConnectUserId() {
        return this.connectUserId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Long getLastTalked() {
        return this.lastTalked;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTotalCall() {
        return this.totalCall;
    }

    public final int getTotalTalktime() {
        return this.totalTalktime;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final Boolean isViewAdded() {
        return this.isViewAdded;
    }

    public final void setConnectUserId(Integer connectUserId) {
        this.connectUserId = connectUserId;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLastTalked(Long lastTalked) {
        this.lastTalked = lastTalked;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTotalCall(Integer totalCall) {
        this.totalCall = totalCall;
    }

    public final void setTotalTalktime(int totalTalktime) {
        this.totalTalktime = totalTalktime;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setViewAdded(Boolean isViewAdded) {
        this.isViewAdded = isViewAdded;
    }
}
