/*
 * One user's leaderboard row, with name, picture, rank, total karma points and user id, read by
 * Gson from snake_case keys.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRankInLeaderBoard {
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * Read from "leader_board_rank" into a long, while VerifiedTalkerRank reads its "rank" key
     * into an int.
     */
    @SerializedName("leader_board_rank")
    long rank;

    @SerializedName("total_karma_points")
    int totalKarmaPoint;

    @SerializedName("user_id")
    int userId;

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public long getRank() {
        return rank;
    }

    public int getTotalKarmaPoint() {
        return totalKarmaPoint;
    }

    public int getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setTotalKarmaPoint(int totalKarmaPoint) {
        this.totalKarmaPoint = totalKarmaPoint;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
