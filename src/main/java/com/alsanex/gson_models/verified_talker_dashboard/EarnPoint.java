/*
 * One earn-out record, read by Gson from an element of the EarnOutResponse or ClaimEarnOutResponse
 * lists. Every field except monthYear is a primitive, so a missing numeric key reads as 0.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.SerializedName;

public class EarnPoint {
    /**
     * A double, so a JSON value such as 12.75 keeps its fraction, whereas an int field would fail
     * to parse it.
     */
    @SerializedName("amount")
    double amount;
    @SerializedName("claim_id")
    int claimId;
    @SerializedName("id")
    int id;
    /**
     * A long, so point totals above 2,147,483,647 still parse, while VerifiedTalkerRank reads
     * karma_points into an int.
     */
    @SerializedName("karma_points")
    long karmaPoints;
    @SerializedName("month_year")
    String monthYear;
    @SerializedName("status")
    int status;
    @SerializedName("user_id")
    int userId;

    public double getAmount() {
        return amount;
    }

    public int getClaimId() {
        return claimId;
    }

    public int getId() {
        return id;
    }

    public long getKarmaPoints() {
        return karmaPoints;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClaimId(int claimId) {
        this.claimId = claimId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKarmaPoints(long karmaPoints) {
        this.karmaPoints = karmaPoints;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
