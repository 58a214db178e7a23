/*
 * Holds one wake-up schedule as plain ints that Gson reads from and writes to JSON, each field
 * bound to a snake_case key through @SerializedName. WakeUpTimeSlotResponse wraps it under
 * "schedule".
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a primitive int, so a key missing from the JSON leaves its field at 0. Callers
 * cannot tell an omitted time_from from an explicit 0.
 */
public class WakeUpTimeSlot {
    @SerializedName("interval")
    private int interval;

    @SerializedName("time_from")
    private int fromTime;

    @SerializedName("time_to")
    private int toTime;

    @SerializedName("status")
    private int status;

    @SerializedName("user_id")
    private int userId;

    public int getFromTime() {
        return fromTime;
    }

    public int getInterval() {
        return interval;
    }

    public int getStatus() {
        return status;
    }

    public int getToTime() {
        return toTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setFromTime(int fromTime) {
        this.fromTime = fromTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToTime(int toTime) {
        this.toTime = toTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
