/*
 * Holds one monthly karma-point entry that Gson maps from the JSON keys month_year, total_points,
 * group_type, title, user_id and get_total. The getters and setters only read and write the fields
 * and do no checks.
 */
package com.alsanex.gson_models.verified_talker_dashboard.karmapoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KarmaPointMonthly {

    @SerializedName("month_year")
    @Expose
    private String monthYear;

    /**
     * total_points is read into a long, so totals beyond the int range still fit. A missing key
     * leaves it at 0, so zero cannot be told apart from absent.
     */
    @SerializedName("total_points")
    @Expose
    private long totalPoint;

    @SerializedName("group_type")
    @Expose
    private String groupType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * A missing get_total key leaves this false. Its accessors are named isGetTotal and
     * setGetTotal, not after the field itself.
     */
    @SerializedName("get_total")
    @Expose
    private boolean isGetTotal;

    public boolean isGetTotal() {
        return isGetTotal;
    }

    public void setGetTotal(boolean getTotal) {
        isGetTotal = getTotal;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
