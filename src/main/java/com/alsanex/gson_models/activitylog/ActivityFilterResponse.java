/*
 * Gson target for a reply that lists activity-log filter groups, read from the "groups" array into
 * ActivityLogFilter objects. @Keep keeps the class and its members through code shrinking, so
 * reflection still finds them.
 */
package com.alsanex.gson_models.activitylog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityFilterResponse {

    /**
     * Stays null, not empty, when "groups" is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("groups")
    @Expose
    private List<ActivityLogFilter> activityLogFilters = null;

    public List<ActivityLogFilter> getActivityLogFilters() {
        return activityLogFilters;
    }

    public void setActivityLogFilters(List<ActivityLogFilter> activityLogFilters) {
        this.activityLogFilters = activityLogFilters;
    }
}
