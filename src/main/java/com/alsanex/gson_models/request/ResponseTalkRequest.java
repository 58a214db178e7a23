/*
 * Gson model for a talk-request response: top-level counts and flags, a Contact, a People entry, a
 * TalkRequest status and three lists of Request objects. The constructor seeds -1 into userRole,
 * pending_members and isVerified. Gson calls that constructor before copying JSON values, so -1
 * survives wherever those keys are absent, which lets callers tell a missing value from a real
 * one. @Keep tells code shrinking to keep the class, so reflection can still find its fields.
 */
package com.alsanex.gson_models.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.request_talk.Contact;

import java.util.List;

@Keep
public class ResponseTalkRequest {
    @SerializedName("count")
    int count;

    @SerializedName("contacts")
    @Expose
    private Contact contact;

    @SerializedName("request")
    @Expose
    private People people;

    @SerializedName("user_role")
    @Expose
    private Integer userRole;

    @SerializedName("talk_status")
    @Expose
    private TalkRequest talkStatus;

    /**
     * Primitive, so an absent or null is_dnd leaves false.
     */
    @SerializedName("is_dnd")
    @Expose
    private boolean is_dnd;

    @SerializedName("pending_members")
    @Expose
    private Integer pending_members;

    /**
     * The requests key fills requestSentList, received_requests fills requestList, and
     * sent_requests fills sendRequestList. The field names do not follow the keys, so check this
     * mapping before choosing a getter.
     */
    @SerializedName("requests")
    @Expose
    private List<Request> requestSentList = null;

    @SerializedName("received_requests")
    @Expose
    private List<Request> requestList = null;
    @SerializedName("sent_requests")
    @Expose
    private List<Request> sendRequestList = null;



    @SerializedName("is_verified")
    @Expose
    private Integer isVerified;




    /**
     * Sets -1, false and null before Gson applies the JSON. For example, a body of only
     * {"user_role":2} leaves userRole at 2, pending_members and isVerified at -1, and all three
     * lists null.
     */
    public ResponseTalkRequest() {
        userRole=-1;
        pending_members=-1;
        is_dnd=false;
        requestSentList = null;
        requestList = null;
        sendRequestList = null;
        isVerified=-1;
    }

    public Contact getContact() {
        return contact;
    }

    public int getCount() {
        return count;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public Integer getPending_members() {
        return pending_members;
    }

    public People getPeople() {
        return people;
    }

    public List<Request> getRequestList() {
        return requestList;
    }

    public List<Request> getRequestSentList() {
        return requestSentList;
    }

    public List<Request> getSendRequestList() {
        return sendRequestList;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public Integer getUserRole() {
        return userRole;
    }

    /**
     * Named isIs_dnd because the field itself begins with is_.
     */
    public boolean isIs_dnd() {
        return is_dnd;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public void setIs_dnd(boolean is_dnd) {
        this.is_dnd = is_dnd;
    }

    public void setPending_members(Integer pending_members) {
        this.pending_members = pending_members;
    }

    public void setPeople(People people) {
        this.people = people;
    }

    public void setRequestList(List<Request> requestList) {
        this.requestList = requestList;
    }

    public void setRequestSentList(List<Request> requestSentList) {
        this.requestSentList = requestSentList;
    }

    public void setSendRequestList(List<Request> sendRequestList) {
        this.sendRequestList = sendRequestList;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }
}
