package com.alsanex.gson_models.group;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * group/info data: the circle's profile. Null when the "group" key is missing.
 */
@Keep
public class ResponseGroupProfile {

    @SerializedName("group")
    @Expose
    private Group group;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
