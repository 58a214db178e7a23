/*
 * Describes one audio record: its file location, counters, per-user flags and position in a reply
 * chain, mapped by Gson from the JSON keys given in @SerializedName. HotTopic holds two of these
 * and Opinion holds one, and because the class is Serializable it can pass through Java
 * serialization with them. Three fields carry no @SerializedName, so Gson looks them up by field
 * name; they also have setters that other code can call.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class layout; adding,
 * removing or retyping a field changes it, and bytes written under the old layout no longer
 * deserialize.
 */
public class AudioDetails implements Serializable {
    @SerializedName("audio_url")
    private String audioUrl;
    /**
     * createdAt is a long and defaults to 0 when the key is missing, as does every primitive field
     * below, so a zero cannot be told apart from an absent value.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("filename")
    private String filename;
    @SerializedName("format")
    private String format;
    @SerializedName("id")
    private int id;
    /**
     * Gson reads and writes the fields directly rather than through the accessors, so odd getter
     * names such as isIsLike do not affect JSON mapping; only the annotation strings do.
     */
    @SerializedName("is_like")
    private boolean isLike;
    @SerializedName("is_listen")
    private boolean isListen;

    @SerializedName("is_report")
    private boolean isReport;

    @SerializedName("is_share")
    private boolean isShare;

    /**
     * length and lengthInSec come from two separate keys and neither is derived from the other
     * here.
     */
    @SerializedName("length")
    private int length;
    @SerializedName("length_in_sec")
    private int lengthInSec;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("listen_count")
    private int listenCount;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("reason")
    private String reason;
    @SerializedName("report_count")
    private int reportCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("status")
    private int status;
    @SerializedName("transcribed_text")
    private String transcribedText;
    @SerializedName("type")
    private int type;
    @SerializedName("ultimate_parent_id")
    private int ultimateIparentId;
    @SerializedName("user_id")
    private String userId;

    private String userLocationForIntro;

    private boolean isFavorite;

    private boolean isFavoriteYou;

    public String getAudioUrl() {
        return audioUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getFilename() {
        return filename;
    }

    public String getFormat() {
        return format;
    }

    public int getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public int getLengthInSec() {
        return lengthInSec;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getParentId() {
        return parentId;
    }

    public String getReason() {
        return reason;
    }

    public int getReportCount() {
        return reportCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTranscribedText() {
        return transcribedText;
    }

    public int getType() {
        return type;
    }

    public int getUltimateIparentId() {
        return ultimateIparentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLocationForIntro() {
        return userLocationForIntro;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFavoriteYou() {
        return isFavoriteYou;
    }

    /**
     * These accessors add an is prefix to field names that already have one, giving isIsLike,
     * isIsListen and isIsReport, while isShare returns the isShare field directly.
     */
    public boolean isIsLike() {
        return isLike;
    }

    public boolean isIsListen() {
        return isListen;
    }

    public boolean isIsReport() {
        return isReport;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * setFavorite writes isFavorite with a parameter that drops the is prefix; setFavoriteYou,
     * setIsLike, setIsListen, setIsReport and setShare follow the same pattern.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFavoriteYou(boolean favoriteYou) {
        isFavoriteYou = favoriteYou;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public void setIsListen(boolean listen) {
        isListen = listen;
    }

    public void setIsReport(boolean report) {
        isReport = report;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLengthInSec(int lengthInSec) {
        this.lengthInSec = lengthInSec;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTranscribedText(String transcribedText) {
        this.transcribedText = transcribedText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUltimateIparentId(int ultimateIparentId) {
        this.ultimateIparentId = ultimateIparentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLocationForIntro(String userLocationForIntro) {
        this.userLocationForIntro = userLocationForIntro;
    }
}
