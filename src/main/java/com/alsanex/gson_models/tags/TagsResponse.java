/*
 * Holds tag responses of several shapes: a full "tags" list, "suggested_tags", "user_tags", or a
 * single tag_id/tag_name pair. Gson sets only the keys that are present. Which getters return
 * non-null therefore depends on the keys the JSON carried.
 */
package com.alsanex.gson_models.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagsResponse {

    /**
     * Each list stays null, not empty, when its key is missing, so check for null before
     * iterating.
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("suggested_tags")
    @Expose
    private List<Tag> suggestedTagsList = null;
    @SerializedName("user_tags")
    @Expose
    private List<Tag> userTagsList = null;
    /**
     * The top-level tag_id and tag_name describe one tag, apart from the Tag entries inside the
     * lists.
     */
    @SerializedName("tag_id")
    @Expose
    private Integer tag_id;
    @SerializedName("tag_name")
    @Expose
    private String tag_name;


    public List<Tag> getSuggestedTagsList() {
        return suggestedTagsList;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Tag> getUserTagsList() {
        return userTagsList;
    }

    public void setSuggestedTagsList(List<Tag> suggestedTagsList) {
        this.suggestedTagsList = suggestedTagsList;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setUserTagsList(List<Tag> userTagsList) {
        this.userTagsList = userTagsList;
    }
}
