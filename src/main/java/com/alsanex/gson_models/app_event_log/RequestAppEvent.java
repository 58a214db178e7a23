/*
 * Request body describing one app event for logging. Gson writes each field under its snake_case
 * key, covering call and session identifiers, the event name, time and details, device and app
 * information, network medium and speed, and the user's status. Callers fill it through the
 * setters and hand it to Gson, and nothing here validates or derives any value. Every field
 * carries @Expose, so all of them are written even when Gson is built to include only exposed
 * fields.
 */
package com.alsanex.gson_models.app_event_log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAppEvent {
    /**
     * The identifiers are all Strings, so numeric ids are sent as JSON strings; for example,
     * setCallId("42") writes "call_id":"42".
     */
    @SerializedName("call_id")
    @Expose
    private String callId;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("call_type")
    @Expose
    private String callType;
    @SerializedName("talk_id")
    @Expose
    private String talkId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("event")
    @Expose
    private String event;
    /**
     * eventAt is a primitive long, so an unset value is still written as 0, while Gson's default
     * settings leave out every unset String or Integer field. For example, an object with only
     * setEvent("x") and setEventAt(5) called serializes to {"event":"x","event_at":5}.
     */
    @SerializedName("event_at")
    @Expose
    private long eventAt;
    @SerializedName("event_details")
    @Expose
    private String eventDetails;
    @SerializedName("device_detail")
    @Expose
    private String deviceDetail;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("app_status")
    @Expose
    private String appStatus;
    @SerializedName("internet_medium")
    @Expose
    private String internetMedium;
    /**
     * internetSpeed and internetSpeedAt are boxed Integers so they can be left unset. Unboxing
     * their getters into an int throws NullPointerException when they were never set.
     */
    @SerializedName("internet_speed")
    @Expose
    private Integer internetSpeed;
    @SerializedName("internet_speed_at")
    @Expose
    private Integer internetSpeedAt;
    @SerializedName("user_status")
    @Expose
    private String userStatus;

    public String getAppStatus() {
        return appStatus;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCallId() {
        return callId;
    }

    public String getCallType() {
        return callType;
    }

    public String getDeviceDetail() {
        return deviceDetail;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEvent() {
        return event;
    }

    public long getEventAt() {
        return eventAt;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public String getInternetMedium() {
        return internetMedium;
    }

    public Integer getInternetSpeed() {
        return internetSpeed;
    }

    public Integer getInternetSpeedAt() {
        return internetSpeedAt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDeviceDetail(String deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventAt(long eventAt) {
        this.eventAt = eventAt;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public void setInternetMedium(String internetMedium) {
        this.internetMedium = internetMedium;
    }

    public void setInternetSpeed(Integer internetSpeed) {
        this.internetSpeed = internetSpeed;
    }

    public void setInternetSpeedAt(Integer internetSpeedAt) {
        this.internetSpeedAt = internetSpeedAt;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
