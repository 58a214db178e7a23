/*
 * Describes one reward record as the server sends it: ids, a message, state and type strings, an
 * integer value and three long timestamps. Every field carries @Expose, so parsing works the same
 * whether or not the Gson instance requires that annotation.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reward {

    /**
     * The createdAt, expiresAt and updatedAt fields are primitive long, so an absent key gives 0,
     * not null.
     */
    @Expose
    @SerializedName("createdAt")
    private long createdAt;

    @Expose
    @SerializedName("expiresAt")
    private long expiresAt;

    /**
     * The boxed fields (Integer, Boolean) stay null when their key is missing, so getters such as
     * getId or getIsSeen can return null and must be checked before unboxing.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Mapped from the camelCase key isSeen, whereas Transaction reads is_seen.
     */
    @Expose
    @SerializedName("isSeen")
    private Boolean isSeen;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("updatedAt")
    private long updatedAt;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    @Expose
    @SerializedName("user_reward_id")
    private Integer userRewardId;

    /**
     * Here value is an Integer, while Promo and Transaction use int, so only in Reward can it be
     * null.
     */
    @Expose
    @SerializedName("value")
    private Integer value;

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public Integer getId() {
        return this.id;
    }

    public Boolean getIsSeen() {
        return this.isSeen;
    }

    public String getMessage() {
        return this.message;
    }

    public String getState() {
        return this.state;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getUserRewardId() {
        return this.userRewardId;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSeen(Boolean isSeen) {
        this.isSeen = isSeen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserRewardId(Integer userRewardId) {
        this.userRewardId = userRewardId;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
