/*
 * Gson model of a talk request between two users. It carries ids, group, tag, message, note,
 * status, time window, credits, flags, search attributes and a Template. Request holds it under
 * three keys and ResponseTalkRequest under talk_status, and it is Serializable, as Request is.
 * Gson runs the empty constructor and then fills fields by reflection from each @SerializedName
 * key. Boxed fields stay null when their key is absent, while the two primitive booleans fall back
 * to false.
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.people_search.UserProfileSearchAttribute;
import com.alsanex.gson_models.talkbuddies.Template;

import java.io.Serializable;
import java.util.List;

public class TalkRequest implements Serializable {

    /**
     * Boxed Boolean, so null means the key was absent, as distinct from false.
     */
    @SerializedName("can_request_back")
    @Expose
    private Boolean canRequestBack;

    @SerializedName("credits")
    @Expose
    private Integer credits;

    @SerializedName("group_id")
    @Expose
    private Integer groupId;

    @SerializedName("group_name")
    @Expose
    private String groupName;

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * is_available and is_seen are primitive, so a missing or null JSON value leaves false, and
     * callers cannot tell an absent value from false.
     */
    @SerializedName("is_available")
    @Expose
    private boolean is_available;

    @SerializedName("is_seen")
    @Expose
    private boolean is_seen;

    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Boxed, so it is null rather than 0 when missed_count is absent.
     */
    @SerializedName("missed_count")
    @Expose
    private Integer missed_count;

    /**
     * tag_id and tag_name keep snake_case Java names, which gives their accessors names like
     * getTag_id and setTag_name.
     */
    @SerializedName("tag_id")
    @Expose
    private Integer tag_id;

    @SerializedName("tag_name")
    @Expose
    private String tag_name;

    /**
     * time_from and time_to decode as Integer. A fractional JSON number such as 9.5 makes Gson
     * throw JsonSyntaxException instead of rounding it.
     */
    @SerializedName("time_from")
    @Expose
    private Integer timeFrom;

    @SerializedName("time_to")
    @Expose
    private Integer timeTo;

    /**
     * A Long, so values beyond the Integer range parse; null when updated_at is absent.
     */
    @SerializedName("updated_at")
    @Expose
    private Long updatedAt;

    /**
     * userFrom and userTo are Integer here, while RequestTalkStatus reads the same keys as String.
     */
    @SerializedName("user_from")
    @Expose
    private Integer userFrom;

    @SerializedName("user_to")
    @Expose
    private Integer userTo;


    /**
     * Boxed Boolean from is_chargeable, so it is null when absent. Unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("is_chargeable")
    @Expose
    private Boolean is_chargeable;

    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("user_profile_search_attributes")
    @Expose
    private List<UserProfileSearchAttribute> userProfileSearchAttributes = null;

    @SerializedName("template_id")
    @Expose
    public Integer templateId;

    @SerializedName("template")
    public Template template;

    /**
     * Gson invokes this constructor before applying JSON values, so field initializers such as the
     * null list run first.
     */
    public TalkRequest() {
            /* Intentionally blank*/
    }

    public Boolean getCanRequestBack() {
        return canRequestBack;
    }

    public Integer getCredits() {
        return credits;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIs_chargeable() {
        return is_chargeable;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMissed_count() {
        return missed_count;
    }

    public String getNote() {
        return note;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public Template getTemplate() {
        return template;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public Integer getTimeFrom() {
        return timeFrom;
    }

    public Integer getTimeTo() {
        return timeTo;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserFrom() {
        return userFrom;
    }

    public List<UserProfileSearchAttribute> getUserProfileSearchAttributes() {
        return userProfileSearchAttributes;
    }

    public Integer getUserTo() {
        return userTo;
    }

    /**
     * Named isIs_available because the field itself begins with is_. Returns false when the key
     * was absent.
     */
    public boolean isIs_available() {
        return is_available;
    }

    public boolean isIs_seen() {
        return is_seen;
    }

    public void setCanRequestBack(Boolean canRequestBack) {
        this.canRequestBack = canRequestBack;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }

    public void setIs_chargeable(Boolean is_chargeable) {
        this.is_chargeable = is_chargeable;
    }

    public void setIs_seen(boolean is_seen) {
        this.is_seen = is_seen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMissed_count(Integer missed_count) {
        this.missed_count = missed_count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setTimeFrom(Integer timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(Integer timeTo) {
        this.timeTo = timeTo;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserFrom(Integer userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserProfileSearchAttributes(List<UserProfileSearchAttribute> userProfileSearchAttributes) {
        this.userProfileSearchAttributes = userProfileSearchAttributes;
    }

    public void setUserTo(Integer userTo) {
        this.userTo = userTo;
    }
}
