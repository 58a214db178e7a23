/*
 * Maps the "report" JSON object nested in Summary onto fields through Gson's @SerializedName keys.
 * Every number except reportDate is a primitive, so a missing or null key leaves it at 0 rather
 * than null. A caller therefore cannot tell an absent value from a real zero.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Report {
    /**
     * Read from "call_ids" as a single JSON string, not a list, so a JSON array under this key
     * fails to parse into this field.
     */
    @SerializedName("call_ids")
    @Expose
    private String callIds;
    @SerializedName("calls")
    @Expose
    private int calls;
    @SerializedName("credits")
    @Expose
    private int credits;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("plan_id")
    @Expose
    private int planId;
    /**
     * Unlike its siblings this is a boxed Long, so it is null when the key is missing, and numbers
     * beyond the int range still fit; unboxing getReportDate() on a null value throws.
     */
    @SerializedName("report_date")
    @Expose
    private Long reportDate;
    @SerializedName("report_sequence")
    @Expose
    private int reportSequence;
    @SerializedName("seconds")
    @Expose
    private int seconds;
    @SerializedName("stage")
    @Expose
    private int stage;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getCalls() {
        return calls;
    }

    public int getCredits() {
        return credits;
    }

    public int getId() {
        return id;
    }

    public int getPlanId() {
        return planId;
    }

    public Long getReportDate() {
        return reportDate;
    }

    public int getReportSequence() {
        return reportSequence;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getStage() {
        return stage;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setReportDate(Long reportDate) {
        this.reportDate = reportDate;
    }

    public void setReportSequence(int reportSequence) {
        this.reportSequence = reportSequence;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
