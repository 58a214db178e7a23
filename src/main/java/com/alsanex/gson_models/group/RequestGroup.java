/*
 * Carries user, invitee, invitation and group ids, an invitation type and link, a timestamp, a
 * tag, a start value, contacts, a member list, a country code and a passcode under the snake_case
 * keys given by its Gson annotations. Each setter stores and each getter returns one field with no
 * checks, so callers fill only the fields a given call uses and the rest stay null or zero.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.phonebook.PhoneContact;

import java.util.List;

public class RequestGroup {
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("invite_user_id")
    private String invite_user_id;
    @Expose
    @SerializedName("invitation_id")
    private String invitation_id;
    @Expose
    @SerializedName("invitation_type")
    private String invitation_type;
    @Expose
    @SerializedName("invitation_link")
    private String invitation_link;
    /**
     * Named in camel case in Java, unlike the snake_case names around it; the annotation alone
     * sets the JSON key invite_group_id.
     */
    @Expose
    @SerializedName("invite_group_id")
    private String inviteGroupId;
    @Expose
    @SerializedName("group_id")
    private String group_id;
    /**
     * Primitive, so it is 0 when unset.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("tag")
    private String tag;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setInvite_user_id(String invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public void setInvitation_id(String invitation_id) {
        this.invitation_id = invitation_id;
    }

    public void setInvitation_type(String invitation_type) {
        this.invitation_type = invitation_type;
    }

    public void setInvitation_link(String invitation_link) {
        this.invitation_link = invitation_link;
    }

    public void setInviteGroupId(String inviteGroupId) {
        this.inviteGroupId = inviteGroupId;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Refers to a field declared further down. Java resolves field names across the whole class
     * body, so the order has no effect.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setContactList(List<PhoneContact> contactList) {
        this.contactList = contactList;
    }

    public void setMemberList(List<User> memberList) {
        this.memberList = memberList;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * A primitive int, so Gson writes an unset start as 0, whereas null object fields are left out
     * by default.
     */
    @Expose
    @SerializedName("start")
    private int start;
    /**
     * The key contacts holds PhoneContact objects, while members_list below holds User objects.
     */
    @Expose
    @SerializedName("contacts")
    private List<PhoneContact> contactList;

    @Expose
    @SerializedName("members_list")
    private List<User> memberList;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("passcode")
    private String passcode;

    public String getUser_id() {
        return user_id;
    }

    public String getInvite_user_id() {
        return invite_user_id;
    }

    public String getInvitation_id() {
        return invitation_id;
    }

    public String getInvitation_type() {
        return invitation_type;
    }

    public String getInvitation_link() {
        return invitation_link;
    }

    public String getInviteGroupId() {
        return inviteGroupId;
    }

    public String getGroup_id() {
        return group_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public int getStart() {
        return start;
    }

    public List<PhoneContact> getContactList() {
        return contactList;
    }

    public List<User> getMemberList() {
        return memberList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPasscode() {
        return passcode;
    }
}
