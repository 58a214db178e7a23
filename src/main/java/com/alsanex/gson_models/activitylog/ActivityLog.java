/*
 * Describes one activity-log entry as Gson reads it from the "activities" array of
 * ActivityLogResponseMain, with one field per snake_case JSON key. Every field carries @Expose, so
 * it is still read when Gson is built to include only exposed fields. @Keep preserves the field
 * names that Gson reflects on when code shrinking runs.
 */
package com.alsanex.gson_models.activitylog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ActivityLog {



    /**
     * The boxed Integer, String and Boolean fields stay null when their key is missing or holds
     * JSON null, unlike activityDate below.
     */
    @SerializedName("action_type")
    @Expose
    private Integer actionType;
    /**
     * A primitive long, so it reads 0 when activity_date is absent, and 0 is the only sign of a
     * missing date.
     */
    @SerializedName("activity_date")
    @Expose
    private long activityDate;
    @SerializedName("activity_type")
    @Expose
    private Integer activityType;
    @SerializedName("counterparty_id")
    @Expose
    private Integer counterpartyId;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("is_seen")
    @Expose
    private Boolean isSeen;
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public Integer getActionType() {
        return actionType;
    }

    public long getActivityDate() {
        return activityDate;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public Integer getCounterpartyId() {
        return counterpartyId;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the boxed value. Using it directly in a condition unboxes it and throws
     * NullPointerException when is_seen was absent, so compare it with Boolean.TRUE instead.
     */
    public Boolean getIsSeen() {
        return isSeen;
    }

    public Integer getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setActivityDate(long activityDate) {
        this.activityDate = activityDate;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public void setCounterpartyId(Integer counterpartyId) {
        this.counterpartyId = counterpartyId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSeen(Boolean isSeen) {
        this.isSeen = isSeen;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
