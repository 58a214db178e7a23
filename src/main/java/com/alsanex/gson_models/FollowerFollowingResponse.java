/*
 * Gson model for a page of follower or following users: a total count and a list of
 * FollowerFollowing entries under "follow_users".
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowerFollowingResponse {

    /**
     * A separate JSON value; nothing here ties it to the size of the list.
     */
    @SerializedName("count")
    private int count;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList; it is null when the key is missing.
     */
    @SerializedName("follow_users")
    private ArrayList<FollowerFollowing> followerUserList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<FollowerFollowing> getFollowerUserList() {
        return followerUserList;
    }

    public void setFollowerUserList(ArrayList<FollowerFollowing> followerUserList) {
        this.followerUserList = followerUserList;
    }




}
