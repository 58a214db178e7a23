/*
 * Holds plan, report and time counters for a user, read by Gson from the "user_speech_analysis"
 * object inside Summary. It implements Serializable, so the whole object can go through Java
 * object serialization; every field is a primitive, which serializes directly. Because no field is
 * boxed, a key that is missing or sent as null leaves the field at 0 or false. That result looks
 * the same as a real zero.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSpeechAnalysis implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("max_time_in_min")
    @Expose
    private int maxTimeInMin;

    @SerializedName("plan_credits")
    @Expose
    private int planCredits;

    @SerializedName("plan_id")
    @Expose
    private int planId;

    @SerializedName("plan_max_report")
    @Expose
    private int planMaxReport;

    @SerializedName("plan_type")
    @Expose
    private int planType;

    /**
     * Holds only the id number of a report, not a Report object, so callers must look that report
     * up separately.
     */
    @SerializedName("report_id")
    @Expose
    private int reportId;

    @SerializedName("report_seconds")
    @Expose
    private int reportSeconds;

    /**
     * The fields are not checked against one another; for example, reports may exceed
     * planMaxReport and is still stored as given.
     */
    @SerializedName("reports")
    @Expose
    private int reports;

    /**
     * This is the only boolean in the class, and its getter is isSelfDeactivated() rather than a
     * get form. A numeric 0 or 1 in the payload fails to parse here.
     */
    @SerializedName("self_deactivated")
    @Expose
    private boolean selfDeactivated;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * An int holds at most 2,147,483,647, so a larger JSON value raises a parse error instead of
     * wrapping around.
     */
    @SerializedName("total_seconds")
    @Expose
    private int totalSeconds;

    @SerializedName("unconfirmed_plans")
    @Expose
    private int unconfirmedPlans;

    @SerializedName("unpaid_reports")
    @Expose
    private int unpaidReports;

    @SerializedName("unseen_reports")
    @Expose
    private int unseenReports;

    /**
     * Unlike every other key in this class, this key is the camelCase "updatedAt", so the payload
     * must use exactly that spelling. The field is a long, so a value such as 2,000,000,000,000,
     * far past the int range, still fits.
     */
    @SerializedName("updatedAt")
    @Expose
    private long updatedAt;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public int getId() {
        return id;
    }

    public int getMaxTimeInMin() {
        return maxTimeInMin;
    }

    public int getPlanCredits() {
        return planCredits;
    }

    public int getPlanId() {
        return planId;
    }

    public int getPlanMaxReport() {
        return planMaxReport;
    }

    public int getPlanType() {
        return planType;
    }

    public int getReportId() {
        return reportId;
    }

    public int getReportSeconds() {
        return reportSeconds;
    }

    public int getReports() {
        return reports;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public int getUnconfirmedPlans() {
        return unconfirmedPlans;
    }

    public int getUnpaidReports() {
        return unpaidReports;
    }

    public int getUnseenReports() {
        return unseenReports;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelfDeactivated() {
        return selfDeactivated;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxTimeInMin(int maxTimeInMin) {
        this.maxTimeInMin = maxTimeInMin;
    }

    public void setPlanCredits(int planCredits) {
        this.planCredits = planCredits;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanMaxReport(int planMaxReport) {
        this.planMaxReport = planMaxReport;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setReportSeconds(int reportSeconds) {
        this.reportSeconds = reportSeconds;
    }

    public void setReports(int reports) {
        this.reports = reports;
    }

    public void setSelfDeactivated(boolean selfDeactivated) {
        this.selfDeactivated = selfDeactivated;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setUnconfirmedPlans(int unconfirmedPlans) {
        this.unconfirmedPlans = unconfirmedPlans;
    }

    public void setUnpaidReports(int unpaidReports) {
        this.unpaidReports = unpaidReports;
    }

    public void setUnseenReports(int unseenReports) {
        this.unseenReports = unseenReports;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
