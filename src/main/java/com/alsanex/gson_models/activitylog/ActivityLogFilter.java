/*
 * One selectable filter group. Gson reads its name from the camelCase key "activityGroupName",
 * while isSelected holds selection state changed through setSelected. Serializable lets instances
 * go through Java serialization.
 */
package com.alsanex.gson_models.activitylog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityLogFilter implements Serializable {

    @SerializedName("activityGroupName")
    private String activityGroupName;

    /**
     * Neither transient nor annotated, so Gson also writes it as "isSelected" and reads it back
     * when present. It starts false.
     */
    private boolean isSelected;

    public ActivityLogFilter(String activityGroupName) {
        this.activityGroupName = activityGroupName;
    }


    public String getActivityGroupName() {
        return activityGroupName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActivityGroupName(String activityGroupName) {
        this.activityGroupName = activityGroupName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
