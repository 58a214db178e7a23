/*
 * Models one alert with a title, message, emoji, timing and three optional action keys, each
 * mapped from a snake_case JSON key by Gson. Most values, including id, is_expired, priority and
 * the time fields, are kept as raw strings with no parsing here, so callers convert them.
 * Serializable lets a whole Alert pass through Java serialization, which also walks the nested key
 * objects.
 */
package com.alsanex.gson_models.alert;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Alert  implements Serializable {

    @SerializedName("action_activity")
    @Expose
    private String actionActivity;
    @SerializedName("action_name")
    @Expose
    private String actionName;
    @SerializedName("action_sent")
    @Expose
    private String actionSent;
    /**
     * created_at is kept as a String, so any date parsing happens in the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("emoji")
    @Expose
    private String emoji;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Stored as a String although it is named like a flag. Gson keeps whatever text, number or
     * boolean the JSON holds as its string form, and callers must interpret it.
     */
    @SerializedName("is_expired")
    @Expose
    private String isExpired;
    /**
     * The only primitive field here. A missing is_template reads as false, so absence and an
     * explicit false look the same.
     */
    @SerializedName("is_template")
    @Expose
    private boolean isTemplate;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The three key objects are nested JSON objects and stay null when their key is missing. When
     * one is non-null, its class must also be Serializable, or Java serialization of the Alert
     * throws NotSerializableException.
     */
    @SerializedName("negative_key")
    @Expose
    private NegativeKey negativeKey;
    @SerializedName("neutral_key")
    @Expose
    private NeutralKey neutralKey;
    @SerializedName("positive_key")
    @Expose
    private PositiveKey positiveKey;
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * time_for and time_from are copied as text, and no format or unit is enforced here.
     */
    @SerializedName("time_for")
    @Expose
    private String timeFor;
    @SerializedName("time_from")
    @Expose
    private String timeFrom;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getActionActivity() {
        return actionActivity;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionSent() {
        return actionSent;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getId() {
        return id;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public boolean getIsTemplate() {
        return isTemplate;
    }

    public String getMessage() {
        return message;
    }

    public NegativeKey getNegativeKey() {
        return negativeKey;
    }

    public NeutralKey getNeutralKey() {
        return neutralKey;
    }

    public PositiveKey getPositiveKey() {
        return positiveKey;
    }

    public String getPriority() {
        return priority;
    }

    public String getTimeFor() {
        return timeFor;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionActivity(String actionActivity) {
        this.actionActivity = actionActivity;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionSent(String actionSent) {
        this.actionSent = actionSent;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeKey(NegativeKey negativeKey) {
        this.negativeKey = negativeKey;
    }

    public void setNeutralKey(NeutralKey neutralKey) {
        this.neutralKey = neutralKey;
    }

    public void setPositiveKey(PositiveKey positiveKey) {
        this.positiveKey = positiveKey;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setTimeFor(String timeFor) {
        this.timeFor = timeFor;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
