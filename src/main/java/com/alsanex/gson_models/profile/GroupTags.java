/*
 * Gson model grouping three lists of Tag objects read from the keys current_group_tags,
 * other_group_tags and suggested_tags; the accessors hand the lists over directly, with no copying
 * or checks.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.tags.Tag;

import java.util.List;

public class GroupTags {


    @Expose
    @SerializedName("current_group_tags")
    List<Tag> currentGroupTagList;

    public List<Tag> getCurrentGroupTagList() {
        return currentGroupTagList;
    }

    public List<Tag> getOtherGroupTagList() {
        return otherGroupTagList;
    }

    public List<Tag> getSuggestedTagList() {
        return suggestedTagList;
    }

    public void setCurrentGroupTagList(List<Tag> currentGroupTagList) {
        this.currentGroupTagList = currentGroupTagList;
    }

    public void setOtherGroupTagList(List<Tag> otherGroupTagList) {
        this.otherGroupTagList = otherGroupTagList;
    }

    public void setSuggestedTagList(List<Tag> suggestedTagList) {
        this.suggestedTagList = suggestedTagList;
    }

    /**
     * Declared after the accessors, which Java allows; each list stays null rather than empty when
     * its key is missing from the JSON.
     */
    @Expose
    @SerializedName("other_group_tags")
    List<Tag> otherGroupTagList;

    @Expose
    @SerializedName("suggested_tags")
    List<Tag> suggestedTagList;


}
