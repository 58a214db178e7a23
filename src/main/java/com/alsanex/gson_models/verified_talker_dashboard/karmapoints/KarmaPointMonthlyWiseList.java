/*
 * One per-month ledger row that Gson maps from month_year, karma_points, template, group_type and
 * user_id. The accessors only read and write the fields.
 */
package com.alsanex.gson_models.verified_talker_dashboard.karmapoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KarmaPointMonthlyWiseList {


    @SerializedName("month_year")
    @Expose
    private String monthYear;

    /**
     * karma_points goes into a long. A missing karma_points or user_id key leaves that field at 0,
     * and a missing template or group_type leaves that field null.
     */
    @SerializedName("karma_points")
    @Expose
    private long karmaPoints;

    @SerializedName("template")
    @Expose
    private String template;

    @SerializedName("group_type")
    @Expose
    private String groupType;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public long getKarmaPoints() {
        return karmaPoints;
    }

    public void setKarmaPoints(long karmaPoints) {
        this.karmaPoints = karmaPoints;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
