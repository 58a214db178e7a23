/*
 * A small summary of karma points, rank and trophies, nested in VerifiedTalkerMembershipDetail
 * under "vt_summary". All three are int fields without @Expose, and trophies here is a single int,
 * not the Award list of AwardResponse.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.SerializedName;

public class VerifiedTalkerRank  {
    @SerializedName("karma_points")
    int karmaPoints;
    @SerializedName("rank")
    int rank;
    @SerializedName("trophies")
    int trophies;

    public int getKarmaPoints() {
        return karmaPoints;
    }

    public int getRank() {
        return rank;
    }

    public int getTrophies() {
        return trophies;
    }

    public void setKarmaPoints(int karmaPoints) {
        this.karmaPoints = karmaPoints;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTrophies(int trophies) {
        this.trophies = trophies;
    }
}
