/*
 * Holds one user's relationship flags and counts toward another user, as Gson binds them from a
 * JSON object by the keys named in each @SerializedName. Every field is a plain value with a
 * matching getter and setter and no checks, so callers read or change the state after parsing.
 * Several ideas arrive as a pair, one key for each direction, such as "blocked" and "blocked_back"
 * or "is_favorite" and "favorite_back".
 */
package com.alsanex.gson_models.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRelationship implements Serializable {
    @SerializedName("user_id")
    int userId;

    @SerializedName("connect_user_id")
    int connectUserId;

    @SerializedName("blocked")
    boolean blocked;

    @SerializedName("blocked_back")
    boolean blockedBack;

    @SerializedName("buddy_request")
    boolean buddyRequest;

    @SerializedName("buddy_request_back")
    boolean buddyRequestBack;

    @SerializedName("can_chat")
    boolean canChat;

    @SerializedName("canchat_back")
    boolean canChatBack;

    @SerializedName("can_favorite")
    boolean canFavorite;

    /**
     * The JSON key is "is_favorite", the getter is isFavorite() and the setter is setFavorite().
     */
    @SerializedName("is_favorite")
    boolean isFavorite;

    @SerializedName("favorite_back")
    boolean favoriteBack;

    /**
     * favoriteCount and favoritingCount come from two distinct keys; as ints they read 0 when
     * absent, the same as a sent 0.
     */
    @SerializedName("favorite_count")
    int favoriteCount;

    @SerializedName("favoriting_count")
    int favoritingCount;

    /**
     * Separate from blocked: this one comes from "is_blocked" and is read through isUserBlocked().
     */
    @SerializedName("is_blocked")
    boolean isUserBlocked;

    @SerializedName("is_talk_buddy")
    boolean isTalkBuddy;

    @SerializedName("make_favorite")
    boolean makeFavorite;

    /**
     * Kept apart from canChat; the isCanChat() method returns canChat from "can_chat", not this
     * field.
     */
    @SerializedName("is_canchat")
    boolean isCanChat;

    /**
     * Starts as an empty string, so getMessage() returns "" rather than null when the key is
     * absent; setMessage(null) can still make it null.
     */
    @SerializedName("message")
    String message = "";

    /**
     * Unlike message it has no initializer, so it stays null until the JSON carries "chat_id" or
     * setChatId is called.
     */
    @SerializedName("chat_id")
    String chatId;


    public String getChatId() {
        return chatId;
    }

    public int getConnectUserId() {
        return connectUserId;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFavoritingCount() {
        return favoritingCount;
    }

    public String getMessage() {
        return message;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isBlockedBack() {
        return blockedBack;
    }

    public boolean isBuddyRequest() {
        return buddyRequest;
    }

    public boolean isBuddyRequestBack() {
        return buddyRequestBack;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public boolean isCanChatBack() {
        return canChatBack;
    }

    public boolean isCanFavorite() {
        return canFavorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFavoriteBack() {
        return favoriteBack;
    }

    public boolean isMakeFavorite() {
        return makeFavorite;
    }

    public boolean isTalkBuddy() {
        return isTalkBuddy;
    }

    public boolean isUserBlocked() {
        return isUserBlocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBlockedBack(boolean blockedBack) {
        this.blockedBack = blockedBack;
    }

    public void setBuddyRequest(boolean buddyRequest) {
        this.buddyRequest = buddyRequest;
    }

    public void setBuddyRequestBack(boolean buddyRequestBack) {
        this.buddyRequestBack = buddyRequestBack;
    }


    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    public void setCanChatBack(boolean canChatBack) {
        this.canChatBack = canChatBack;
    }

    public void setCanFavorite(boolean canFavorite) {
        this.canFavorite = canFavorite;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setConnectUserId(int connectUserId) {
        this.connectUserId = connectUserId;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setFavoriteBack(boolean favoriteBack) {
        this.favoriteBack = favoriteBack;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFavoritingCount(int favoritingCount) {
        this.favoritingCount = favoritingCount;
    }

    public void setMakeFavorite(boolean makeFavorite) {
        this.makeFavorite = makeFavorite;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTalkBuddy(boolean talkBuddy) {
        isTalkBuddy = talkBuddy;
    }

    public void setUserBlocked(boolean userBlocked) {
        isUserBlocked = userBlocked;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
