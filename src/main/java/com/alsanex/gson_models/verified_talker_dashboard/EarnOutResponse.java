/*
 * Sorts EarnPoint entries into three lists according to the JSON key they arrive under: claim in
 * progress, not claimable and processed. The grouping comes from those keys alone. This class
 * never moves an entry between lists or checks an entry's status against the list that holds it.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarnOutResponse {

    /**
     * Null rather than empty when "claim_in_progress" is absent; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("claim_in_progress")
    List<EarnPoint> claimInProgressEarnPointList;

    @SerializedName("not_claimable")
    List<EarnPoint> notClaimableEarnPointList;

    @SerializedName("processed")
    List<EarnPoint> processedEarnPointList;

    public List<EarnPoint> getClaimInProgressEarnPointList() {
        return claimInProgressEarnPointList;
    }

    public List<EarnPoint> getNotClaimableEarnPointList() {
        return notClaimableEarnPointList;
    }

    public List<EarnPoint> getProcessedEarnPointList() {
        return processedEarnPointList;
    }

    public void setClaimInProgressEarnPointList(List<EarnPoint> claimInProgressEarnPointList) {
        this.claimInProgressEarnPointList = claimInProgressEarnPointList;
    }

    public void setNotClaimableEarnPointList(List<EarnPoint> notClaimableEarnPointList) {
        this.notClaimableEarnPointList = notClaimableEarnPointList;
    }

    public void setProcessedEarnPointList(List<EarnPoint> processedEarnPointList) {
        this.processedEarnPointList = processedEarnPointList;
    }
}
