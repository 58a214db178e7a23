/*
 * Gson model describing the status of a talk request: ids, message, note, tag, time window, time
 * zone, credits, flags and search attributes. Gson fills the private fields by reflection from the
 * @SerializedName keys, and the getters and setters only pass values through, with no part in the
 * JSON mapping. Unlike TalkRequest, this type keeps group_id, user_from, user_to and time_on as
 * String. A numeric JSON value for those keys therefore arrives here as its text, for example 42
 * becomes "42".
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.people_search.UserProfileSearchAttribute;

import java.util.List;

public class RequestTalkStatus {

    @SerializedName("credits")
    private Integer credits;

    @SerializedName("is_chargeable")
    private Boolean isChargeable;

    /**
     * The accessors for isShow are getShow and setShow. Gson reads the field itself, so renaming
     * them leaves the JSON key unchanged.
     */
    @SerializedName("is_show")
    private Boolean isShow;

    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tag_name")
    @Expose
    private String tagName;

    @SerializedName("time_from")
    @Expose
    private Integer timeFrom;
    @SerializedName("time_on")
    @Expose
    private String timeOn;
    @SerializedName("time_to")
    @Expose
    private Integer time_to;
    /**
     * searchQueryId is a Long, so it accepts values beyond the Integer range used by the other ids
     * in this class.
     */
    @SerializedName("search_query_id")
    @Expose
    private Long searchQueryId;
    @SerializedName("user_from")
    @Expose
    private String user_from;
    @SerializedName("user_to")
    @Expose
    private String user_to;

    @SerializedName("time_zone")
    @Expose
    private String timeZone;

    /**
     * Stays null, not an empty list, when the key is absent, so iterate only after a null check.
     */
    @SerializedName("user_profile_search_attributes")
    @Expose
    private List<UserProfileSearchAttribute> userProfileSearchAttributes = null;

    @SerializedName("template_id")
    public Integer templateId;

    /**
     * Gson invokes this empty constructor, so field initializers run before the JSON values are
     * applied.
     */
    public RequestTalkStatus() {
    }

    /**
     * Returns the boxed value, which is null when is_chargeable was absent. Unboxing it in a
     * condition would then throw NullPointerException.
     */
    public Boolean getChargeable() {
        return isChargeable;
    }

    public Integer getCredits() {
        return credits;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public Long getSearchQueryId() {
        return searchQueryId;
    }

    /**
     * Returns the value decoded from is_show; null when the key is absent.
     */
    public Boolean getShow() {
        return isShow;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public Integer getTimeFrom() {
        return timeFrom;
    }

    public String getTimeOn() {
        return timeOn;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Returns the Integer from time_to, while time_on is kept as a String.
     */
    public Integer getTime_to() {
        return time_to;
    }

    public List<UserProfileSearchAttribute> getUserProfileSearchAttributes() {
        return userProfileSearchAttributes;
    }

    public String getUser_from() {
        return user_from;
    }

    public String getUser_to() {
        return user_to;
    }

    public void setChargeable(Boolean chargeable) {
        isChargeable = chargeable;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSearchQueryId(Long searchQueryId) {
        this.searchQueryId = searchQueryId;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setTimeFrom(Integer timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeOn(String timeOn) {
        this.timeOn = timeOn;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTime_to(Integer time_to) {
        this.time_to = time_to;
    }

    public void setUserProfileSearchAttributes(List<UserProfileSearchAttribute> userProfileSearchAttributes) {
        this.userProfileSearchAttributes = userProfileSearchAttributes;
    }

    public void setUser_from(String user_from) {
        this.user_from = user_from;
    }

    public void setUser_to(String user_to) {
        this.user_to = user_to;
    }
}
