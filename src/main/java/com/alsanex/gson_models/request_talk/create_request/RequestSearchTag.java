/*
 * Builds the JSON for a tag search within a group: the caller sets group_id and match, while start
 * has no setter and is always sent as the string "0".
 */
package com.alsanex.gson_models.request_talk.create_request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestSearchTag {
    @SerializedName("group_id")
    @Expose
    private String group_id;
    @SerializedName("match")
    @Expose
    private String match;
    @SerializedName("start")
    @Expose
    private String start = "0";

    public String getGroup_id() {
        return group_id;
    }

    public String getMatch() {
        return match;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMatch(String match) {
        this.match = match;
    }
}
