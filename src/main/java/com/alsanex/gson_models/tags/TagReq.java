/*
 * Minimal tag entry for save requests; Gson writes both fields by reflection, since the class has
 * no getters.
 */
package com.alsanex.gson_models.tags;

import com.google.gson.annotations.SerializedName;

public class TagReq {

    @SerializedName("tag_id")
    private Integer tagId;
    @SerializedName("tag_name")
    private String tagName;

    public TagReq(Integer tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
