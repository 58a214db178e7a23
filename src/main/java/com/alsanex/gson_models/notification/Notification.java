/*
 * Represents one notification entry as Gson reads it: ids, a type code, message text, sender and
 * recipient user ids, timestamps, seen state, and optional references to a group, hot topic,
 * audio, opinion or talent. The fields are public and also have getters and setters, so reading or
 * writing either way has the same effect. None of the fields carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would skip all of them.
 */
package com.alsanex.gson_models.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("message")
    public String message;

    /**
     * Stored as a long. setCreatedAt has an int overload that widens its argument, so
     * setCreatedAt(5) and setCreatedAt(5L) store the same value.
     */
    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("hot_topic_id")
    public int hotTopicId;

    @SerializedName("audio_id")
    public int audioId;

    @SerializedName("opinion_unique_id")
    public String opinionUniqueId;

    /**
     * The JSON key is seen while the field is isSeen, and the accessors setSeen and isSeen work on
     * this field.
     */
    @SerializedName("seen")
    public boolean isSeen;

    @SerializedName("seen_time")
    public long seenTime;

    @SerializedName("user_to")
    public int userTo;

    /**
     * These four strings start out empty, so a notification whose JSON omits image_url, deep_link,
     * user_from_name or gender still returns non-null values. Other String fields, such as
     * message, start as null. An explicit JSON null still sets the field to null.
     */
    @SerializedName("image_url")
    public String imageUrl = "";

    @SerializedName("deep_link")
    public String deepLink = "";

    @SerializedName("user_from")
    public int userFrom;

    @SerializedName("user_from_name")
    public String userFromName = "";

    @SerializedName("talent_unique_id")
    public String talentUniqueId;

    @SerializedName("gender")
    public String gender = "";

    public int getAudioId() {
        return audioId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getGender() {
        return gender;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getHotTopicId() {
        return hotTopicId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getOpinionUniqueId() {
        return opinionUniqueId;
    }

    public long getSeenTime() {
        return seenTime;
    }

    public String getTalentUniqueId() {
        return talentUniqueId;
    }

    public int getType() {
        return type;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public String getUserFromName() {
        return userFromName;
    }

    public int getUserTo() {
        return userTo;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHotTopicId(int hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOpinionUniqueId(String opinionUniqueId) {
        this.opinionUniqueId = opinionUniqueId;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    /**
     * Stores the same value as the long overload, because an int widens to long exactly; for
     * example, 100 becomes 100L.
     */
    public void setSeenTime(int seenTime) {
        this.seenTime = seenTime;
    }

    public void setSeenTime(long seenTime) {
        this.seenTime = seenTime;
    }

    public void setTalentUniqueId(String talentUniqueId) {
        this.talentUniqueId = talentUniqueId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserFromName(String userFromName) {
        this.userFromName = userFromName;
    }

    public void setUserTo(int userTo) {
        this.userTo = userTo;
    }
}
