package com.alsanex.gson_models.availability;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An availability setting: type "available" (days and a start/end time) or "unavailable" (days).
 */
@Keep
public class Available {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("time_zone")
    @Expose
    private String timeZone;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("details")
    @Expose
    private String details;

    @SerializedName("days")
    @Expose
    private String days;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
