/*
 * Reply that Gson reads into three parts: the karma_ledger array as KarmaPointMonthly items, the
 * is_current flag and the total value as a long.
 */
package com.alsanex.gson_models.verified_talker_dashboard.karmapoints;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KarmaPointMonthlyResponse {

    /**
     * The list stays null when karma_ledger is absent, so callers must test it before iterating.
     * The getter returns this same list object.
     */
    @SerializedName("karma_ledger")
    List<KarmaPointMonthly> mKarmaPointMonthlyList;

    @SerializedName("is_current")
    boolean isCurrent;

    @SerializedName("total")
    long totalKarmaPoint;

    public long getTotalKarmaPoint() {
        return totalKarmaPoint;
    }

    public void setTotalKarmaPoint(long totalKarmaPoint) {
        this.totalKarmaPoint = totalKarmaPoint;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public List<KarmaPointMonthly> getmKarmaPointMonthlyList() {
        return mKarmaPointMonthlyList;
    }

    public void setmKarmaPointMonthlyList(List<KarmaPointMonthly> mKarmaPointMonthlyList) {
        this.mKarmaPointMonthlyList = mKarmaPointMonthlyList;
    }
}
