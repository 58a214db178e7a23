/*
 * Holds the query Gson serializes when fetching talk contacts: user_id and fcm_id, group_id and
 * category, a text match with its match_in value, paging through start and limit, plus time,
 * time_zone, timestamp, is_resend and type. Only the fields and their annotations shape the JSON.
 * The getters and setters, including the lone setter for category, do not change what is sent.
 */
package com.alsanex.gson_models.request_talk.create_request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestTalkContacts {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("group_id")
    @Expose
    private String group_id;
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("match")
    @Expose
    private String match;

    /**
     * start is an int while limit is a String, so start goes out as a JSON number, 0 unless set,
     * and limit goes out as a quoted string.
     */
    @SerializedName("start")
    @Expose
    private int start;

    @SerializedName("match_in")
    @Expose
    private String match_in;

    @SerializedName("limit")
    @Expose
    private String limit;

    @SerializedName("fcm_id")
    @Expose
    private String fcm_id;

    @SerializedName("time_zone")
    @Expose
    private String timeZone;

    /**
     * timestamp is always written, as 0 when never set.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    /**
     * Gson reads the is_resend key from this field, not from isResend() or setResend(), so
     * renaming those methods leaves the JSON unchanged; the value defaults to false.
     */
    @SerializedName("is_resend")
    @Expose
    private boolean isResend;

    @SerializedName("type")
    @Expose
    private String type;

    public String getFcm_id() {
        return fcm_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getLimit() {
        return limit;
    }

    public String getMatch() {
        return match;
    }

    public String getMatch_in() {
        return match_in;
    }

    public int getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isResend() {
        return isResend;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setMatch_in(String match_in) {
        this.match_in = match_in;
    }

    public void setResend(boolean resend) {
        isResend = resend;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
