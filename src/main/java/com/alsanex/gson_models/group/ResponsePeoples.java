/*
 * Parses a reply listing group members and requests, each entry a People, together with a count, a
 * user role, a pending count, a verified flag and a talk status. Getters and setters pass fields
 * through unchanged.
 */
package com.alsanex.gson_models.group;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.request.TalkRequest;

import java.util.List;

@Keep
public class ResponsePeoples {
    /**
     * <p>
     * "count": m,
     * "members": [
     * {
     * "user": {...},
     * "group": {...},
     * "membership": {...},
     * "sent_request": {...},
     * "talk_request": {...},
     * "sorting_scores": {...},
     * "talk_status": {...}
     * }
     * ],
     */
    @Expose
    @SerializedName("count")
    private int count;
    /**
     * Gson builds the object through the implicit no-argument constructor, so this -1 and the ones
     * below survive when the JSON omits the key, letting -1 mark a missing value.
     */
    @Expose
    @SerializedName("user_role")
    private Integer userRole = -1;
    @Expose
    @SerializedName("pending_members")
    private Integer pending_members = -1;
    /**
     * The lists start null and stay null when the key is absent, so callers must check them before
     * iterating.
     */
    @Expose
    @SerializedName("requests")
    private List<People> requestsList = null;
    @Expose
    @SerializedName("members")
    private List<People> peopleList = null;
    @Expose
    @SerializedName("is_verified")
    private Integer isVerified = -1;
    @Expose
    @SerializedName("talk_status")
    private TalkRequest talkStatus;

    public int getCount() {
        return count;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public Integer getPending_members() {
        return pending_members;
    }

    public List<People> getPeopleList() {
        return peopleList;
    }

    public List<People> getRequestsList() {
        return requestsList;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public Integer getUserRole() {
        return userRole;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public void setPending_members(Integer pending_members) {
        this.pending_members = pending_members;
    }

    public void setPeopleList(List<People> peopleList) {
        this.peopleList = peopleList;
    }

    public void setRequestsList(List<People> requestsList) {
        this.requestsList = requestsList;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }
}
