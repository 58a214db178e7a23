/*
 * Holds a user's status record as Gson binds it from JSON: user id, status and its reason, app
 * status, a timestamp, call and talk ids, app version, and a list of CollegeCollection items under
 * "intent_data". Each field has a getter and setter with no logic in between. Several accessor
 * names differ from the field or key names, as noted where they occur.
 */
package com.alsanex.gson_models.firebase;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.college.CollegeCollection;

import java.io.Serializable;
import java.util.List;

@Keep
public class GoLiveModel implements Serializable {

    @Expose
    @SerializedName("user_id")
    private String user_id;

    /**
     * Boxed Long, so callId and timestamp read null when their keys are absent rather than 0.
     */
    @Expose
    @SerializedName("call_id")
    private Long callId;

    @Expose
    @SerializedName("topics")
    private String topics;

    @Expose
    @SerializedName("talk_id")
    private String talk_id;

    @Expose
    @SerializedName("last_connected")
    private String last_connected;

    /**
     * The field is camelCase but the JSON key is "user_unique_id"; renaming the field does not
     * change the key.
     */
    @Expose
    @SerializedName("user_unique_id")
    private String userUniqueId;

    @Expose
    @SerializedName("user_status")
    private String user_status;

    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    @Expose
    @SerializedName("app_status")
    private String app_status;

    /**
     * Primitive int, so an absent "type" reads as 0, the same as a sent 0.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("user_status_reason")
    private String user_status_reason;

    /**
     * Gson builds this list from a JSON array of objects, binding each one as a CollegeCollection;
     * the setter stores the list reference it is given.
     */
    @Expose
    @SerializedName("intent_data")
    private List< CollegeCollection > intent_data;

    /**
     * Primitive, so 0 when absent; the accessors use camelCase names, getAppVersionCode and
     * setAppVersionCode, and the field below uses getAppVersionName and setAppVersionName.
     */
    @Expose
    @SerializedName("app_version_code")
    private int app_version_code;

    @Expose
    @SerializedName("app_version_name")
    private String app_version_name;

    public int getAppVersionCode() {
        return app_version_code;
    }

    public String getAppVersionName() {
        return app_version_name;
    }

    public String getApp_status() {
        return app_status;
    }

    public Long getCallId() {
        return callId;
    }

    public List<CollegeCollection> getIntent_data() {
        return intent_data;
    }

    public String getLast_connected() {
        return last_connected;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTopics() {
        return topics;
    }

    public int getType() {
        return type;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getUser_status_reason() {
        return user_status_reason;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.app_version_code = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.app_version_name = appVersionName;
    }

    public void setApp_status(String app_status) {
        this.app_status = app_status;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public void setIntent_data(List<CollegeCollection> intent_data) {
        this.intent_data = intent_data;
    }

    public void setLast_connected(String last_connected) {
        this.last_connected = last_connected;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Named setUserStatusReason, while its getter is getUser_status_reason; both use
     * user_status_reason.
     */
    public void setUserStatusReason(String statusReason) {
        this.user_status_reason = statusReason;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
