/*
 * Request body for a paged activity-log query. Gson serializes it using the snake_case field names
 * as keys: a timestamp, the user id as a string, a page number and the activity group ids to
 * filter by.
 */
package com.alsanex.gson_models.activitylog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ActivityLogRequest {

    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("page")
    @Expose
    private int page;

    /**
     * When left null, Gson's default settings omit the key from the output instead of writing
     * null. An empty list is written as [].
     */
    @SerializedName("activity_group_ids")
    @Expose
    private ArrayList<Integer> activity_group_ids;

    public ArrayList<Integer> getActivity_group_ids() {
        return activity_group_ids;
    }

    public int getPage() {
        return page;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setActivity_group_ids(ArrayList<Integer> activity_group_ids) {
        this.activity_group_ids = activity_group_ids;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
