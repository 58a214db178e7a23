/*
 * Request body for saving tags: Gson writes the TagReq list under "tags" plus the "group_id" and
 * "user_id" strings, e.g. {"tags":[{"tag_id":3,"tag_name":"x"}],"group_id":"g","user_id":"u"}.
 */
package com.alsanex.gson_models.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSaveTags {

    /**
     * Stays null until setTags is called; with Gson's default settings a null list is left out of
     * the output.
     */
    @SerializedName("tags")
    @Expose
    private List<TagReq> tags = null;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("user_id")
    @Expose
    private String userId;


    public String getGroupId() {
        return groupId;
    }

    public List<TagReq> getTags() {
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTags(List<TagReq> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
