/*
 * Wraps a reward listing reply, holding a count and the Reward objects that Gson fills from the
 * rewards key; count is read as sent and is not tied to the size of the list.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseRewards {

    @SerializedName("count")
    int count;

    @SerializedName("rewards")
    List<Reward> rewardsList;

    public int getCount() {
        return count;
    }

    public List<Reward> getRewardsList() {
        return rewardsList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRewardsList(List<Reward> rewardsList) {
        this.rewardsList = rewardsList;
    }
}
