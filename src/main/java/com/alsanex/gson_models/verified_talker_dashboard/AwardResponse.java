/*
 * Holds one page of "trophies" as Award objects, together with the page number and user id that
 * arrive with them.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardResponse {

    @SerializedName("trophies")
    List<Award> mAwardList;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("user_id")
    private int userId;

    public int getPage() {
        return page;
    }

    public int getUserId() {
        return userId;
    }

    public List<Award> getmAwardList() {
        return mAwardList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setmAwardList(List<Award> mAwardList) {
        this.mAwardList = mAwardList;
    }
}
