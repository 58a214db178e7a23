/*
 * Gson target for one page of activity-log results, holding the entries under "activities" and the
 * number under "count".
 */
package com.alsanex.gson_models.activitylog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityLogResponseMain {


    @SerializedName("activities")
    @Expose
    private List<ActivityLog> activityLog = null;


    public List<ActivityLog> getActivityLog() {
        return activityLog;
    }

    public int getCount() {
        return count;
    }

    /**
     * Read from "count" and has no setter. It stays 0 when the key is absent.
     */
    @SerializedName("count")
    int count;

    public void setActivityLog(List<ActivityLog> activityLog) {
        this.activityLog = activityLog;
    }
}
